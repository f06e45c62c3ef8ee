/*
 * Click listener that forwards a tap to a PopButtonCallback, choosing the action from the mode
 * given at construction.
 */
package app.adapter;

import android.view.View;

import com.zennodor.stay.ui.widget.STPopButtonLayout;

public final class PopButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final PopButtonCallback listener;
    public final STPopButtonLayout layout;

    public PopButtonClickListener(PopButtonCallback listener, STPopButtonLayout layout, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        STPopButtonLayout layout = this.layout;
        PopButtonCallback listener = this.listener;
        // Mode 0 only calls onFirstAction. Any other mode calls onSecondAction and then onDismiss
        // on the layout's own callback, which may be a different object from listener.
        switch(this.mode) {
            case 0: {
                int defaultValue = STPopButtonLayout.defaultValue;
                listener.onFirstAction(layout);
                break;
            }
            default: {
                int defaultValue = STPopButtonLayout.defaultValue;
                listener.onSecondAction(layout);
                layout.getCallback().onDismiss();
            }
        }

    }
}
