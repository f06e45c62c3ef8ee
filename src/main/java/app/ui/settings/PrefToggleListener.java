/*
 * Saves a switch's new checked state as a boolean setting for the current user. The which value
 * picks the key: 0, 1 and 2 map to the mini program mode, background playback and address bar
 * media bar keys, and any other value maps to the restore unclosed tab key.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import account.user.UserSession;
import db.Database;
import app.storage.DatabaseProvider;
import app.settings.ConfigDao;

public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int which;

    public PrefToggleListener(int which) {
        this.which = which;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.which) {
            case 0: {
                // Each branch opens the settings store, writes one key and closes the store again
                // within the callback.
                Database database = DatabaseProvider.settingStore();
                new ConfigDao(database).setBoolean(UserSession.getInstance().currentUserId, "Item_Home_App_Mini_Program_Mode", isChecked);
                database.close();
                return;
            }
            case 1: {
                Database database = DatabaseProvider.settingStore();
                new ConfigDao(database).setBoolean(UserSession.getInstance().currentUserId, "Item_Playing_In_Background", isChecked);
                database.close();
                return;
            }
            case 2: {
                Database database = DatabaseProvider.settingStore();
                new ConfigDao(database).setBoolean(UserSession.getInstance().currentUserId, "Item_Address_Bar_Media_Bar", isChecked);
                database.close();
                return;
            }
            // This is a default branch rather than case 3, so any unlisted which value writes the
            // restore-tab key.
            default: {
                Database database = DatabaseProvider.settingStore();
                new ConfigDao(database).setBoolean(UserSession.getInstance().currentUserId, "Item_Restore_Unclosed_Tab", isChecked);
                database.close();
                return;
            }
        }
    }
}
