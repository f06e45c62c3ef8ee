/*
 * Recycler adapter whose fixed viewType selects one of seven row kinds, each with its own layout,
 * holder and bind step: search categories, download media, script site titles, popup actions,
 * folder path rows, point tasks and saved tab groups. The source and listener fields mean
 * different things for each row kind, and both onCreateViewHolder and onBindViewHolder cast them
 * on that basis, so an adapter must be built with values that match its viewType. Categories,
 * media and actions read rows from the base list, while site titles, folders, point tasks and tab
 * groups read from source.
 */
package app.click;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.CategorySearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.user.UserSession;
import app.action.ActionLambda;
import app.action.TabManager;
import app.adapter.BaseListAdapter;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import androidx.core.graphics.ColorUtils;
import db.Database;
import app.download.DirectoryRecord;
import app.download.DownloadItem2;
import app.download.adapter.MediaViewHolder;
import app.handler.CallbackHandler;
import app.script.ui.ScriptTitleViewHolder;
import app.storage.DatabaseProvider;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.ActionType;
import app.ui.dialog.DetailViewHolder;
import app.ui.dialog.DownloadDialogs;
import app.ui.dialog.FolderViewHolder;
import app.ui.dialog.ItemViewHolder;
import app.ui.dialog.ItemViewHolder2;
import app.ui.dialog.NetworkStatusPopup;
import app.ui.dialog.ResultHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter extends BaseListAdapter {
    /**
     * Fixed for each adapter; onCreateViewHolder ignores its own view type argument and uses this
     * value, so one adapter builds one kind of holder.
     */
    public final int viewType;
    /**
     * Depending on the row kind, either the data list read by onBindViewHolder or the click
     * callback that holders reach through the adapter.
     */
    public final Object source;
    /**
     * The object holders need beside the data: the category activity for kind 0, and for other
     * kinds the callback passed into each new holder.
     */
    public final Object listener;

    /**
     * viewType comes from path, with labelView stored in listener and the click function in
     * source.
     */
    public ItemAdapter(Object labelView, List labels, Function1 onLabelClick, int path) {
        super(labels);
        this.viewType = path;
        this.listener = labelView;
        this.source = onLabelClick;
    }

    /**
     * Keeps the list in source and the click function in listener.
     */
    public ItemAdapter(List categories, Function1 onCategoryClick, int path) {
        super(categories);
        this.viewType = path;
        this.source = categories;
        this.listener = onCategoryClick;
    }

    /**
     * Media rows: the details dialog callback and the show-details action are passed to every
     * MediaViewHolder this adapter creates.
     */
    public ItemAdapter(CallbackHandler detailsDialog, ActionLambda onShowDetails) {
        super();
        this.viewType = 1;
        this.source = detailsDialog;
        this.listener = onShowDetails;
    }

    /**
     * Site title rows; the list must be non-null, and it also serves as source for binding.
     */
    public ItemAdapter(List dataList, Function0 lambda) {
        super(dataList);
        this.viewType = 2;
        Intrinsics.checkNotNullParameter(dataList, "datas");
        this.source = dataList;
        this.listener = lambda;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        switch (this.viewType) {
            case 0: {
                // The selected category is highlighted. A null category in the activity means its
                // late-init property was never set, which throws
                // UninitializedPropertyAccessException.
                CategoryViewHolder resId = (CategoryViewHolder) v;
                SearchCategory item = (SearchCategory) getItems().get(position);
                Intrinsics.checkNotNullParameter(item, "item");
                resId.item = item;
                // The label text comes from StyleIds.ids indexed by the enum ordinal, so that
                // array needs an entry for each category.
                resId.label.setText(StyleIds.ids[item.ordinal()]);
                // The activity is read from the adapter's listener field, so category adapters
                // must carry it there.
                CategorySearchActivity cstActivity3 = (CategorySearchActivity) resId.adapter.listener;
                SearchCategory it = cstActivity3.category;
                if (it == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("category");
                    throw null;
                }
                if (it != item) {
                    // Resource 0 clears the background, which a recycled row may still carry from
                    // being selected.
                    resId.label.setBackgroundResource(0);
                    resId.label.setTextColor(cstActivity3.getColor(R.color.text_color_third));
                    return;
                }
                resId.label.setBackgroundResource(R.drawable.general_tag_2);
                resId.label.setTextColor(cstActivity3.getColor(R.color.text_color_primary));
                return;
            }
            case 1:
                ((MediaViewHolder) v).bind((DownloadItem2) getItems().get(position));
                return;
            case 2: {
                ScriptTitleViewHolder viewTitle = (ScriptTitleViewHolder) v;
                // Reads the source list directly, so position must be valid for that list as well
                // as for the base list.
                String site = (String) ((List) this.source).get(position);
                Intrinsics.checkNotNullParameter(site, "site");
                viewTitle.titleView.setText(site);
                return;
            }
            case 3: {
                ItemViewHolder item3holder = (ItemViewHolder) v;
                ActionType item3 = (ActionType) getItems().get(position);
                Intrinsics.checkNotNullParameter(item3, "item");
                item3holder.actionType = item3;
                // The title resource is chosen by ordinal, as in the category case.
                item3holder.titleView.setText(DownloadDialogs.labelResIds[item3.ordinal()]);
                int color = item3holder.itemView.getContext().getColor(R.color.text_color_primary);
                // The popup's predicate decides whether the action is available. An unavailable
                // one keeps the primary color but with alpha 25 of 255, about 10 percent.
                if (!((Boolean) ((Function1) ((NetworkStatusPopup) item3holder.itemListener.listener).listeners).invoke(item3)).booleanValue()) {
                    color = ColorUtils.setAlphaComponent(color, 25);
                }
                item3holder.titleView.setTextColor(color);
                return;
            }
            case 4: {
                FolderViewHolder vh4 = (FolderViewHolder) v;
                ArrayList dataList = (ArrayList) this.source;
                DirectoryRecord item4 = (DirectoryRecord) dataList.get(position);
                // Only the last folder hides its icon (GONE is 8, VISIBLE is 0). In a list of
                // three, position 2 hides it, and positions 0 and 1 show it.
                boolean last4 = position == dataList.size() - 1;
                Intrinsics.checkNotNullParameter(item4, "item");
                vh4.folder = item4;
                vh4.titleView.setText(item4.title);
                vh4.iconView.setVisibility(last4 ? 8 : 0);
                return;
            }
            case 5: {
                DetailViewHolder holder = (DetailViewHolder) v;
                List items = (List) this.source;
                Map item = (Map) items.get(position);
                items.size();
                Intrinsics.checkNotNullParameter(item, "item");
                holder.extras = item;
                // Values come from an untyped map. A non-string title or desc shows as empty text,
                // and point_value goes through intValue, so 12.7 shows as 12, and a missing or
                // non-number value shows as 0.
                Object titleValue = item.get("title");
                String title = titleValue instanceof String ? (String) titleValue : null;
                holder.titleView.setText(title);
                Object descValue = item.get("desc");
                String desc = descValue instanceof String ? (String) descValue : null;
                holder.subtitleView.setText(desc);
                Resources resources = holder.itemView.getResources();
                Object pointValue = item.get("point_value");
                int value = 0;
                if (pointValue instanceof Number) {
                    Number num = (Number) pointValue;
                    value = num.intValue();
                }
                String string = resources.getString(R.string.format_task_point_value, Integer.valueOf(value));
                holder.priceView.setText(string);
                return;
            }
            default: {
                ItemViewHolder2 item5holder = (ItemViewHolder2) v;
                SyncTab item5 = (SyncTab) ((ArrayList) this.source).get(position);
                Intrinsics.checkNotNullParameter(item5, "folder");
                item5holder.menuListener = item5;
                // The icon depends on two flags: synced and private gives cloud_favorite, synced
                // only gives cloud_dock, private only gives favorite, and neither gives dock.
                item5holder.iconView.setImageResource(item5.isSynced ? item5.isPrivate ? R.drawable.cloud_favorite : R.drawable.cloud_dock : item5.isPrivate ? R.drawable.favorite : R.drawable.dock);
                item5holder.titleView.setText(item5.title);
                Object[] formatArgs = new Object[1];
                // A tab database is opened on each bind to count the tab's items for the current
                // user, and it is closed at the end of the bind.
                Database database = DatabaseProvider.tabDb();
                Context context = item5holder.itemView.getContext();
                formatArgs[0] = new TabDao2(database).countByParent(UserSession.getInstance().currentUserId, item5.uuid);
                String ok6 = context.getString(R.string.format_item_count, formatArgs);
                item5holder.subtitleView.setText(ok6);
                // The container shows only on the row for the current space tab.
                boolean b = Intrinsics.areEqual(item5.uuid, TabManager.getInstance().getCurrentSpaceTab().uuid);
                item5holder.container.setVisibility(b ? 0 : 8);
                database.close();
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int path) {
        switch (this.viewType) {
            case 0: {
                // Each kind gets its own layout and holder; the category holder gets this adapter,
                // which its click and its bind read back.
                View resId = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.layout_category_item, viewGroup, false);
                Intrinsics.checkNotNull(resId);
                return new CategoryViewHolder(this, resId);
            }
            case 1: {
                View resView = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.item_download, viewGroup, false);
                Intrinsics.checkNotNull(resView);
                // Media holders receive source and listener as their dialog and details callbacks.
                CallbackHandler dialog = (CallbackHandler) this.source;
                ActionLambda onShowDetails = (ActionLambda) this.listener;
                return new MediaViewHolder(resView, dialog, onShowDetails, false);
            }
            case 2: {
                View inflater = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.layout_script_title_item, viewGroup, false);
                Intrinsics.checkNotNull(inflater);
                Function0 el2 = (Function0) this.listener;
                return new ScriptTitleViewHolder(inflater, el2);
            }
            case 3: {
                View viewInflater = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.item_popup_action, viewGroup, false);
                Intrinsics.checkNotNull(viewInflater);
                // The action holder is also given this adapter.
                return new ItemViewHolder(this, viewInflater);
            }
            case 4: {
                View resId6 = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.item_folder_row, viewGroup, false);
                Intrinsics.checkNotNull(resId6);
                // Folder rows and tab rows pass listener on as a ResultHandler.
                ResultHandler dialogListener = (ResultHandler) this.listener;
                return new FolderViewHolder(resId6, dialogListener);
            }
            case 5: {
                View resId3 = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.item_point_task, viewGroup, false);
                Intrinsics.checkNotNull(resId3);
                ActionCallback actionCallback4 = (ActionCallback) this.listener;
                return new DetailViewHolder(resId3, actionCallback4);
            }
            default: {
                View inflate7 = io.zensatix.m3u8.model.a_2.f(viewGroup, "parent", R.layout.layout_tab_item, viewGroup, false);
                Intrinsics.checkNotNull(inflate7);
                ResultHandler resultHandler = (ResultHandler) this.listener;
                return new ItemViewHolder2(inflate7, resultHandler);
            }
        }
    }
}
