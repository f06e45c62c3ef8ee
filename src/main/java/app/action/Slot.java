/*
 * Three shared Slot constants take the values 0, 1 and 2 from a static counter in their
 * declaration order. TYPE_COUNTER is declared above them, so it is initialized before they are.
 */
package app.action;

import java.util.concurrent.atomic.AtomicInteger;

public final class Slot {

    private static final AtomicInteger TYPE_COUNTER = new AtomicInteger(0);

    private static Slot create() {
        Slot item = new Slot();
        item.value = TYPE_COUNTER.getAndIncrement();
        return item;
    }

    public Integer value;

    public static final Slot FIRST = create();
    public static final Slot SECOND = create();
    public static final Slot THIRD = create();
}
