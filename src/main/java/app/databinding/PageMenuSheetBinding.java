/*
 * Binds the sheet_page_menu layout's navigation bar, URL text, SwitchCompat and reader TextView
 * into final fields. Two inflate overloads exist: the one-argument form delegates to the
 * three-argument form with no parent. The three-argument form inflates without attaching, adds to
 * parent only when asked, and calls bind. bind resolves four ids in order and throws, naming the
 * first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/** View binding of layout sheet_page_menu. */
public final class PageMenuSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ModalNavigationLayout nav;
    /**
     * Plain TextView. The binding puts no text in it; callers set what it shows.
     */
    public final TextView pageMenuUrl;
    /**
     * Typed as SwitchCompat, so the element with R.id.desktop_site_switch must be that class or a
     * subclass. The binding attaches no listener to it.
     */
    public final SwitchCompat desktopSiteSwitch;
    /**
     * A TextView despite the row name. Any text or click handling on it is set by callers.
     */
    public final TextView readerRow;

    public PageMenuSheetBinding(LinearLayout rootView, ModalNavigationLayout nav, TextView pageMenuUrl, SwitchCompat desktopSiteSwitch, TextView readerRow) {
        this.rootView = rootView;
        this.nav = nav;
        this.pageMenuUrl = pageMenuUrl;
        this.desktopSiteSwitch = desktopSiteSwitch;
        this.readerRow = readerRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PageMenuSheetBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's XML layout parameters are not applied and the view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static PageMenuSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root, which is what bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.sheet_page_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageMenuSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }
            id = R.id.page_menu_url;
            TextView pageMenuUrl = ViewBindings.findChildViewById(rootView, id);
            if (pageMenuUrl == null) {
                break missingId;
            }
            id = R.id.desktop_site_switch;
            SwitchCompat desktopSiteSwitch = ViewBindings.findChildViewById(rootView, id);
            if (desktopSiteSwitch == null) {
                break missingId;
            }
            id = R.id.reader_row;
            TextView readerRow = ViewBindings.findChildViewById(rootView, id);
            if (readerRow == null) {
                break missingId;
            }
            // Reached only when nav, page_menu_url, desktop_site_switch and reader_row were all
            // found.
            return new PageMenuSheetBinding((LinearLayout) rootView, nav, pageMenuUrl, desktopSiteSwitch, readerRow);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
