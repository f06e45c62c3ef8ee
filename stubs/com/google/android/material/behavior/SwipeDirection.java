// Stand-in for the shrunk read of SwipeDismissBehavior's package-private swipeDirection field (shrunk name d).
package com.google.android.material.behavior;

public final class SwipeDirection {
    private SwipeDirection() {
    }

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
