// Stand-in for androidx.window.layout.FoldingFeature (androidx.window is not in the build): a fold or hinge of the display.
package androidx.window.layout;

public interface FoldingFeature {
}
