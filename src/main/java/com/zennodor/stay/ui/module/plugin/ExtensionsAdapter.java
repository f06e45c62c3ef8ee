/*
 * Binds Extension entries to list rows and reacts to holder events. onCreateViewHolder inflates
 * item_extension into an ExtensionViewHolder, and onBindViewHolder fills that holder from the
 * Extension at the given position. It picks Chinese or default text according to the device
 * locale. The holder callbacks close an open context menu after a real move, post a reload event
 * after an insert, and pass removals to ViewUtils.handleRelease with the stored context.
 */
package com.zennodor.stay.ui.module.plugin;

import com.zennodor.stay.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennodor.stay.util.Event;

import app.web.EventBus;
import app.web.ViewUtils;

import app.listener.ChangeListener;
import app.listener.HolderEventListener;

import app.extension.Extension;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import app.adapter.BaseListAdapter;

import app.ui.plugin.ExtensionViewHolder;

import recycler.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import text.KotlinStrings;

public final class ExtensionsAdapter extends BaseListAdapter implements ChangeListener, HolderEventListener {
    /**
     * The context given at construction is used only by the move and remove callbacks. Binding
     * takes its context from each row's own view instead.
     */
    public final Context context;

    public ExtensionsAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = io.zensatix.m3u8.model.a_2.f(parent, "parent", R.layout.item_extension, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new ExtensionViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, int i) {
        ExtensionViewHolder extensionViewHolder = (ExtensionViewHolder) baseViewHolder;
        Extension extension = (Extension) getItems().get(i);
        Intrinsics.checkNotNullParameter(extension, "extension");
        extensionViewHolder.extension = extension;
        com.bumptech.glide.b_2.e(extensionViewHolder.itemView.getContext()).q(extension.icon).J(extensionViewHolder.iconView);
        // The language comes from the system-wide configuration, not from this adapter's context,
        // so text choice follows the device's first locale.
        String language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        // For example, language "zh" selects nameCn and descriptionCn, while "en" selects name and
        // description. The chosen description is shown in the holder's authorView.
        boolean chinese = KotlinStrings.startsWith(language, "zh", false);
        extensionViewHolder.nameView.setText(chinese ? extension.nameCn : extension.name);
        extensionViewHolder.authorView.setText(chinese ? extension.descriptionCn : extension.description);
        extensionViewHolder.sizeView.setText(extension.version);
        extensionViewHolder.enabledSwitch.setChecked(extension.active);
        TextView statusView = extensionViewHolder.versionView;
        // Style and text of the status label are set from the active flag on every bind, so a
        // recycled row never keeps the previous extension's state.
        if (extension.active) {
            statusView.setTextAppearance(R.style.TextAppearance_Stay_StatusEnabled);
            statusView.setText(R.string.status_enabled);
        } else {
            statusView.setTextAppearance(R.style.TextAppearance_Stay_StatusDisabled);
            statusView.setText(R.string.status_disabled);
        }
        Context context = extensionViewHolder.itemView.getContext();
        Object[] objArr = new Object[1];
        Date updateTime = extension.updateTime;
        // updateTime must be non-null; a null value makes this check throw before any date text is
        // set.
        Intrinsics.checkNotNullExpressionValue(updateTime, "updateTime");
        objArr[0] = ViewUtils.formatDate(updateTime);
        extensionViewHolder.dateView.setText(context.getString(R.string.updated_format, objArr));
        // Visibility depends only on the non-Chinese description being non-empty, even when the
        // Chinese text is the one shown. Here 0 is View.VISIBLE and 8 is View.GONE, so hidden
        // views take no space.
        boolean z = extension.description != null && !extension.description.isEmpty();
        View view = extensionViewHolder.moreButton;
        View view2 = extensionViewHolder.descriptionView;
        if (z) {
            view2.setVisibility(0);
            view.setVisibility(0);
        } else {
            view2.setVisibility(8);
            view.setVisibility(8);
        }
    }

    @Override
    public final void onHolderMoved(BaseViewHolder source, int fromPosition, BaseViewHolder baseViewHolder2, int toPosition) {
        Intrinsics.checkNotNullParameter(source, "source");
        // A drop back at the same position does nothing. Only a real move closes the activity's
        // context menu, and nothing happens when no activity is found for the context.
        if (fromPosition != toPosition) {
            Activity activity = ViewUtils.findActivity(this.context);
            if (activity != null) {
                activity.closeContextMenu();
            }
        }
    }

    @Override
    public final void onHolderInserted(BaseViewHolder viewHolder, int fromPosition) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ConcurrentHashMap flows = EventBus.flows;
        // The reload event is posted through EventBus with a delay of zero rather than handled in
        // this adapter.
        EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
    }

    @Override
    public final void onHolderRemoved(BaseViewHolder viewHolder) {
        ViewUtils.handleRelease(this.context);
    }

    @Override
    public final void onHolderChanged(BaseViewHolder viewHolder, int fromPosition, int toPosition) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
