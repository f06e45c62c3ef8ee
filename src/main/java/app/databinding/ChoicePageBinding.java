/*
 * Binds the sheet_choice_page layout: a modal navigation layout, a content RelativeLayout and a
 * primary button under a LinearLayout root. The inflate overloads all end in bind. bind checks
 * three ids in order and throws a NullPointerException naming the first missing one, so every
 * field of a returned binding is non-null. navigation, modal, contentLayout and positiveButton are
 * extra names for views already found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

/** View binding of layout sheet_choice_page. */
public final class ChoicePageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ModalNavigationLayout modalNavigationLayout;
    public final RelativeLayout relativeLayout;
    public final PrimaryButton primaryButton;
    public final ModalNavigationLayout navigation;
    public final RelativeLayout contentLayout;
    public final ModalNavigationLayout modal;
    public final PrimaryButton positiveButton;

    public ChoicePageBinding(LinearLayout rootView, ModalNavigationLayout modalNavigationLayout, RelativeLayout relativeLayout, PrimaryButton primaryButton) {
        this.rootView = rootView;
        this.modalNavigationLayout = modalNavigationLayout;
        this.relativeLayout = relativeLayout;
        this.primaryButton = primaryButton;
        // navigation and modal are the same object as modalNavigationLayout, contentLayout is
        // relativeLayout and positiveButton is primaryButton. Seven child-view fields therefore
        // share just three distinct views.
        this.navigation = modalNavigationLayout;
        this.contentLayout = relativeLayout;
        this.modal = modalNavigationLayout;
        this.positiveButton = primaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChoicePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChoicePageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflates with false so bind gets the layout root rather than the parent, then adds the root
     * by hand. attachToParent true needs a non-null parent.
     */
    public static ChoicePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_choice_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChoicePageBinding bind(View rootView) {
        int id;
        // Any null lookup breaks to the throw below, and id still names that lookup. The return is
        // reached only when all three views exist.
        missingId: {
            id = R.id.modal;
            ModalNavigationLayout modalNavigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (modalNavigationLayout == null) {
                break missingId;
            }
            // The content RelativeLayout is looked up under modal_content_layout, though its field
            // is named relativeLayout.
            id = R.id.modal_content_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = R.id.positive;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other type throws ClassCastException here.
            return new ChoicePageBinding((LinearLayout) rootView, modalNavigationLayout, relativeLayout, primaryButton);
        }
        // The message carries the missing view's resource name, for example one ending in
        // id/positive when the button is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
