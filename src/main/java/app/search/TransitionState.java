/*
 * Four phases of showing and hiding; click handling checks HIDDEN and HIDING.
 */
package app.search;

public enum TransitionState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN;

    TransitionState() {
    }
}
