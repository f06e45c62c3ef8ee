/*
 * Dialog button handler whose behavior is fixed by the action code given at construction. Nearly
 * every code only dismisses the dialog. Code 11 first deletes the current user's temporary tabs
 * under the active space tab, closes that connection, and posts a reload notice so opened-tab
 * views refresh before the dialog closes.
 */
package app.click;

import android.content.DialogInterface;

import account.user.UserSession;
import app.action.TabManager;
import app.bookmarks.TempTabDao;
import db.Database;
import app.storage.DatabaseProvider;
import app.web.EventBus;

import com.zennodor.stay.util.Event;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch that onClick takes, so one instance serves one dialog behavior.
     */
    public final int action;

    public DismissClickListener(int action) {
        super();
        this.action = action;
    }

    private void ignoreClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 9, 10 -> {
                dialog.dismiss();
            }
            case 0 -> {
                dialog.dismiss();
            }
            case 2 -> {
                dialog.dismiss();
            }
            case 1 -> {
                dialog.dismiss();
            }
            case 3 -> {
                dialog.dismiss();
            }
            case 4 -> {
                dialog.dismiss();
            }

            case 5 -> {
                dialog.dismiss();
            }

            // Codes 6 and 7 do nothing, so clicking leaves the dialog open.
            case 6, 7 -> {
            }
            case 8 -> {
                dialog.dismiss();
            }
            case 11 -> {
                // Both arguments are read at click time. The rows removed belong to whoever is
                // logged in and to whichever space tab is current when the button is pressed.
                Object[] args = {UserSession.getInstance().userId, TabManager.getInstance().getCurrentSpaceTab().uuid};
                Database database = DatabaseProvider.tabDb();
                new TempTabDao(database).db.execSQL("DELETE FROM tmp_tabs WHERE user_id = ? AND parent_id = ?;", args);
                // The connection opened just above is closed before the event is posted and the
                // dialog dismissed.
                database.close();
                // The reload notice is posted with zero delay so opened-tab views refresh against
                // the table just emptied of those rows.
                EventBus.postDelayed(new Event.OpenedTabNotifyReloadData(null), 0L);
                dialog.dismiss();
            }
            case 12 -> {

                dialog.dismiss();
            }
            case 13 -> {
                dialog.dismiss();
            }
            case 14 -> {
                dialog.dismiss();
            }
            default -> {
                dialog.dismiss();
            }
        }
    }
}
