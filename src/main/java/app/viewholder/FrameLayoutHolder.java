/*
 * Gives a list row a bare FrameLayout, built in code and filling its parent, to serve as a
 * container.
 */
package app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adapter.ContainerHolder;

import app.ui.ExtensionError;

import recycler.BaseViewHolder;

public final class FrameLayoutHolder extends BaseViewHolder
        implements ContainerHolder {
    public final FrameLayout layout;

    private static FrameLayout createLayout(ViewGroup parent) {
        Context ctx = parent.getContext();
        FrameLayout frame = new FrameLayout(ctx);
        // -1 is MATCH_PARENT for both width and height.
        frame.setLayoutParams(
                new ViewGroup.LayoutParams(-1, -1)
        );
        // The frame is passed to ExtensionError.attach before it becomes the holder's itemView.
        ExtensionError.attach(frame);
        return frame;
    }

    public FrameLayoutHolder(ViewGroup parent) {
        super(createLayout(parent));
        this.layout = (FrameLayout) itemView;
    }
}
