/*
 * Performs the database work behind the three buttons of the user-agent edit page. Tag 0 deletes
 * the entry, tag 1 selects it, and any other tag validates the inputs and then updates the entry
 * or inserts a new one. Every branch that writes commits the settings store, posts a
 * BrowserUADidChange event with no delay and closes the page, in that order. Selection is kept to
 * one row per user: the chosen row's selected flag is set first, and only when that touched a row
 * is the flag cleared on every other row of that user.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.text.Editable;
import android.view.View;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.util.Event;

import account.user.UserSession;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import db.Database;
import app.databinding.BrowserUaEditBinding;
import app.settings.BrowserUa;
import app.settings.BrowserUaDao;
import app.ui.ToastUtils;
import context.AppContext;
import app.web.EventBus;
import app.web.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UaClickListener implements View.OnClickListener {
    public final BrowserUaEditPage stack;
    public final int type;

    public UaClickListener(BrowserUaEditPage browserUaEditPage, int i) {
        this.type = i;
        this.stack = browserUaEditPage;
    }

    @Override
    public final void onClick(View view) {
        BrowserUaEditPage browserUaEditPage = this.stack;
        switch (this.type) {
            case 0:
                Database database = DatabaseProvider.settingStore();
                new BrowserUaDao(database);
                BrowserUa browserUa = browserUaEditPage.uaItem;
                // Needs a non-null uaItem, since the delete button is wired only in edit mode for
                // non-default entries; the row must match both uuid and user id.
                database.execute("DELETE FROM browser_ua WHERE uuid = ? AND user_id = ?", new Object[]{browserUa.uuid, browserUa.userId});
                if (browserUa.selected) {
                    // the removed entry was selected: select the first remaining one instead
                    BaseDao browserUaDao = new BrowserUaDao(database);
                    String userId = browserUa.userId;
                    // After the delete, the lowest-position entry of the same user becomes the
                    // candidate.
                    ArrayList list = database.select("SELECT uuid FROM browser_ua WHERE user_id = ? ORDER BY position ASC LIMIT 1", new Object[]{userId});
                    // With no entries left for this user, nothing is selected.
                    if (list.size() > 0) {
                        String firstUuid = (String) ((Map) list.get(0)).get("uuid");
                        Database daoDatabase = browserUaDao.database;
                        // If this update touches one row, all other rows of that user are set to
                        // 0; if it touches none, no other row changes.
                        if (daoDatabase.execute("UPDATE browser_ua set selected = 1 WHERE user_id = ? AND uuid = ?", new Object[]{userId, firstUuid}) > 0) {
                            daoDatabase.execute("UPDATE browser_ua set selected = 0 WHERE user_id = ? AND uuid != ?", new Object[]{userId, firstUuid});
                        }
                    }
                }
                // One commit covers both the delete and the reselection.
                database.commit();
                ConcurrentHashMap subscribers = EventBus.subscribers;
                EventBus.postDelayed(new Event.BrowserUADidChange(null), 0L);
                browserUaEditPage.getStack().close();
                return;
            case 1:
                // Same two-step selection as above, applied to this page's entry; the select
                // button exists only for entries not already selected.
                Database database2 = DatabaseProvider.settingStore();
                BaseDao browserUaDao2 = new BrowserUaDao(database2);
                BrowserUa browserUa2 = browserUaEditPage.uaItem;
                String userId2 = browserUa2.userId;
                String uuid2 = browserUa2.uuid;
                Database daoDatabase2 = browserUaDao2.database;
                if (daoDatabase2.execute("UPDATE browser_ua set selected = 1 WHERE user_id = ? AND uuid = ?", new Object[]{userId2, uuid2}) > 0) {
                    daoDatabase2.execute("UPDATE browser_ua set selected = 0 WHERE user_id = ? AND uuid != ?", new Object[]{userId2, uuid2});
                }
                database2.commit();
                ConcurrentHashMap subscribers2 = EventBus.subscribers;
                EventBus.postDelayed(new Event.BrowserUADidChange(null), 0L);
                browserUaEditPage.getStack().close();
                return;
            default:
                Editable text = ((BrowserUaEditBinding) browserUaEditPage.getBinding()).titleInput.getText();
                // Rejected input shows a toast and returns without writing or closing, so the user
                // can correct it; the title is checked before the content.
                if (text == null || b8.l_2.a0(text)) {
                    MyApp myApp = MyApp.instance;
                    ToastUtils.show(AppContext.getContext().getString(R.string.name_required));
                    return;
                }
                Editable text2 = ((BrowserUaEditBinding) browserUaEditPage.getBinding()).contentInput.getText();
                if (text2 == null || b8.l_2.a0(text2)) {
                    MyApp myApp2 = MyApp.instance;
                    ToastUtils.show(AppContext.getContext().getString(R.string.content_empty));
                    return;
                }
                // The keyboard is hidden and focus cleared before the write, as the page closes
                // right after.
                ViewUtils.hideSoftInput(((BrowserUaEditBinding) browserUaEditPage.getBinding()).contentInput);
                ((BrowserUaEditBinding) browserUaEditPage.getBinding()).titleInput.clearFocus();
                ((BrowserUaEditBinding) browserUaEditPage.getBinding()).contentInput.clearFocus();
                BrowserUa browserUa4 = browserUaEditPage.uaItem;
                if (browserUa4 != null) {
                    Database database3 = DatabaseProvider.settingStore();
                    // The entry object itself is changed, then every column is written from it;
                    // only title and content take new values, and the rest are written back as
                    // already held.
                    browserUa4.title = ((BrowserUaEditBinding) browserUaEditPage.getBinding()).titleInput.getText().toString();
                    browserUa4.content = ((BrowserUaEditBinding) browserUaEditPage.getBinding()).contentInput.getText().toString();
                    new BrowserUaDao(database3);
                    database3.execute("UPDATE browser_ua SET title = ?, content = ?, selected = ?, position = ?, is_default = ?, update_time = ? WHERE uuid = ? AND user_id = ?", new Object[]{browserUa4.title, browserUa4.content, Integer.valueOf(browserUa4.selected ? 1 : 0), Integer.valueOf(browserUa4.position), Integer.valueOf(browserUa4.isDefault ? 1 : 0), Long.valueOf(browserUa4.updateTime.getTime()), browserUa4.uuid, browserUa4.userId});
                    database3.commit();
                    ConcurrentHashMap subscribers3 = EventBus.subscribers;
                    EventBus.postDelayed(new Event.BrowserUADidChange(null), 0L);
                    browserUaEditPage.getStack().close();
                    return;
                }
                Database database4 = DatabaseProvider.settingStore();
                // A new random UUID in upper case keys the inserted row.
                String uuid = UUID.randomUUID().toString().toUpperCase();
                Date date = new Date();
                Date date2 = new Date();
                String userId = UserSession.getInstance().currentUserId;
                String title = ((BrowserUaEditBinding) browserUaEditPage.getBinding()).titleInput.getText().toString();
                String content = ((BrowserUaEditBinding) browserUaEditPage.getBinding()).contentInput.getText().toString();
                new BrowserUaDao(database4);
                ArrayList list = database4.select("SELECT position FROM browser_ua WHERE user_id = ? ORDER BY position desc LIMIT 1;", new Object[]{UserSession.getInstance().currentUserId});
                // new entries go after the last position, or to 0 when the list is empty
                int position;
                if (list.size() > 0) {
                    position = android.support.v4.media.c_2.e("position", (Map) list.get(0));
                } else {
                    position = -1;
                }
                // Example: if the highest stored position is 4, the new entry gets 5; with no
                // rows, -1 becomes 0.
                position++;
                new BrowserUaDao(database4);
                // New entries are inserted unselected and non-default, with create and update
                // times taken from the current clock.
                database4.execute("INSERT INTO browser_ua(uuid, user_id, title, content, selected, position, is_default, create_time, update_time) VALUES (?,?,?,?,?,?,?,?,?)", new Object[]{uuid, userId, title, content, Integer.valueOf(0), Integer.valueOf(position), Integer.valueOf(0), Long.valueOf(date.getTime()), Long.valueOf(date2.getTime())});
                database4.commit();
                ConcurrentHashMap subscribers4 = EventBus.subscribers;
                EventBus.postDelayed(new Event.BrowserUADidChange(null), 0L);
                browserUaEditPage.getStack().close();
                return;
        }
    }
}
