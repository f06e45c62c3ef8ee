/*
 * Supplies a value on demand through get, with no argument and no fixed type.
 */
package app.task2;

public interface ValueSource {
    Object get();
}
