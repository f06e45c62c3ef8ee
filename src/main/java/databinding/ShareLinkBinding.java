/*
 * Binds the modal_share_link layout: a modal navigation header and two link text views under a
 * LinearLayout root. The inflate overloads inflate the layout without attaching it, add it to the
 * parent when asked, and then delegate to bind. bind resolves each child by id and either returns
 * a binding or throws an exception naming the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout modal_share_link. */
public final class ShareLinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout nav;

    @NonNull
    public final TextView sourceLink;

    @NonNull
    public final TextView syncLink;

    public ShareLinkBinding(@NonNull LinearLayout rootView, @NonNull ModalNavigationLayout nav, @NonNull TextView sourceLink, @NonNull TextView syncLink) {
        this.rootView = rootView;
        this.nav = nav;
        this.sourceLink = sourceLink;
        this.syncLink = syncLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent only through the explicit addView below, and only when
        // attachToParent is true; parent must then be non-null.
        View root = inflater.inflate(R.layout.modal_share_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareLinkBinding bind(@NonNull View rootView) {
        int id;
        // The children are checked in the order nav, source_link, sync_link. A failed check breaks
        // out with id holding that view's id, which the message after the block reports.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }
            id = R.id.source_link;
            TextView sourceLink = ViewBindings.findChildViewById(rootView, id);
            if (sourceLink == null) {
                break missingId;
            }
            id = R.id.sync_link;
            TextView syncLink = ViewBindings.findChildViewById(rootView, id);
            if (syncLink == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout.
            return new ShareLinkBinding((LinearLayout) rootView, nav, sourceLink, syncLink);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
