/*
 * Supplies ReleasableHandle instances; callers obtain one through acquire.
 */
package app.task2;

public interface HandleProvider {
    ReleasableHandle acquire();
}
