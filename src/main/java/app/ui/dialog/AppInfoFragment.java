/*
 * Shows a 264 dp sheet page with an app's icon and title, both taken from an AppEntity, plus two
 * tappable rows. createBinding inflates the layout and looks up each required view. setupViews
 * then fills those views: the icon loads from iconUrl through Glide, and the title text comes from
 * the entity. Taps go to ModalButtonClickListener2, which reads onConfirm and the page stack from
 * this fragment. On layout2 it runs the confirm callback and pops the page, and on layout1 it
 * pushes a PopupFragment.
 */
package app.ui.dialog;

import databinding.AppInfoBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.data.apps.AppEntity;
import app.browser.tab.ResultCallback;
import kotlin.jvm.functions.Function0;
import app.sheet.BindingSheetPage;

/**
 * 应用信息弹窗（展示应用图标、名称）
 */
public final class AppInfoFragment extends BindingSheetPage<AppInfoBinding> {

    /**
     * Entity whose iconUrl and title are shown; the no-argument constructor fills it with a new
     * AppEntity rather than null.
     */
    public final AppEntity appInfo;
    /**
     * Optional action run by ModalButtonClickListener2 before it pops this page; when null, the
     * confirm row only closes the sheet.
     */
    public final Function0 onConfirm;

    public AppInfoFragment() {
        this(new AppEntity(), null);
    }

    public AppInfoFragment(AppEntity appInfo, Function0 onConfirm) {
        this.appInfo = appInfo;
        this.onConfirm = onConfirm;
    }

    @Override
    public final int getHeightDp() {
        return 264;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        // attachToRoot is false, so inflate returns the layout's own root, which is then cast to
        // LinearLayout for the binding.
        View inflate = getLayoutInflater().inflate(R.layout.modal_app_info, parent, false);
        // i always holds the ID currently being looked up, so the exception below can name
        // whichever view came back null.
        int i = R.id.item_icon;
        ShapeableImageView imageView = (ShapeableImageView) android.support.v4.media.session.b_2.n(inflate, R.id.item_icon);
        if (imageView != null) {
            i = R.id.layout1;
            LinearLayout layout1 = (LinearLayout) android.support.v4.media.session.b_2.n(inflate, R.id.layout1);
            if (layout1 != null) {
                i = R.id.layout2;
                LinearLayout layout2 = (LinearLayout) android.support.v4.media.session.b_2.n(inflate, R.id.layout2);
                if (layout2 != null) {
                    i = R.id.nav;
                    ModalNavigationLayout navigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
                    if (navigationLayout != null) {
                        i = R.id.title;
                        TextView textView = (TextView) android.support.v4.media.session.b_2.n(inflate, R.id.title);
                        if (textView != null) {
                            return new AppInfoBinding((LinearLayout) inflate, imageView, layout1, layout2, navigationLayout, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, for example a layout without nav fails with
        // nav's resource name, and later views are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        AppInfoBinding binding = (AppInfoBinding) getBinding();
        String title = getString(R.string.app_info);
        binding.nav.setTitle(title);

        AppInfoBinding binding2 = (AppInfoBinding) getBinding();
        // The close button is handled by a ResultCallback bound to this page.
        ResultCallback closeCallback = new ResultCallback(this, 28);
        binding2.nav.setOnCloseCallback(closeCallback);

        RequestManager requestManager = Glide.with(requireContext());
        // Glide ties the request to the fragment's context and loads iconUrl into itemIcon
        // asynchronously, so the icon can appear after the page is shown.
        requestManager.load(appInfo.iconUrl).into(((AppInfoBinding) getBinding()).itemIcon);

        AppInfoBinding binding3 = (AppInfoBinding) getBinding();
        // After the title, the rows get their listeners: action 0 on layout2 confirms and action 1
        // on layout1 opens a popup.
        binding3.title.setText(appInfo.title);

        ((AppInfoBinding) getBinding()).layout2.setOnClickListener(new ModalButtonClickListener2(this, 0));
        ((AppInfoBinding) getBinding()).layout1.setOnClickListener(new ModalButtonClickListener2(this, 1));
    }

}
