/*
 * Binds one of two RecyclerView row kinds, chosen once by the constructor through the labelWidth
 * mode: 0 shows space options with sync and privacy icons, and 1 shows browser user-agent entries
 * with a derived subtitle. onCreateViewHolder and onBindViewHolder switch on the same mode, so a
 * holder created for one kind is bound with items of the matching type. Clicks go to the
 * CallbackHandler stored in OnClick, which each holder receives when it is created.
 */
package app.click;

import com.zennodor.stay.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.module.more.BrowserUAActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.BaseListAdapter;
import app.handler.CallbackHandler;
import app.settings.BrowserUa;
import app.space.PreviewSpaceTab;
import app.ui.settings.ItemViewHolder;
import app.web.ViewUtils;
import collections.ArrayUtils;
import kotlin.jvm.functions.Function1;
import context.AppContext;
import recycler.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;
import app.util.PathUtils;

public final class BrowserOptionAdapter extends BaseListAdapter {
    /**
     * Typed as Function1 but cast to CallbackHandler when holders are made; both constructors
     * store a CallbackHandler here.
     */
    public final Function1 OnClick;
    /**
     * A mode switch, not a size: 0 for the space list, 1 for the user-agent list; any other value
     * would fall into the user-agent branches.
     */
    public final int labelWidth;

    public BrowserOptionAdapter(BrowserUAActivity onClick, CallbackHandler onCreating) {
        this.labelWidth = 1;
        this.OnClick = onCreating;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.labelWidth) {
            case 0:
                OptionViewHolder holder = (OptionViewHolder) baseViewHolder;
                PreviewSpaceTab item = (PreviewSpaceTab) getItems().get(i);
                Intrinsics.checkNotNullParameter(item, "item");
                holder.item = item;
                holder.titleView.setText(item.title);
                TextView textView = holder.titleView;
                textView.setTextColor(holder.itemView.getContext().getColor(item.selected ? R.color.accent_text : R.color.primary_text));
                // Sync state is checked first, then selection, and isPrivate matters only for a
                // selected item; e.g. remoteSync true with selected false gives
                // ic_space_synced_unselected whatever isPrivate is.
                int icon;
                if (item.remoteSync) {
                    if (item.selected) {
                        icon = item.isPrivate ? R.drawable.ic_space_synced_private : R.drawable.ic_space_synced;
                    } else {
                        icon = R.drawable.ic_space_synced_unselected;
                    }
                } else if (item.selected) {
                    icon = item.isPrivate ? R.drawable.ic_space_local_private : R.drawable.ic_space_local;
                } else {
                    icon = R.drawable.ic_space_local_unselected;
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                return;
            default:
                ItemViewHolder holder2 = (ItemViewHolder) baseViewHolder;
                BrowserUa item2 = (BrowserUa) getItems().get(i);
                Intrinsics.checkNotNullParameter(item2, "ua");
                holder2.itemData = item2;
                holder2.titleText.setText(item2.title);
                TextView textView2 = holder2.titleText;
                View itemView = holder2.itemView;
                // Selected entries take the theme accent color; unselected ones use primary_text
                // when isDefault and the accent_text resource otherwise.
                int color;
                if (item2.selected) {
                    Context context2 = itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    color = ViewUtils.getAccentColor(context2);
                } else {
                    color = itemView.getContext().getColor(item2.isDefault ? R.color.primary_text : R.color.accent_text);
                }
                textView2.setTextColor(color);
                String subtitle = item2.content;
                // The subtitle is a short browser and platform summary of the UA string; null,
                // blank, unrecognised or failing input all fall back to the none_label string.
                if (subtitle != null && !StringUtils.isBlank(subtitle)) {
                    try {
                        // Locale.ROOT keeps the lowercase form independent of the device language,
                        // so label matching behaves the same on every locale.
                        String lowerCase = subtitle.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        ArrayList arrayList = new ArrayList();
                        String browser = ViewUtils.browserLabel(subtitle, lowerCase);
                        if (browser.length() > 0) {
                            arrayList.add(browser);
                        }
                        String platform = ViewUtils.platformLabel(lowerCase);
                        if (platform.length() > 0) {
                            arrayList.add(platform);
                        }
                        if (!arrayList.isEmpty()) {
                            // Joins the non-empty labels with a bullet, e.g. labels A and B give
                            // "A • B", while a single label stands alone with no separator.
                            subtitle = ArrayUtils.joinToString(arrayList, " • ", null, null, null, 62);
                        } else {
                            MyApp myApp = MyApp.instance;
                            subtitle = AppContext.get().getString(R.string.none_label);
                            Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
                        }
                    } catch (Exception e) {
                        // An exception while deriving labels is printed to standard output and the
                        // subtitle falls back to none_label, so a malformed UA does not stop the
                        // row from binding.
                        System.out.println((Object) PathUtils.concat("UAHelper.getSubtitleFromUA error: ", e.getMessage()));
                        MyApp myApp2 = MyApp.instance;
                        subtitle = AppContext.get().getString(R.string.none_label);
                        Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
                    }
                } else {
                    MyApp myApp3 = MyApp.instance;
                    subtitle = AppContext.get().getString(R.string.none_label);
                    Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
                }
                holder2.subtitleText.setText(subtitle);
                TextView textView3 = holder2.detailText;
                String str = item2.content;
                // The full raw UA string goes in the detail line, even when the subtitle fell back
                // to none_label.
                textView3.setText(str);
                // 8 is View.GONE, so the icon takes no space in user-agent rows.
                holder2.iconView.setVisibility(8);
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.labelWidth) {
            case 0:
                // Each mode inflates its own row layout, and the holder type returned here must
                // match the cast in onBindViewHolder for the same mode.
                View inflate = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.item_space_option, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                return new OptionViewHolder(inflate, (CallbackHandler) this.OnClick);
            default:
                View inflate2 = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.item_browser_ua, viewGroup, false);
                Intrinsics.checkNotNull(inflate2);
                return new ItemViewHolder(inflate2, (CallbackHandler) this.OnClick);
        }
    }

    public BrowserOptionAdapter(CallbackHandler onPostSuccess) {
        this.labelWidth = 0;
        this.OnClick = onPostSuccess;
    }
}
