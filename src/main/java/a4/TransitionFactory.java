/*
 * Builds a Transition from an int argument.
 */
package a4;

public interface TransitionFactory {
    Transition create(int i);
}
