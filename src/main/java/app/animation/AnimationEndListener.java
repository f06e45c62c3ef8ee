package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.PopupWindow;

import app.ui.dialog.NetworkStatusPopup;

/**
 * End of a popup's fade-out. Kind 11: the NetworkStatusPopup action popup's window is dismissed
 * once its content has faded out.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PopupWindow window = (PopupWindow) ((NetworkStatusPopup) this.target).popup;
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
