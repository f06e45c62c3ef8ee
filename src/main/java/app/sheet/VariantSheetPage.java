/*
 * Sheet page that pushes an integer variant mode into every view of its layout that implements
 * VariantModeListener. When shown inside a BrowserPanel whose index is nonzero, it applies that
 * index as the mode.
 */
package app.sheet;

import androidx.viewbinding.ViewBinding;
import app.browser.tab.BrowserPanel;
import app.adapter.VariantModeListener;

import android.view.View;
import android.view.ViewGroup;

public abstract class VariantSheetPage<VB extends ViewBinding>
        extends BindingSheetPage<VB>
        implements VariantModeListener {

    // Applies the browser panel's variant mode to this page when one is set.
    @Override
    public void onBeforeTransition() {
        if (getStack() instanceof BrowserPanel) {
            final BrowserPanel panel = (BrowserPanel) getStack();
            if (panel.index != 0) {
                setVariantMode(panel.index);
            }
        }
    }

    public static void applyVariantRecursive(View view, int key) {
        // Children are visited before the view itself, depth first, so a ViewGroup that is also a
        // listener is notified after all its descendants.
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            int count = g.getChildCount();
            for (int index = 0; index < count; index++) {
                applyVariantRecursive(g.getChildAt(index), key);
            }
        }
        if (view instanceof VariantModeListener) {
            VariantModeListener host = (VariantModeListener) view;
            host.setVariantMode(key);
        }
    }

    @Override
    public void setVariantMode(int value) {
        // Before the binding exists the call is ignored.
        if (binding != null) {
            View root = binding.getRoot();
            applyVariantRecursive(root, value);
        }
    }
}
