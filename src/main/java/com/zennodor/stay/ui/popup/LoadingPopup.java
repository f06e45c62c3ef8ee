/*
 * Builds a full-screen, non-focusable PopupWindow around an inflated layout that must contain
 * sa_loading_text, and ties it to the activity behind the given context. The constructor registers
 * for that activity's lifecycle callbacks, wraps the layout in a FrameLayout, adds click and
 * layout-change listeners and posts a task to the content view. When the activity is destroyed,
 * destroyed is set and a showing popup is dismissed. The other lifecycle callbacks change no
 * state.
 */
package com.zennodor.stay.ui.popup;

import app.callbacks.ActionCallback;

import T7.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.click.ToolbarClickListener;

import com.zennodor.stay.R;

import app.webview2.TaskRunnable;

import listeners.LayoutChangeListener;

import app.web.ViewUtils;

public final class LoadingPopup implements Application.ActivityLifecycleCallbacks {
    public final Context context;

    public final PopupWindow popup;

    public final ActionCallback binding;

    /**
     * Set only by onActivityDestroyed and never reset, so once it is true it stays true for this
     * instance.
     */
    public boolean destroyed;

    public final int noValue = -1;

    public LoadingPopup(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;

        Activity activity = ViewUtils.findActivity(context);
        // When no activity is found for the context, no callbacks are registered and this class
        // never sets destroyed.
        if (activity != null) {
            activity.registerActivityLifecycleCallbacks(this);
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        View parent = ViewUtils.findRootView(context);
        // A root view that is a ViewGroup serves only as the inflation parent for layout params.
        // attachToRoot is false, so nothing is added to it here.
        View view = inflater.inflate(R.layout.popup_webpage_menu, parent instanceof ViewGroup ? (ViewGroup) parent : null, false);
        int i = R.id.sa_loading_text;
        // The text view is not kept. This check only makes a layout without sa_loading_text fail
        // at once, with the resource name in the message.
        if ((TextView) b_2.n(view, i) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        binding = new ActionCallback(2, (LinearLayout) view);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // The inflated layout sits inside a FrameLayout sized to fill its parent, and that wrapper
        // becomes the popup content.
        root.addView((LinearLayout) binding.root);
        ((LinearLayout) binding.root).setOnClickListener(new ToolbarClickListener(3));
        root.addOnLayoutChangeListener(new LayoutChangeListener(1,this));


        // The false argument makes the popup non-focusable. The zero animation style and the null
        // background remove the window's default animation and background.
        popup = new PopupWindow(root, -1, -1, false);
        popup.setAnimationStyle(0);
        popup.setBackgroundDrawable(null);
        // post queues the task on the content view's message queue, so it runs later on the UI
        // thread, not inside the constructor.
        popup.getContentView().post(new TaskRunnable(12,this));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.e(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.e(activity, "activity");
        destroyed = true;
        if (popup.isShowing()) {
            // The dismiss listener is cleared first so that no dismiss callback runs while the
            // activity is being torn down.
            popup.setOnDismissListener(null);
            popup.dismiss();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.e(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.e(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.e(activity, "activity");
        Intrinsics.e(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.e(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.e(activity, "activity");
    }
}
