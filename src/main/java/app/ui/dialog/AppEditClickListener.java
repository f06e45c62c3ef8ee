/*
 * Handles the two buttons of the app edit sheet, picked by the action code given at construction.
 * Action 0 opens the icon picker, and any other value saves. Saving checks the title and URL
 * inputs, and for a new app it checks the home database for a duplicate uuid and for the free-plan
 * limit. Edited apps are written straight to the apps table. New apps go to
 * AppEditFragment.saveNewApp, either at once when an icon URL is already known, or after
 * MetaScraper has looked up the URL.
 */
package app.ui.dialog;

import account.user.UserSession;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import app.account.bind.TextMessage;
import app.callback.DispatchingCallback;
import app.action.MetaScraper;
import app.sheet.PageStackController;
import app.ui.ToastUtils;
import app.web.EventBus;
import app.web.Md5Util;
import app.web.ViewUtils;
import context.AppContext;
import app.data.apps.AppPresenter;
import app.data.apps.AppEntity;
import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;
import membership.HandoffStates;
import kotlin.jvm.internal.Intrinsics;
import db.Database;
import app.storage.BaseDao;
import app.storage.DatabaseProvider;
import text.StringUtils;

public final class AppEditClickListener implements View.OnClickListener {
    /**
     * 0 opens the icon picker and any other value runs the save path; AppEditFragment wires 0 to
     * the icon area and 1 to the save button.
     */
    public final int action;
    public final AppEditFragment fragment;

    @Override
    public final void onClick(View view) {
        // Both branches compare the session plan against FREE to gate custom icons and the app
        // count.
        final HandoffStates plan = HandoffStates.FREE;
        switch (this.action) {
            case 0:
                final AppEditFragment appSheet = this.fragment;
                ViewUtils.hideKeyboard(appSheet.getBinding().urlInput);
                appSheet.getBinding().titleInput.clearFocus();
                appSheet.getBinding().urlInput.clearFocus();
                // Free-plan users get a text message page pushed on the sheet stack instead of the
                // gallery.
                if (Intrinsics.areEqual(UserSession.getInstance().plan, plan)) {
                    appSheet.getStack().push(new TextMessage(appSheet.getString(R.string.apps_custom_icon_premium)));
                } else {
                    Intent photo = new Intent();
                    photo.setAction("android.intent.action.PICK");
                    photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // AppEditFragment.onActivityResult matches request code 1001 to start the crop
                    // step.
                    appSheet.startActivityForResult(photo, 1001);
                }
                break;
            default:
                final AppEditFragment appSheet2 = this.fragment;
                Editable title = appSheet2.getBinding().titleInput.getText();
                // Each while body returns on its first pass, so this works as a guard: a null or
                // blank title stops the save with a toast.
                while (title == null || StringUtils.isBlank(title)) {
                    ToastUtils.show(AppContext.getContext().getString(R.string.apps_error_title_empty));
                    return;
                }
                Editable address = appSheet2.getBinding().urlInput.getText();
                // The URL must be non-blank and match the platform WEB_URL pattern; for example
                // "example.com" passes and "not a url" fails.
                while (address == null || StringUtils.isBlank(address) || !Patterns.WEB_URL.matcher(appSheet2.getBinding().urlInput.getText()).matches()) {
                    ToastUtils.show(AppContext.getContext().getString(R.string.apps_error_url_invalid));
                    return;
                }
                AppEntity item = appSheet2.app;
                // Only new apps are checked here, because an edited app's URL input is disabled
                // and its URL and uuid stay fixed.
                if (item == null) {
                    Database db = DatabaseProvider.homeDb();
                    new AppPresenter(db);
                    // The uuid is the MD5 of the normalized URL, the same value saveNewApp stores,
                    // so any row found means this user already saved this URL.
                    String md5 = Md5Util.md5(ViewUtils.normalizeUrl(appSheet2.getBinding().urlInput.getText().toString()));
                    if (!db.query("SELECT uuid FROM apps WHERE user_id = ? AND uuid = ?;", new Object[]{UserSession.getInstance().userId, md5}).isEmpty()) {
                        ViewUtils.showToast(R.string.apps_error_url_exists);
                        // The database is closed on each exit from this block, including both
                        // early returns.
                        db.close();
                        return;
                    }
                    // Free-plan users are capped at 12 apps: with 12 stored, adding a 13th is
                    // refused.
                    if (Intrinsics.areEqual(UserSession.getInstance().plan, plan) && new AppPresenter(db).countByUser(UserSession.getInstance().userId) >= 12) {
                        ViewUtils.showToast(R.string.apps_error_limit_exceeded);
                        db.close();
                        return;
                    }
                    db.close();
                }
                ViewUtils.hideKeyboard(appSheet2.getBinding().urlInput);
                appSheet2.getBinding().titleInput.clearFocus();
                appSheet2.getBinding().urlInput.clearFocus();
                if (item != null) {
                    Database db = DatabaseProvider.homeDb();
                    // Only the title comes from the form; icon_url is rewritten with item's
                    // current value, and the URL and uuid are left as they are.
                    item.title = appSheet2.getBinding().titleInput.getText().toString();
                    BaseDao dao = new AppPresenter(db);
                    dao.database.execSQL("UPDATE apps SET title = ?, icon_url = ?, update_time = ? WHERE user_id = ? AND uuid = ?",
                            new Object[]{item.title, item.iconUrl, android.support.v4.media.c_2.h(), item.userId, item.uuid});
                    // Default apps are updated locally only; other apps also record an "update"
                    // sync operation.
                    if (!item.isDefault) {
                        item.syncOperation("update");
                    }
                    db.close();
                    // The reload event is posted after the row is written and the database is
                    // closed.
                    EventBus.postDelayed(new Event.AppNotifyReloadData(null), 0L);
                    String str = appSheet2.initialName;
                    PageStackController controller = appSheet2.getStack();
                    // This is the same close rule AppEditFinishRunnable uses: pop this page when
                    // initialName is set, otherwise dismiss through the stack controller.
                    if (str != null) {
                        controller.pop(null);
                    } else {
                        controller.dismiss();
                    }
                } else {
                    // Loading stays on while the save goes on through saveNewApp or the scrape
                    // callback.
                    appSheet2.getBinding().saveButton.showLoading();
                    String normalizedUrl = ViewUtils.normalizeUrl(appSheet2.getBinding().urlInput.getText().toString());
                    String preset = appSheet2.iconUrl;
                    // A non-blank preset icon URL, from the constructor or from an earlier upload,
                    // lets the app be saved without a lookup.
                    boolean noIcon = preset == null || StringUtils.isBlank(preset);
                    if (!noIcon) {
                        appSheet2.saveNewApp(normalizedUrl, preset);
                        break;
                    } else {
                        // No icon chosen yet: look one up for the URL first
                        MetaScraper helper = MetaScraper.INSTANCE;
                        Context context = appSheet2.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                        // The callback gets the fragment, action code 5 and the same normalized
                        // URL that the duplicate check hashed.
                        MetaScraper.fetchAndScrape(new DispatchingCallback(appSheet2, 5, normalizedUrl), context, normalizedUrl);
                    }
                }
        }
    }

    public AppEditClickListener(AppEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
