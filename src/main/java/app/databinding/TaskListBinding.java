/*
 * Binds the views of the sheet_task_list layout: a navigation layout, a list, a secondary button
 * and three text views. Inflating goes through bind, which requires all six children and throws a
 * NullPointerException naming the first one absent. A second constructor builds a binding with
 * only the root and the list, leaving the other views null. recyclerView and button are aliases of
 * list and submitButton.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout sheet_task_list. */
public final class TaskListBinding implements ViewBinding {
    /**
     * Layout root; bind casts the view it is given to LinearLayout.
     */
    public final LinearLayout rootView;
    public final ModalNavigationLayout navigation;
    public final RecyclerView list;
    public final SecondaryButton submitButton;
    public final TextView infoText;
    public final TextView linkText;
    public final TextView actionText;
    /**
     * recyclerView and button hold the same objects as list and submitButton, set in the
     * constructor.
     */
    public final RecyclerView recyclerView;
    public final SecondaryButton button;

    /**
     * Stores each view and copies list and submitButton into their alias fields, so a null passed
     * for either also makes its alias null.
     */
    public TaskListBinding(LinearLayout rootView, ModalNavigationLayout navigation, RecyclerView list, SecondaryButton submitButton, TextView infoText, TextView linkText, TextView actionText) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.list = list;
        this.submitButton = submitButton;
        this.infoText = infoText;
        this.linkText = linkText;
        this.actionText = actionText;
        this.recyclerView = list;
        this.button = submitButton;
    }

    /** Shape used where the caller inflates a leaner variant of this layout itself. */
    public TaskListBinding(LinearLayout rootView, RecyclerView list) {
        // Passes null for every view but the root and the list, so navigation, submitButton,
        // button, infoText, linkText and actionText are null on bindings built this way and need
        // checks before use.
        this(rootView, null, list, null, null, null, null);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TaskListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TaskListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static TaskListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the sheet root itself reaches bind; attaching happens afterwards
        // only on request.
        View root = inflater.inflate(R.layout.sheet_task_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, each recording its id first, so the id left in place after a
     * break is the one for the view that is absent.
     */
    public static TaskListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.task_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            SecondaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.progress_text;
            // The field linkText is filled from the view with the progress_text id.
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            // Only reached when all six views exist; rootView must be a LinearLayout for the cast.
            return new TaskListBinding((LinearLayout) rootView, navigation, list, submitButton, infoText, linkText, actionText);
        }
        // Names the missing view's resource in the NullPointerException message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
