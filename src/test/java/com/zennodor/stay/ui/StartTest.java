/*
 * Robolectric tests that drive the app's start-up the way the system would, by starting
 * SplashActivity, capturing the intent it fires and building that activity from it. Consent state
 * lives in the "APP" shared preferences under POLICY_ACCEPT, which each test sets or reads
 * directly.
 */
package com.zennodor.stay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.media3.session.MediaSessionService;
import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.tabs.TabBarFragment;
import app.action.TabManager;
import com.zennodor.stay.ui.web.PlaybackService;
import app.ui.dialog.TabController;
import bindings.MainBinding;

/** The launcher path to the main screen, the first-run consent sheet, a VIEW link opening the browser. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Registers the androidx.startup provider so initializers declared for App Startup run
        // before any activity is built, as in a real process launch.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0);
    }

    /**
     * Checks that the splash screen forwards to MainActivity and finishes itself, then builds
     * MainActivity from that exact intent.
     */
    private MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Advances the main looper by one second so work the main screen posts with a delay, such
        // as showing the consent sheet, has run before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /**
     * Scans only the activity's top-level fragments; returns null when no consent sheet is
     * showing.
     */
    private TabController consentSheet(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabController) return (TabController) fragment;
        }
        return null;
    }

    @Test
    public void launcherOpensMainScreenWithThreePagesAndTabBar() {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        prefs.edit().putBoolean("POLICY_ACCEPT", true).commit();
        MainActivity main = launch();
        assertEquals(3, ((MainBinding) main.getBinding()).mainPager.getAdapter().getItemCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.zennodor.stay.R.id.bottom_tabs) instanceof TabBarFragment);
        assertNull(consentSheet(main));
    }

    @Test
    public void acceptingConsentIsRememberedAndDecliningAsksAgain() {
        // Robolectric gives each test a fresh application, so POLICY_ACCEPT is unset and the sheet
        // must appear.
        MainActivity main = launch();
        TabController sheet = consentSheet(main);
        assertNotNull(sheet);
        sheet.getBinding().consentDecline.performClick();
        // Runs whatever the click handler posted before the stored flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("POLICY_ACCEPT", false));
        assertNotNull(consentSheet(launch()));

        main = launch();
        consentSheet(main).getBinding().consentAccept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("POLICY_ACCEPT", false));
    }

    @Test
    public void viewIntentOpensTheLinkInTheBrowser() {
        prefs.edit().putBoolean("POLICY_ACCEPT", true).commit();
        // Registers the service's session binder for bindService, so a media-session connection
        // made during start-up resolves in-process.
        PlaybackService playback = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"))).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After idling, MainActivity is expected to have passed the VIEW link on to
        // BrowserActivity.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        Robolectric.buildActivity(BrowserActivity.class, browser).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("https://example.org/page", TabManager.getInstance().activeTab.url);
    }
}
