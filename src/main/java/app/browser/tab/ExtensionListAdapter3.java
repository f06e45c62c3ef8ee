/*
 * Binds a list of tabs to address bar rows. Each position gets its own view type and its own
 * AddressBarHolder. The holder is built on the first bind, cached by position in holderCache, and
 * reused without rebinding its URL on later binds of that position. Building a row wires up its
 * icon, extensions menu, download and refresh buttons, an inner extension list and event
 * subscriptions. When the row at pendingPosition binds, its holder is handed to the
 * BrowserFragment behind listener as the current tab.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LifecycleOwner;
import app.action.TabManager;
import app.callbacks.DownloadEventHandler;
import app.click.DispatchClickListener;
import app.callback.DownloadManager;
import insets.ItemInsets;
import app.bookmarks.SyncTab;
import ref.FragmentRef;
import tasks.DelayedRunnable;
import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.addressbar.AddressBarItem;
import com.zennodor.stay.ui.widget.DownloadWidget;
import com.zennodor.stay.ui.widget.STActivityIndicatorView;
import com.zennodor.stay.ui.widget.STProgressCircleView;
import com.zennodor.stay.ui.widget.SiteWidget;
import com.zennodor.stay.util.Event;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExtensionListAdapter3 extends RecyclerView.Adapter {
    /**
     * SyncTab entries, one per row. The holderCache keys are these positions.
     */
    public ArrayList items;
    public Handler handler;
    public HashMap holderCache;
    public FragmentRef listener;
    /**
     * Position whose holder must become the browser's current tab once it binds. It is reset to -1
     * after it is handled, so it fires once.
     */
    public int pendingPosition;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Using the position as the view type means a row view is only reused at its own position,
        // which keeps each cached holder tied to its own views.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder itemHolder = (ItemHolder) viewHolder;
        SyncTab syncTab = (SyncTab) this.items.get(i);
        AddressBarHolder addressBarHolder = (AddressBarHolder) this.holderCache.get(Integer.valueOf(i));
        // Only the first bind of a position builds the row. Doing it on every bind would add the
        // listeners and event subscriptions below again.
        if (addressBarHolder == null) {
            View view = itemHolder.itemView;
            ViewGroup viewGroup = (ViewGroup) view;
            AddressBarHolder addressBarHolder2 = new AddressBarHolder();
            addressBarHolder2.collapsed = false;
            addressBarHolder2.scrollOffset = 0;
            addressBarHolder2.variant = 0;
            addressBarHolder2.container = viewGroup;
            addressBarHolder2.rootLayout = (ConstraintLayout) viewGroup.findViewById(R.id.mask_layout);
            addressBarHolder2.pathView = (TextView) viewGroup.findViewById(R.id.path_view);
            addressBarHolder2.labelView = (TextView) viewGroup.findViewById(R.id.label_view);
            addressBarHolder2.hostView = (TextView) viewGroup.findViewById(R.id.url_text);
            addressBarHolder2.spacerView = viewGroup.findViewById(R.id.spacer_view);
            RecyclerView recyclerView = (RecyclerView) viewGroup.findViewById(R.id.address_bar_list);
            ScrollTracker scrollTracker = new ScrollTracker();
            recyclerView.addOnItemTouchListener(scrollTracker);
            ExtensionListAdapter extensionListAdapter = new ExtensionListAdapter();
            Looper mainLooper = Looper.getMainLooper();
            extensionListAdapter.handler = new Handler(mainLooper);
            extensionListAdapter.extensions = new ArrayList();
            extensionListAdapter.loadExtensions();
            addressBarHolder2.adapter = extensionListAdapter;
            Context context = viewGroup.getContext();
            if (context == null) {
                context = MyApp.instance;
            }
            // Converts 5dp to pixels with rounding. For example, density 2.75 gives 13.75 + 0.5 =
            // 14.25, so 14px of item spacing. The app instance is used when the view has no
            // context.
            int iRound = (int) ((context == null ? MyApp.instance : context).getResources().getDisplayMetrics().density * 5.0f + 0.5f);
            recyclerView.addItemDecoration(new SpacingItemDecoration(iRound, 0));
            recyclerView.setAdapter(addressBarHolder2.adapter);
            LinearLayout linearLayout = (LinearLayout) viewGroup.findViewById(R.id.address_bar_items);
            // Both item containers are cleared before their fixed set of widgets is added, so a
            // reused layout does not end up with duplicates.
            linearLayout.removeAllViews();
            Context context3 = viewGroup.getContext();
            int iW = ViewUtils.dp(32);
            SiteWidget siteWidget = new SiteWidget(context3, 0);
            siteWidget.width = iW;
            siteWidget.height = -1;
            siteWidget.container = new RelativeLayout(context3);
            ShapeableImageView shapeableImageView = new ShapeableImageView(context3);
            siteWidget.imageView = shapeableImageView;
            shapeableImageView.setBackgroundColor(0);
            ShapeAppearanceModel.Builder builder = shapeableImageView.getShapeAppearanceModel().toBuilder();
            builder.setAllCornerSizes(ViewUtils.dp(7));
            shapeableImageView.setShapeAppearanceModel(builder.build());
            STActivityIndicatorView sTActivityIndicatorView = new STActivityIndicatorView(context3);
            siteWidget.indicatorView = sTActivityIndicatorView;
            // Layer type 1 is LAYER_TYPE_SOFTWARE, so the loading indicator is drawn in software.
            sTActivityIndicatorView.setLayerType(1, null);
            sTActivityIndicatorView.setStrokeWidth(3);
            sTActivityIndicatorView.setSizeRatio(0.7f);
            addressBarHolder2.siteWidget = siteWidget;
            // Click handler codes: 0 for the site icon, 1 for the extensions menu button, 2 for
            // the refresh/action button.
            siteWidget.setOnClickListener(new ExtensionClickHandler(addressBarHolder2, 0));
            linearLayout.addView(siteWidget);
            Context context7 = viewGroup.getContext();
            int iW2 = ViewUtils.dp(28);
            Resources resources = viewGroup.getResources();
            int iDimension = (int) resources.getDimension(R.dimen.address_item_inset_h);
            int iDimension2 = (int) resources.getDimension(R.dimen.address_item_inset_h);
            ItemInsets itemInsets = new ItemInsets(4);
            itemInsets.top = iDimension;
            itemInsets.bottom = iDimension2;
            AddressBarItem addressBarItem = new AddressBarItem(context7, R.drawable.ic_extensions_menu, R.drawable.ic_extensions_menu, true, iW2, 10, itemInsets);
            addressBarItem.setOnClickListener(new ExtensionClickHandler(addressBarHolder2, 1));
            linearLayout.addView(addressBarItem);
            LinearLayout linearLayout2 = (LinearLayout) viewGroup.findViewById(R.id.extension_items);
            linearLayout2.removeAllViews();
            Context context8 = viewGroup.getRootView().getContext();
            int iW3 = ViewUtils.dp(29);
            int iW4 = ViewUtils.dp(29);
            int iW5 = ViewUtils.dp(8);
            int iW6 = ViewUtils.dp(8);
            ItemInsets itemInsets2 = new ItemInsets(4);
            itemInsets2.top = iW5;
            itemInsets2.bottom = iW6;
            DownloadWidget downloadWidget = new DownloadWidget(context8, 0);
            downloadWidget.count = 0;
            downloadWidget.itemWidth = iW3;
            downloadWidget.itemHeight = iW4;
            downloadWidget.margins = itemInsets2;
            downloadWidget.iconView = new ImageView(context8);
            TextView textView = new TextView(context8);
            downloadWidget.countView = textView;
            textView.setTextSize(0, downloadWidget.getResources().getDimension(R.dimen.text_size_body));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(downloadWidget.getContext().getColor(R.color.link_text));
            downloadWidget.progressView = new STProgressCircleView(context8);
            addressBarHolder2.downloadWidget = downloadWidget;
            linearLayout2.addView(downloadWidget);
            SyncTab syncTab2 = TabManager.getInstance().activeTab;
            // The download button is shown only when the active tab's cache has a HasDownload
            // entry. The row's own tab is not checked.
            if (syncTab2 != null && syncTab2.cache.get("HasDownload") != null) {
                downloadWidget.setVisibility(0);
            } else {
                downloadWidget.setVisibility(8);
            }
            downloadWidget.setListener(new HostResolver(14, addressBarHolder2));
            Context context9 = viewGroup.getContext();
            int iW7 = ViewUtils.dp(35);
            int iW8 = ViewUtils.dp(5);
            Resources resources2 = viewGroup.getResources();
            int iDimension3 = (int) resources2.getDimension(R.dimen.address_item_inset_v);
            int iDimension4 = (int) resources2.getDimension(R.dimen.address_item_inset_v);
            ItemInsets itemInsets3 = new ItemInsets(4);
            itemInsets3.top = iDimension3;
            itemInsets3.bottom = iDimension4;
            AddressBarItem addressBarItem2 = new AddressBarItem(context9, R.drawable.ic_address_refresh, R.drawable.ic_address_refresh_variant, false, iW7, iW8, itemInsets3);
            addressBarHolder2.addressBarItem = addressBarItem2;
            addressBarItem2.setOnClickListener(new ExtensionClickHandler(addressBarHolder2, 2));
            linearLayout2.addView(addressBarHolder2.addressBarItem);
            // Subscriptions are bound to the row's context cast to LifecycleOwner, so that context
            // must implement it or the cast throws.
            EventBus.subscribe(Event.DownloadNotifyDidChange.getName(), (LifecycleOwner) viewGroup.getContext(), new ExtensionEventHandler(addressBarHolder2, 0));
            // Downloads are refreshed only when tasks exist, and only after the change
            // subscription is in place.
            if (!DownloadManager.tasks.isEmpty()) {
                DownloadManager.refresh();
            }
            EventBus.subscribe(Event.OnExtensionBadgeUpdate.getName(), (LifecycleOwner) viewGroup.getContext(), new ExtensionEventHandler(addressBarHolder2, 1));
            EventBus.subscribe(Event.DownloadNotifyTaskChange.getName(), (LifecycleOwner) viewGroup.getContext(), new DownloadEventHandler(7));
            // variant is set before any collapse or reset styles the button. bindUrl must run
            // before updateLabel and loadUrl, since both read the URL it stores.
            addressBarHolder2.variant = syncTab.isPrivate ? 1 : 0;
            addressBarHolder2.bindUrl(syncTab.url);
            addressBarHolder2.updateLabel(syncTab.isDirty);
            addressBarHolder2.loadUrl(syncTab.iconUrl);
            addressBarHolder2.item = syncTab;
            addressBarHolder2.position = i;
            // A tap anywhere on the row goes through DispatchClickListener code 1 with this row's
            // view holder.
            view.findViewById(R.id.tab_item_click_area).setOnClickListener(new DispatchClickListener(1, itemHolder));
            // Extension pages hide the extensions menu button.
            if (addressBarHolder2.url.startsWith("stay-extension://")) {
                addressBarItem.setVisibility(8);
            } else {
                addressBarItem.setVisibility(0);
            }
            addressBarHolder = addressBarHolder2;
        }
        // This runs on every bind, new or cached, so a pending position is handled even when its
        // holder already exists.
        if (i == this.pendingPosition) {
            this.pendingPosition = -1;
            FragmentRef fragmentRef = this.listener;
            if (fragmentRef != null) {
                BrowserFragment browserFragment = (BrowserFragment) fragmentRef.fragment;
                browserFragment.currentTab = addressBarHolder;
                addressBarHolder.container.post(new DelayedRunnable(11, fragmentRef));
                // The fragment keeps any URL it already has and only takes the tab's URL when it
                // has none.
                if (browserFragment.url == null) {
                    browserFragment.url = browserFragment.currentTab.url;
                }
                browserFragment.toolbarController.setUrl(browserFragment.currentTab.url);
                AddressBarHolder addressBarHolder3 = browserFragment.currentTab;
                addressBarHolder3.state = browserFragment.gestureHandler;
                // If the tab has already finished loading, the bar goes straight into its
                // collapsed action style.
                if (ViewUtils.isTrue(addressBarHolder3.item.cache.get("WebpageLoaded"))) {
                    browserFragment.currentTab.resetAddressBar();
                }
            }
        }
        // Stored again on every bind. For a freshly built holder, this is its first entry.
        this.holderCache.put(Integer.valueOf(i), addressBarHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_bar, viewGroup, false);
        return new ItemHolder(view);
    }
}
