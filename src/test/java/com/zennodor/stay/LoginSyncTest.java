package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import account.user.UserSession;
import app.beldevo.BookmarkPullTask;
import app.bookmarks.Bookmark;
import app.bookmarks.BookmarkDao;
import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.storage.DatabaseProvider;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.login.SetPasswordActivity;
import databinding.LoginCodeBinding;
import databinding.LoginStartBinding;
import databinding.SetPasswordBinding;
import db.Database;

/** Sign-up by mail and code against the server stand-in, then a bookmark push and a pull round-trip it. */
@RunWith(RobolectricTestRunner.class)
public class LoginSyncTest extends AccountSteps {
    public LoginSyncTest() throws Exception {
    }

    @Test
    public void mailCodeLoginThenBookmarkPushAndPullRoundTrip() throws Exception {
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        String mail = "reader@example.org";

        // Mail screen: type the mail, continue -> /user/mail-continue opens the code screen.
        LoginStartActivity start = Robolectric.buildActivity(LoginStartActivity.class).setup().get();
        ((LoginStartBinding) start.getBinding()).mailInput.setText(mail);
        ((LoginStartBinding) start.getBinding()).continueButton.performClick();
        Intent toCode = AccountSteps.waitForStarted(LoginCodeActivity.class);
        assertEquals(mail, toCode.getStringExtra("EMAIL"));

        // The code the stand-in "mailed" (kept in its codes map, also printed on stdout).
        Field codes = server.StubServer.class.getDeclaredField("codes");
        codes.setAccessible(true);
        String code = ((Map<String, String[]>) codes.get(stub)).get(mail + "|sign-up")[0];

        // Code screen: four digits are sent to /user/code-validate, which opens the password screen.
        LoginCodeActivity codeScreen = Robolectric.buildActivity(LoginCodeActivity.class, toCode).setup().get();
        ((LoginCodeBinding) codeScreen.getBinding()).codeInput.setText(code);
        Intent toPassword = AccountSteps.waitForStarted(SetPasswordActivity.class);
        assertNotNull(toPassword.getStringExtra("TOKEN"));

        // Password screen: submit -> /user/sign-up; the program stores the user and opens the main screen.
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, toPassword).setup().get();
        // First a confirmation that differs: refused, and the button is ready again (not left loading).
        ((SetPasswordBinding) password.getBinding()).passwordInput.setText("secret-42");
        ((SetPasswordBinding) password.getBinding()).confirmInput.setText("secret-24");
        ((SetPasswordBinding) password.getBinding()).submitButton.performClick();
        assertEquals(password.getString(com.zennodor.stay.R.string.password_invalid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(((SetPasswordBinding) password.getBinding()).submitButton.loading);
        ((SetPasswordBinding) password.getBinding()).passwordInput.setText("secret-42");
        ((SetPasswordBinding) password.getBinding()).confirmInput.setText("secret-42");
        ((SetPasswordBinding) password.getBinding()).submitButton.performClick();
        AccountSteps.waitForStarted(MainActivity.class);
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedIn());
        assertFalse(session.isGuest());
        assertEquals(mail, session.mail);
        String userId = session.currentUserId;

        // A bookmark made the way the page-info "add bookmark" action makes it: stored and queued for push.
        Bookmark bookmark = new Bookmark();
        bookmark.userId = userId;
        bookmark.title = "Example";
        bookmark.url = "https://example.org/";
        bookmark.applyChange("insert");
        bookmark.queueSyncChange("insert");
        ChangeSyncTask push = (ChangeSyncTask) Headers.getInstance().findTask("bookmark-push");
        for (int i = 0; i < 10 && (push.hasLocalChanges() || push.hasInFlightChanges()); i++) {
            push.schedule(); // a pull task holding the shared lock makes the push skip a turn
            waitFor(() -> !push.hasLocalChanges() && !push.hasInFlightChanges(), 1000);
        }
        assertFalse("push did not reach the server", push.hasLocalChanges() || push.hasInFlightChanges());

        // Fresh local state: the bookmark is removed locally only (no sync), then a full pull.
        bookmark.applyChange("delete");
        assertNull(find(userId, bookmark.uuid));
        BookmarkPullTask pull = (BookmarkPullTask) Headers.getInstance().findTask("bookmark-pull");
        pull.pullFromServer(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> !pull.isRunning(), 10000);
        assertFalse("pull did not finish", pull.isRunning());
        Bookmark back = find(userId, bookmark.uuid);
        assertNotNull("bookmark did not come back from the server", back);
        assertEquals("Example", back.title);
        assertEquals("https://example.org/", back.url);
    }

    private static Bookmark find(String userId, String uuid) {
        Database db = DatabaseProvider.tabDb();
        try {
            return new BookmarkDao(db).findByUuid(userId, uuid, "");
        } finally {
            db.close();
        }
    }
}
