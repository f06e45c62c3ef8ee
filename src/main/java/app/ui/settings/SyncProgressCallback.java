/*
 * Refreshes the userscript or filter count line on the settings screen after a sync event. The
 * which value picks one of four branches, and each branch acts only when the held event has its
 * expected type. Branches 0 and 1 answer userscript sync progress and userscript fetch end, while
 * 2 and the default answer filter sync progress and filter fetch end. Each active branch opens the
 * matching database, counts all uuids and enabled or active uuids for the current user, formats
 * them into the screen text, and closes the database. Unit is returned whether or not anything
 * changed.
 */
package app.ui.settings;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import account.user.UserSession;
import db.Database;
import app.databinding.SettingsBinding;
import app.filter2.FilterDao;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.storage.DatabaseProvider;
import app.userscript.UserScriptDao;

public final class SyncProgressCallback extends Lambda implements Function0 {

    public final int which;
    public final Event event;
    public final SettingsFragment fragment;

    public SyncProgressCallback(Event event, SettingsFragment fragment, int which) {
        super(0);
        this.which = which;
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                // When the event has a different type, the branch does nothing and no database is
                // opened.
                if (this.event instanceof Event.UserscriptNotifySyncProgress) {
                    Object[] counts = new Object[2];
                    Database database = DatabaseProvider.userScriptDb();
                    SettingsFragment fragment = this.fragment;
                    SettingsBinding binding = (SettingsBinding) fragment.getBinding();
                    // Two DAO instances share one connection. The first count covers all uuids and
                    // the second only enabled ones; for example, 5 scripts with 3 enabled give
                    // format arguments 5 and 3.
                    counts[0] = new UserScriptDao(database).getUuids(UserSession.getInstance().currentUserId).size();
                    counts[1] = new UserScriptDao(database).getEnabledUuids(UserSession.getInstance().currentUserId).size();
                    String text = fragment.getString(R.string.userscript_count_format, counts);
                    binding.userscriptCountText.setText(text);
                    database.close();
                }
                return Unit.INSTANCE;
            case 1:
                // Same refresh as case 0, triggered by a finished remote fetch instead of sync
                // progress.
                if (this.event instanceof Event.UserscriptNotifyRemoteFetchEnd) {
                    Object[] counts = new Object[2];
                    Database database = DatabaseProvider.userScriptDb();
                    SettingsFragment fragment = this.fragment;
                    SettingsBinding binding = (SettingsBinding) fragment.getBinding();
                    counts[0] = new UserScriptDao(database).getUuids(UserSession.getInstance().currentUserId).size();
                    counts[1] = new UserScriptDao(database).getEnabledUuids(UserSession.getInstance().currentUserId).size();
                    String text = fragment.getString(R.string.userscript_count_format, counts);
                    binding.userscriptCountText.setText(text);
                    database.close();
                }
                return Unit.INSTANCE;
            case 2:
                if (this.event instanceof Event.FilterNotifySyncProgress) {
                    Object[] counts = new Object[2];
                    Database database = DatabaseProvider.filterDb();
                    SettingsFragment fragment = this.fragment;
                    SettingsBinding binding = (SettingsBinding) fragment.getBinding();
                    // Filter counts use getActiveUuids for the second value, so the pair reads as
                    // the total followed by the active count.
                    counts[0] = new FilterDao(database).getUuids(UserSession.getInstance().currentUserId).size();
                    counts[1] = new FilterDao(database).getActiveUuids(UserSession.getInstance().currentUserId).size();
                    String text = fragment.getString(R.string.filter_count_format, counts);
                    binding.filterCountText.setText(text);
                    database.close();
                }
                return Unit.INSTANCE;
            default:
                // This is the default branch, so any which value above 2 handles the filter
                // fetch-end event.
                if (this.event instanceof Event.FilterNotifyRemoteFetchEnd) {
                    Object[] counts = new Object[2];
                    Database database = DatabaseProvider.filterDb();
                    SettingsFragment fragment = this.fragment;
                    SettingsBinding binding = (SettingsBinding) fragment.getBinding();
                    counts[0] = new FilterDao(database).getUuids(UserSession.getInstance().currentUserId).size();
                    counts[1] = new FilterDao(database).getActiveUuids(UserSession.getInstance().currentUserId).size();
                    String text = fragment.getString(R.string.filter_count_format, counts);
                    binding.filterCountText.setText(text);
                    database.close();
                }
                return Unit.INSTANCE;
        }
    }
}
