/*
 * Overlay sheet that lists extensions in a RecyclerView. onViewCreated builds the adapter with a
 * main-looper handler and loads its items. It then sets the title and close callback and maps five
 * EventBus events to ExtensionEventHandler2 codes 0–4, each holding this fragment as owner. After
 * the sheet's transition the list is reloaded again, so items changed while the sheet opened are
 * picked up. The height is 450 dp on phones and the maximum sheet width on tablets.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.ExtensionListBinding;
import androidx.viewbinding.ViewBinding;
import app.sheet.VariantSheetPage;
import app.web.EventBus;
import app.web.ViewUtils;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.DraggableLinearLayout;
import com.zennodor.stay.util.Event;

import java.util.ArrayList;

public class ExtensionListFragment extends VariantSheetPage<ExtensionListBinding> {
    /**
     * Assigned in onViewCreated; onAfterTransition and event handler code 0 use it, so neither may
     * run before the view exists.
     */
    public ExtensionListAdapter2 adapter;

    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_extension_list, viewGroup, false);
        // i always holds the ID being checked, so the exception names the first required view
        // missing from the layout.
        int i = R.id.nav;
        ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
        if (modalNavigationLayout != null) {
            i = R.id.extension_list;
            RecyclerView recyclerView = (RecyclerView) android.support.v4.media.session.b_2.n(inflate, R.id.extension_list);
            if (recyclerView != null) {
                return new ExtensionListBinding((DraggableLinearLayout) inflate, modalNavigationLayout, recyclerView);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getHeightDp() {
        // On a tablet the height equals the maximum width, giving a square sheet; otherwise it is
        // a fixed 450 dp.
        return ViewUtils.isTablet(requireContext()) ? getMaxWidthDp() : 450;
    }

    @Override
    public final View getScrollableView() {
        return ((ExtensionListBinding) this.binding).recyclerView;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final void onAfterTransition() {
        // Reloads synchronously and also posts DeferredTask to the main looper, so its work runs
        // after the current transition callback returns.
        ExtensionListAdapter2 extensionListAdapter2 = this.adapter;
        extensionListAdapter2.reloadItems();
        extensionListAdapter2.handler.post(new DeferredTask(0, extensionListAdapter2));
    }

    @Override
    public final void onBeforeTransition() {
        super.onBeforeTransition();
        // Scroll handling is set up only after the base class has done its own pre-transition
        // work.
        setupScrollHandling();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        // The handler and an empty list are set on the adapter before the first reloadItems call,
        // and the adapter is stored before the events that use it are registered.
        ExtensionListAdapter2 extensionListAdapter2 = new ExtensionListAdapter2();
        extensionListAdapter2.handler = new Handler(Looper.getMainLooper());
        extensionListAdapter2.items = new ArrayList();
        extensionListAdapter2.reloadItems();
        this.adapter = extensionListAdapter2;
        ((ExtensionListBinding) this.binding).recyclerView.setAdapter(extensionListAdapter2);
        ((ExtensionListBinding) this.binding).navigationLayout.setTitle(getString(R.string.extensions_title));
        ((ExtensionListBinding) this.binding).navigationLayout.setOnCloseCallback(new ResultCallback(this, 5));
        // Codes map as: badge update → 0 reload, open manage → 1, upgrade prompt → 2 message,
        // describe → 3 picker, options click → 4 open URL.
        EventBus.on(Event.OnExtensionBadgeUpdate.getName(), this, new ExtensionEventHandler2(this, 0));
        EventBus.on(Event.OpenManageExtensions.getName(), this, new ExtensionEventHandler2(this, 1));
        EventBus.on(Event.UpgradeShouldShow.getName(), this, new ExtensionEventHandler2(this, 2));
        EventBus.on(Event.OpenDescribeExtension.getName(), this, new ExtensionEventHandler2(this, 3));
        EventBus.on(Event.OnExtensionOptionsClicked.getName(), this, new ExtensionEventHandler2(this, 4));
    }
}
