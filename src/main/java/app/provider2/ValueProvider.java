/*
 * Source of an optional value, queried for the value and for whether one is present.
 */
package app.provider2;

public interface ValueProvider {
    Object getValue();

    boolean isPresent();
}
