/*
 * Binds user scripts to list rows and turns a drag between rows into new sort values stored in the
 * user-script database. onCreateViewHolder builds rows that share one default icon and click
 * handler, and onBindViewHolder fills each row from the script at its position. When a row is
 * dragged, onHolderChanged reads the user's scripts from a freshly opened database, rotates sort
 * values between the two positions and writes them in one batch. It then copies them onto the
 * adapter's items, and only after that moves the item. Insertions post a reload event; moves and
 * removals close an open context menu or popups.
 */
package app.script.ui;

import com.zennodor.stay.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.zennodor.stay.util.Event;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.adapter.BaseListAdapter;
import app.handler.CallbackHandler;
import app.listener.ChangeListener;
import app.listener.HolderEventListener;
import app.userscript.UserScript;
import app.userscript.UserScriptDao;
import app.web.EventBus;
import app.web.ViewUtils;
import account.user.UserSession;
import db.Database;
import recycler.BaseViewHolder;
import app.storage.DatabaseProvider;

public final class UserscriptAdapter extends BaseListAdapter implements ChangeListener, HolderEventListener {
    public final Context context;
    public final BitmapDrawable defaultIcon;
    public final CallbackHandler onClick;

    public UserscriptAdapter(Context context, CallbackHandler onClick) {
        this.context = context;
        // The fallback icon is built once here, from "U" at 26 by 26 dp, and the same drawable is
        // handed to every holder.
        this.defaultIcon = new BitmapDrawable(context.getResources(),
            ViewUtils.createIcon("U", new Size(ViewUtils.dp(26), ViewUtils.dp(26)), context, 0.0F, 0, 28));
        this.onClick = onClick;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = io.zensatix.m3u8.model.a_2.f(parent, "parent", R.layout.item_userscript, parent, false);
        return new UserscriptViewHolder(itemView, defaultIcon, onClick);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        UserscriptViewHolder viewHolder = (UserscriptViewHolder) holder;
        UserScript script = (UserScript) getItems().get(position);
        // The holder keeps the bound script so its context-menu delete acts on whatever row it
        // currently shows.
        viewHolder.script = script;

        ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.e(viewHolder.itemView.getContext()).q(script.icon).r(viewHolder.defaultIcon)).J(viewHolder.iconView);
        viewHolder.nameView.setText(script.name);
        viewHolder.infoView.setText(script.description);
        // Notes are shown one per line; an empty notes list gives an empty subtitle.
        viewHolder.subtitleView.setText(android.text.TextUtils.join("\n", script.notes));
        viewHolder.enabledSwitch.setChecked(script.active);

        // Holders are recycled, so both branches must set style and text or a row would keep the
        // previous script's status.
        if (script.active) {
            viewHolder.statusView.setTextAppearance(R.style.TextAppearance_Stay_StatusEnabled);
            viewHolder.statusView.setText(R.string.status_enabled);
        } else {
            viewHolder.statusView.setTextAppearance(R.style.TextAppearance_Stay_StatusDisabled);
            viewHolder.statusView.setText(R.string.status_disabled);
        }

        Context context = viewHolder.itemView.getContext();
        Date updatedAt = script.updatedAt;
        viewHolder.updateTimeView.setText(
            context.getString(R.string.updated_format, ViewUtils.formatDate(updatedAt)));

        // Progress text and more button are shown together only for scripts with a new version;
        // GONE rather than INVISIBLE removes their space.
        if (script.hasNewVersion) {
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.moreButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressView.setVisibility(View.GONE);
            viewHolder.moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHolderChanged(BaseViewHolder viewHolder, int oldPosition, int newPosition) {
        // A separate connection is opened for each drag and closed at the end of this method,
        // apart from the fragment's own database.
        Database db = DatabaseProvider.userScriptDb();
        UserScriptDao dao = new UserScriptDao(db);

        String userId = UserSession.getInstance().currentUserId;
        // Both uuids are read from the adapter's current order before moveItem runs, so
        // oldPosition and newPosition still point at the dragged and target scripts.
        String sourceUuid = ((UserScript) getItems().get(oldPosition)).uuid;
        String targetUuid = ((UserScript) getItems().get(newPosition)).uuid;

        // Positions are looked up again by uuid in this stored list, because the adapter may show
        // a filtered subset whose indexes differ from the full list.
        ArrayList<UserScript> snapshot = dao.getScripts(userId);

        int fromIdx = -1;
        int toIdx = -1;

        for (int i = 0; i < snapshot.size(); i++) {
            if (snapshot.get(i).uuid.equals(sourceUuid)) {
                fromIdx = i;
                break;
            }
        }

        for (int i = 0; i < snapshot.size(); i++) {
            if (snapshot.get(i).uuid.equals(targetUuid)) {
                toIdx = i;
                break;
            }
        }

        ArrayList<UserScript> updated = null;

        // Nothing is written and the adapter is not moved when either uuid is missing from the
        // stored list or both map to the same index.
        if (fromIdx != -1 && toIdx != -1 && fromIdx != toIdx) {
            UserScript source = snapshot.get(fromIdx);
            UserScript target = snapshot.get(toIdx);

            ArrayList<UserScript> shifted = new ArrayList<>();

            // The moved script takes the target's sort value; each script in between
            // takes the sort value of its neighbour towards the source.
            int movingSort = source.sortIndex;
            // This rotation is a correct reorder only when snapshot lists scripts in sort order.
            // Example: sorts 10, 20, 30, 40, moving index 0 to 2 gives source 30, index 1 gets 10,
            // index 2 gets 20, index 3 keeps 40.
            source.sortIndex = target.sortIndex;
            shifted.add(source);

            if (fromIdx < toIdx) {
                for (int i = fromIdx + 1; i <= toIdx; i++) {
                    UserScript s = snapshot.get(i);

                    int tmp = s.sortIndex;
                    s.sortIndex = movingSort;
                    movingSort = tmp;

                    shifted.add(s);
                }
            } else {
                // Dragging upward walks from the source back to the target, so each script in
                // between takes the next larger neighbour's value, mirroring the downward case.
                for (int i = fromIdx - 1; i >= toIdx; i--) {
                    UserScript s = snapshot.get(i);

                    int tmp = s.sortIndex;
                    s.sortIndex = movingSort;
                    movingSort = tmp;

                    shifted.add(s);
                }
            }

            ArrayList<Object[]> args = new ArrayList<>();
            for (UserScript s : shifted) {
                // Parameters follow the placeholders in order: new sort, then the user and uuid
                // that select the row.
                args.add(new Object[]{s.sortIndex, s.userId, s.uuid});
            }

            // Only scripts whose sort changed are written, all in a single batch.
            dao.database.executeBatch(
                "UPDATE userscripts SET sort = ? WHERE user_id = ? AND uuid = ?",
                args);

            updated = snapshot;
        }

        // Adapter items are separate objects from the snapshot, so their sort values are copied
        // across by uuid before the visible move.
        if (updated != null) {
            for (int i = 0; i < getItems().size(); i++) {
                UserScript current = (UserScript) getItems().get(i);

                for (UserScript fresh : updated) {
                    if (Objects.equals(fresh.uuid, current.uuid)) {
                        current.sortIndex = fresh.sortIndex;
                        break;
                    }
                }
            }
            moveItem(oldPosition, newPosition);
        }

        // Reached on every normal return, whether or not anything was written.
        db.close();
    }

    @Override
    public final void onHolderInserted(BaseViewHolder viewHolder, int position) {
        // Posts the reload event that the list fragment registers as its reload trigger, so the
        // list is reloaded from storage.
        EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
    }

    @Override
    public final void onHolderMoved(BaseViewHolder source, int fromPosition, BaseViewHolder target, int toPosition) {
        // A drag that ends where it began leaves any context menu open; a real move closes it so
        // it no longer hangs over a shifted row.
        if (fromPosition != toPosition) {
            Activity activity = ViewUtils.getActivity(context);
            if (activity != null) {
                activity.closeContextMenu();
            }
        }
    }

    @Override
    public final void onHolderRemoved(BaseViewHolder viewHolder) {
        ViewUtils.dismissPopups(context);
    }
}
