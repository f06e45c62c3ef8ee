/*
 * Lookup table sized to MediaType's constant count; only index 1 is mapped, to case 1, and every
 * other index stays 0.
 */
package app.callback;

import app.download.MediaType;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$app$download$MediaType;

    static {
        int[] mapping = new int[MediaType.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$download$MediaType = mapping;
    }
}
