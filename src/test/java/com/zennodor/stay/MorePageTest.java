/*
 * Before each test, starts a local stub server and points the stay.api.base property at it, then
 * launches the splash and main screens and switches to the More tab. One test waits until the
 * page's startup requests stop, changes the auto-clear setting in the settings database and posts
 * two kinds of events five times. It then checks that the request counter did not move and that
 * the row's text was redrawn. The other test clicks each row, found by its label text, and checks
 * the activity and TAB extra of the intent it started.
 */
package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import account.user.UserSession;
import app.databinding.SettingsBinding;
import app.settings.ConfigDao;
import app.storage.DatabaseProvider;
import app.ui.settings.SettingsFragment;
import app.web.EventBus;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.module.more.AppearanceActivity;
import com.zennodor.stay.ui.module.more.BrowserUAActivity;
import com.zennodor.stay.util.Event;
import db.Database;

/** The More page: events redraw its rows without new requests; each row's label names what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {
    /**
     * Started in openMorePage and stopped after each test.
     */
    private server.StubServer stub;
    private MainActivity main;

    @Before
    public void openMorePage() throws Exception {
        stub = new server.StubServer(0).start();
        // Set before any activity is built, so the app's network code sees this server's address.
        System.setProperty("stay.api.base", stub.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle(1000);
        main.findViewById(R.id.more_tab).performClick();
        idle(1000);
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void eventsRedrawTheRowsWithoutAskingTheServerAgain() throws Exception {
        SettingsFragment settings = AccountSteps.fragment(main.getSupportFragmentManager(), SettingsFragment.class);
        assertNotNull(settings);
        // Let the pulls that the page started when it showed come back.
        int before;
        // Repeats 1.5 s waits until one wait passes with no new request. For example, counts of 3,
        // then 4, then 4 end the loop with before at 4.
        do {
            before = stub.requests.get();
            idle(1500);
        } while (stub.requests.get() != before);

        Database db = DatabaseProvider.settingStore();
        // Writes 2 for the auto-clear key straight into the settings store for the current user,
        // without going through the page, so only the events can make the page show it.
        new ConfigDao(db).setInt(2, UserSession.getInstance().userId, "Item_Auto_Clear_Temp_Type");
        db.close();
        for (int i = 0; i < 5; i++) {
            // A zero delay still posts each event; the idle call lets the handlers run between
            // rounds.
            EventBus.postDelayed(new Event.FilterNotifyReloadData(null), 0L);
            EventBus.postDelayed(new Event.SearchEngineDidChange(null), 0L);
            idle(500);
        }
        idle(2000);
        // An unchanged count shows that the redraws used local data only.
        assertEquals(before, stub.requests.get());
        assertEquals(settings.getAutoClearText(3), ((SettingsBinding) settings.getBinding()).autoClearText.getText().toString());
    }

    @Test
    public void eachRowOpensWhatItsLabelSays() throws Exception {
        assertOpens("Extensions", TabContainerActivity.class.getName(), 0);
        assertOpens("Content Blocker", TabContainerActivity.class.getName(), 1);
        assertOpens("Userscripts", TabContainerActivity.class.getName(), 2);
        assertOpens("Downloads", TabContainerActivity.class.getName(), 3);
        assertOpens("User Agent", BrowserUAActivity.class.getName(), -1);
        assertOpens("Appearance", AppearanceActivity.class.getName(), -1);
    }

    private void assertOpens(String label, String activity, int tab) throws Exception {
        // The row is the label's parent; a label that is not on screen makes byText return null,
        // and this line then throws.
        View row = (View) byText(main.getWindow().getDecorView(), label).getParent();
        row.performClick();
        idle(200);
        // Reads the application's queue of started activities, which collects starts made from any
        // activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(label + " opened nothing", started);
        assertEquals(label, activity, started.getComponent().getClassName());
        // A negative tab skips the extra check; a missing extra reads as -1.
        if (tab >= 0) assertEquals(label, tab, started.getIntExtra("TAB", -1));
    }

    private static TextView byText(View view, String text) {
        // contentEquals compares characters, so styled text still matches the plain label; the
        // search is depth-first and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        // Uses the wall clock: each pass advances the looper's clock by 100 ms but sleeps only 20
        // ms, so the looper's time runs several times ahead of real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
