/*
 * One class with two modes that share untyped Object fields. The context-only constructor watches
 * connectivity: it registers a network callback when a ConnectivityManager exists, otherwise a
 * broadcast receiver, and keeps a lock-guarded listener set that notifyListeners walks and release
 * clears. The four-argument constructor builds a full-width popup listing actions; show and
 * dismiss fade it in and out, and refreshDeleteLabel recolours its title from a predicate. Each
 * field's type depends on which constructor ran, so the methods cast and only work in their own
 * mode.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.animation.AnimationEndListener;
import app.click.ToolbarClickListener;
import app.click.ConfigurableLambda;
import app.event.ListenerEntry;
import app.event.ListenerHolder;
import app.network.ConnectivityCallback;
import app.util.NetworkUtils;
import app.web.ChangeSet;
import app.web.ViewUtils;
import app.webview2.PopupInitTask;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// The fields are shared: the first constructor sets up a connectivity monitor,
// the second one a bottom popup.
public final class NetworkStatusPopup {
    public final Context context;
    /**
     * In monitor mode this is the object registered as the fallback receiver; in popup mode it is
     * the PopupWindow.
     */
    public final Object popup;

    /**
     * In monitor mode this is the ConnectivityManager or null; in popup mode it is the callback
     * Function1.
     */
    public final Object connectivityManager;
    /**
     * In monitor mode this is the ConnectivityCallback, set only when a manager exists; in popup
     * mode it is the ChangeSet of the inflated views.
     */
    public Object networkCallback;
    /**
     * In monitor mode this is a HashSet of ListenerEntry; in popup mode it is the delete-enabled
     * predicate.
     */
    public final Object listeners;
    /**
     * In monitor mode this is a fresh lock object; in popup mode it is the items list.
     */
    public final Object lock;

    /**
     * In monitor mode this becomes true only once the fallback receiver is registered, telling
     * release to unregister it. In popup mode it is true while the popup is hidden or fading out,
     * so dismiss runs once per show.
     */
    public boolean dismissed;

    public NetworkStatusPopup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.lock = new Object();
        this.listeners = new HashSet();
        Object service = context.getSystemService("connectivity");
        // A missing or unexpected service yields null, which sends construction to the receiver
        // fallback.
        this.connectivityManager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
        // The receiver object is always created, but it is registered only on the fallback path
        // below.
        this.popup = new androidx.media3.common.util.u_2(7, this);
        int sdkInt = Build.VERSION.SDK_INT;
        if (connectivityManager != null) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(0)
                    .addTransportType(1)
                    .addTransportType(3)
                    .build();
            // The callback is stored before registration so that release can unregister the same
            // instance.
            networkCallback =
                    new ConnectivityCallback(2, this);

            ((ConnectivityManager) connectivityManager)
                    .registerNetworkCallback(request, (ConnectivityManager.NetworkCallback) networkCallback);
        } else {
            // If registration fails, the exception is ignored and dismissed stays false, so
            // release will not try to unregister.
            try {
                if (sdkInt >= 33) {
                    context.registerReceiver(
                            (BroadcastReceiver) popup,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"),
                            2);
                } else {
                    context.registerReceiver(
                            (BroadcastReceiver) popup,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                }
                dismissed = true;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Unlike the monitor constructor, this one does not null-check context.
     */
    public NetworkStatusPopup(Context context, List items,
                              Function1 isDeleteEnabled, Function1 callback) {
        this.context = context;
        this.lock = items;
        this.listeners = isDeleteEnabled;
        this.connectivityManager = callback;

        LayoutInflater inflater = LayoutInflater.from(context);

        // If the root view is not a ViewGroup, inflation proceeds with a null parent.
        View rootViewParent = ViewUtils.getRootView(context);
        ViewGroup rootView = (rootViewParent instanceof ViewGroup)
                ? (ViewGroup) rootViewParent
                : null;

        // Inflate view
        View view = inflater.inflate(R.layout.popup_action_list, rootView, false);

        // missingId is set in the else branches, reporting control_list first, then
        // account_action_button.
        int missingId;

        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.control_list);
        if (list != null) {
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.account_action_button);
            if (title != null) {
                // The inflated root must be a LinearLayout, otherwise this cast throws.
                rootView = (LinearLayout) view;
                // refreshDeleteLabel later reads the title and the list back out of this
                // ChangeSet.
                networkCallback = new ChangeSet(rootView, list, 1, title);

                // The popup's content view is this full-size container, so the fade animations in
                // show and dismiss act on it together with the list inside.
                FrameLayout container = new FrameLayout(context);
                container.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));

                container.addView(rootView);

                rootView.setOnClickListener(new ToolbarClickListener(3));

                // The popup is full width and as tall as its content.
                popup = new PopupWindow(container,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((PopupWindow) popup).setAnimationStyle(0);
                ((PopupWindow) popup).setBackgroundDrawable(null);

                ((PopupWindow) popup).getContentView().post(new PopupInitTask(11, this));

                // Returning here skips the missing-view exception below.
                return;
            }

            missingId = R.id.account_action_button;
        } else {
            missingId = R.id.control_list;
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(missingId)));
    }

    /**
     * Static, and it needs monitor mode because listeners is cast to HashSet. It holds lock while
     * iterating so release cannot clear the set mid-walk, and each entry's holder gets a
     * ConfigurableLambda posted through that holder's own dispatcher.
     */
    public static final void notifyListeners(NetworkStatusPopup monitor) {
        synchronized (monitor.lock) {
            Iterator it = ((HashSet) monitor.listeners).iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");

            while (it.hasNext()) {
                ListenerHolder holder = ((ListenerEntry) it.next()).holder;
                holder.dispatcher.dispatch(new ConfigurableLambda(11, holder));
            }
        }
    }

    /**
     * The dismissed guard ensures that repeated calls during the 400 ms fade start only one
     * animation. AnimationEndListener code 11 receives this popup when the fade ends.
     */
    public void dismiss() {
        if (!dismissed) {
            dismissed = true;

            View contentView = ((PopupWindow) popup).getContentView();

            contentView.animate()
                    .alpha(0.0f)
                    .setDuration(400L)
                    .setListener(new AnimationEndListener(11, this))
                    .start();
        }
    }

    /**
     * Needs only context, so it works in either mode.
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Popup mode only. The predicate is asked whether DELETE is enabled and must return a non-null
     * Boolean. True gives destructive_text and false gives disabled_text; the adapter is then told
     * to rebind so the rows can reflect the same state.
     */
    public void refreshDeleteLabel() {
        ChangeSet changeSet = (ChangeSet) networkCallback;

        int colorRes;
        if (((Boolean) ((Function1) listeners)
                .invoke(ActionType.DELETE)).booleanValue()) {
            colorRes = R.color.destructive_text;
        } else {
            colorRes = R.color.disabled_text;
        }

        ((TextView) changeSet.title)
                .setTextColor(context.getColor(colorRes));

        RecyclerView recyclerView = (RecyclerView) changeSet.list;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The list may have no adapter yet, in which case only the title colour changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void show() {
        PopupWindow popup = (PopupWindow) this.popup;

        // Only acts when the popup is not already showing, so a second call does not restart the
        // fade-in.
        if (!popup.isShowing()) {
            // dismissed is cleared before the root check, so it stays false even when a null root
            // means nothing is shown.
            dismissed = false;

            View root = ViewUtils.getRootView(context);
            if (root != null) {
                popup.showAtLocation(root, 80, 0, 0);

                View content = popup.getContentView();
                // Alpha starts at 0 so that each show fades in over 400 ms.
                content.setAlpha(0.0f);

                content.animate()
                        .alpha(1.0f)
                        .setDuration(400L)
                        .start();
            }
        }
    }

    /**
     * Expects monitor mode, since listeners is cast to HashSet. Under lock it clears the
     * listeners, unregisters the fallback receiver when dismissed says it was registered (ignoring
     * any error), and unregisters the network callback when both the manager and the callback
     * exist.
     */
    public void release() {
        synchronized (lock) {
            ((HashSet) listeners).clear();

            if (dismissed) {
                try {
                    context.unregisterReceiver(
                            (androidx.media3.common.util.u_2) popup);
                } catch (Exception ignored) {
                }
            }

            ConnectivityManager cm =
                    (ConnectivityManager) connectivityManager;

            if (cm != null) {
                ConnectivityCallback callback =
                        (ConnectivityCallback) networkCallback;

                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
            }
        }
    }
}
