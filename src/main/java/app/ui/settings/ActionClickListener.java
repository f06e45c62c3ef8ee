/*
 * One click handler reused for three kinds of target, chosen by which. A value of 0 stores a theme
 * index for an AppearanceActivity, and 1 passes the position to a DispatchingCallback. Any other
 * value toggles that row's selection in a MultiSelectAdapter. The target is held as Object and
 * cast in each branch, so its type must match which or the cast throws ClassCastException.
 */
package app.ui.settings;

import android.view.View;

import account.user.UserSession;
import app.adapter.MultiSelectAdapter;
import app.callback.DispatchingCallback;
import com.zennodor.stay.ui.module.more.AppearanceActivity;
import com.zennodor.stay.util.Event;
import app.web.EventBus;
import db.Database;
import kotlin.jvm.functions.Function1;
import app.action.ExtensionFiles;
import app.storage.DatabaseProvider;
import app.settings.ConfigDao;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ActionClickListener implements View.OnClickListener {

    public final int which;
    public final Object target;
    public final int position;

    public ActionClickListener(Object target, int position, int which) {
        this.which = which;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object target = this.target;
        switch (this.which) {
            case 0: {
                int i = AppearanceActivity.DEFAULT_VALUE;
                AppearanceActivity activity = (AppearanceActivity) target;
                // Sets the theme index in memory and saves it for the current user under
                // Item_Theme_Id. The database is then closed before the screen refreshes its
                // selection and AppThemeDidChange is posted.
                ExtensionFiles.themeIndex = position;
                Database database = DatabaseProvider.settingStore();
                new ConfigDao(database).setInt(position, UserSession.getInstance().currentUserId, "Item_Theme_Id");
                database.close();
                activity.updateSelection();
                ConcurrentHashMap listeners = EventBus.listeners;
                EventBus.post(Event.AppThemeDidChange.INSTANCE);
                return;
            }
            case 1: {
                Integer value = position;
                ((DispatchingCallback) target).invoke(value);
                return;
            }
            default: {
                MultiSelectAdapter multiSelectAdapter = (MultiSelectAdapter) target;
                // Positions the adapter reports as not selectable are ignored, with no callback
                // and no redraw.
                if (multiSelectAdapter.isSelectable(position)) {
                    Object item = multiSelectAdapter.getItems().get(position);
                    Set selectedItems = multiSelectAdapter.getSelectedItems();
                    // Membership decides the toggle; for example, with 3 items selected, tapping a
                    // selected one removes it and the callback receives 2.
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    } else {
                        selectedItems.add(item);
                    }
                    Function1 function1 = multiSelectAdapter.getCallback();
                    if (function1 != null) {
                        function1.invoke(Integer.valueOf(selectedItems.size()));
                    }
                    // Only the tapped row is redrawn.
                    multiSelectAdapter.notifyItemChanged(position);
                }
                return;
            }
        }
    }
}
