// Stand-in for the shrunk outlines of Material's package-private ExtendedFloatingActionButton.getCollapsedSize /
// getCollapsedPadding: package-level access that hands on to them.
package com.google.android.material.floatingactionbutton;

public final class FabSizeAccess {
    private FabSizeAccess() {
    }

    public static int getCollapsedSize(ExtendedFloatingActionButton button) {
        return button.getCollapsedSize();
    }

    public static int getCollapsedPadding(ExtendedFloatingActionButton button) {
        return button.getCollapsedPadding();
    }
}
