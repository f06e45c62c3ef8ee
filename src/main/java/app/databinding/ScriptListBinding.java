/*
 * Wraps the modal_script_list layout. inflate produces the view tree, and bind pulls out a
 * ModalNavigationLayout and four RelativeLayout sections, returning a binding only when all five
 * are found. A missing child aborts with a NullPointerException naming its resource ID. A root
 * that is not a LinearLayout fails on the cast in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout modal_script_list. */
public final class ScriptListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ModalNavigationLayout nav;
    /**
     * The four sections share a type and differ only by their IDs, section1 through section4,
     * which bind checks in ascending order.
     */
    public final RelativeLayout section1;
    public final RelativeLayout section2;
    public final RelativeLayout section3;
    public final RelativeLayout section4;

    public ScriptListBinding(LinearLayout rootView, ModalNavigationLayout nav, RelativeLayout section1, RelativeLayout section2, RelativeLayout section3, RelativeLayout section4) {
        this.rootView = rootView;
        this.nav = nav;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScriptListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScriptListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ScriptListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; a given parent only shapes the root's layout
        // parameters. addView below attaches the root if asked, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.modal_script_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScriptListBinding bind(View rootView) {
        int id;
        // A break leaves id at the ID being searched, so the thrown message names the first absent
        // view. For example, with section3 and section4 both missing, section3 is reported.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }
            id = R.id.section1;
            RelativeLayout section1 = ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }
            id = R.id.section2;
            RelativeLayout section2 = ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }
            id = R.id.section3;
            RelativeLayout section3 = ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }
            id = R.id.section4;
            RelativeLayout section4 = ViewBindings.findChildViewById(rootView, id);
            if (section4 == null) {
                break missingId;
            }
            // Reached only when no lookup came back null.
            return new ScriptListBinding((LinearLayout) rootView, nav, section1, section2, section3, section4);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
