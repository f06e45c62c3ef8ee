/*
 * Data binding for the old-account screen, whose root is a SwipeRefreshLayout. bind finds four
 * required views and builds the binding. setHandler wires the user-code row and the log-out button
 * to the handler. setViewModel subscribes one shared callback to the view model's nick and mail,
 * so any change re-runs executeBindings, which copies both values into their text views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zennodor.stay.R;

import account.OldAccountHandler;
import account.OldAccountViewModel;

/**
 * Data binding of layout activity_old_account (OldAccountActivity). Variables: handler (the user-code row
 * and the log-out button call it) and viewModel (nick, mail shown; the rows follow their changes).
 */
public class ActivityOldAccountBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshView;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final TextView mailText;
    @NonNull
    public final TextView userCodeText;
    @NonNull
    public final Button logoutButton;

    /**
     * Set it through setHandler: the click lambdas capture the argument rather than this field, so
     * assigning the field directly leaves taps going to the previous handler.
     */
    @Nullable
    public OldAccountHandler mHandler;
    @Nullable
    public OldAccountViewModel mViewModel;

    /**
     * A single instance is registered on both nick and mail so setViewModel can remove it by
     * identity from the old model. A change to either property refreshes both texts.
     */
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            executeBindings();
        }
    };

    public ActivityOldAccountBinding(Object bindingComponent, View root, SwipeRefreshLayout refreshView,
            TextView nickText, TextView mailText, TextView userCodeText, Button logoutButton) {
        super(bindingComponent, root, 2);
        this.refreshView = refreshView;
        this.nickText = nickText;
        this.mailText = mailText;
        this.userCodeText = userCodeText;
        this.logoutButton = logoutButton;
    }

    public void setHandler(@Nullable OldAccountHandler handler) {
        this.mHandler = handler;
        // Passing null clears both listeners, so taps do nothing until a handler is set again.
        userCodeText.setOnClickListener(handler == null ? null : v -> handler.requestUserCode());
        logoutButton.setOnClickListener(handler == null ? null : v -> handler.logout());
    }

    public void setViewModel(@Nullable OldAccountViewModel viewModel) {
        // The previous model is unsubscribed first so its later changes cannot overwrite texts
        // that now show the new model.
        OldAccountViewModel old = this.mViewModel;
        if (old != null) {
            old.nick.removeOnPropertyChangedCallback(rebind);
            old.mail.removeOnPropertyChangedCallback(rebind);
        }
        this.mViewModel = viewModel;
        if (viewModel != null) {
            viewModel.nick.addOnPropertyChangedCallback(rebind);
            viewModel.mail.addOnPropertyChangedCallback(rebind);
        }
        // Runs at once so the views show the new model's current values, or clear when it is null,
        // without waiting for a change.
        executeBindings();
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    public void executeBindings() {
        OldAccountViewModel viewModel = this.mViewModel;
        // With no view model, both texts are set to null, which TextView shows as empty.
        nickText.setText(viewModel != null ? viewModel.nick.get() : null);
        mailText.setText(viewModel != null ? viewModel.mail.get() : null);
    }

    @NonNull
    public static ActivityOldAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_old_account, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityOldAccountBinding bind(@NonNull View rootView) {
        // Each nested check advances id before its lookup, so on failure id is the first id not
        // found, in the order oldAccountNick, oldAccountMail, oldAccountUserCode,
        // oldAccountLogout.
        int id = R.id.oldAccountNick;
        TextView nickText = ViewBindings.findChildViewById(rootView, id);
        if (nickText != null) {
            id = R.id.oldAccountMail;
            TextView mailText = ViewBindings.findChildViewById(rootView, id);
            if (mailText != null) {
                id = R.id.oldAccountUserCode;
                TextView userCodeText = ViewBindings.findChildViewById(rootView, id);
                if (userCodeText != null) {
                    id = R.id.oldAccountLogout;
                    Button logoutButton = ViewBindings.findChildViewById(rootView, id);
                    if (logoutButton != null) {
                        // The root view is passed twice, as root and cast as refreshView, so
                        // refreshView is the root itself and bind requires that root to be a
                        // SwipeRefreshLayout.
                        ActivityOldAccountBinding binding = new ActivityOldAccountBinding(null, rootView,
                                (SwipeRefreshLayout) rootView, nickText, mailText, userCodeText, logoutButton);
                        // Stores the binding in the root view's tag so it can be found again from
                        // the view.
                        binding.setRootTag(rootView);
                        return binding;
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
