/*
 * A 200 dp sheet page offering two links of a UserScript. createBinding looks up the navigation
 * bar and both link TextViews and fails with the missing view's resource name. setupViews sets the
 * title and close handler. It then attaches LinkClickListener with action 0 on syncLink, which
 * opens downloadUrl, and action 1 on sourceLink, which opens content.
 */
package app.ui.dialog;

import databinding.ShareLinkBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

import app.sheet.BindingSheetPage;
import app.userscript.UserScript;

public final class ShareLinkFragment extends BindingSheetPage<ShareLinkBinding> {

    /**
     * Null when built with the no-argument constructor, in which case LinkClickListener ignores
     * taps.
     */
    public final UserScript link;

    public ShareLinkFragment() {
        this(null);
    }

    public ShareLinkFragment(UserScript link) {
        this.link = link;
    }

    @Override
    public final int getHeightDp() {
        return 200;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        View inflate = getLayoutInflater().inflate(R.layout.modal_share_link, parent, false);
        // i tracks the ID being looked up so the exception can name the absent view.
        int i = R.id.nav;
        ModalNavigationLayout navigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
        if (navigationLayout != null) {
            i = R.id.source_link;
            TextView textView1 = (TextView) android.support.v4.media.session.b_2.n(inflate, R.id.source_link);
            if (textView1 != null) {
                i = R.id.sync_link;
                TextView textView2 = (TextView) android.support.v4.media.session.b_2.n(inflate, R.id.sync_link);
                if (textView2 != null) {
                    return new ShareLinkBinding((LinearLayout) inflate, navigationLayout, textView1, textView2);
                }
            }
        }
        // Reached only when a lookup returned null, for example a layout without sync_link reports
        // that name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        ShareLinkBinding binding = (ShareLinkBinding) getBinding();
        String title = getString(R.string.share_link);
        binding.nav.setTitle(title);

        ShareLinkBinding binding2 = (ShareLinkBinding) getBinding();
        // The close button is handled by a BooleanResultCallback bound to this page.
        BooleanResultCallback closeCallback = new BooleanResultCallback(17, this);
        binding2.nav.setOnCloseCallback(closeCallback);

        ((ShareLinkBinding) getBinding()).syncLink.setOnClickListener(new LinkClickListener(this, 0));
        ((ShareLinkBinding) getBinding()).sourceLink.setOnClickListener(new LinkClickListener(this, 1));
    }

}
