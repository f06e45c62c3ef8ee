/*
 * Runs the app in Robolectric for a person to look at, asserting nothing. Before any activity
 * exists, it starts the local stub server, sets the API and completions URLs as system properties,
 * starts the androidx startup provider and registers a lifecycle tracker. It builds SplashActivity
 * from a launcher or VIEW intent. follow then builds every activity started in the meantime,
 * switches to the last resumed one if the program recreated an activity, and calls show, which
 * saves a numbered PNG and prints the visible text. Each name in start.click is looked up on the
 * current screen and clicked, and follow runs again after each click.
 */
package com.zennodor.stay;

import static com.zennodor.stay.AccountSteps.find;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.session.MediaSessionService;
import androidx.startup.InitializationProvider;

import com.zennodor.stay.ui.web.PlaybackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the program (README, "Start"): runs the server stand-in, launches
 * SplashActivity as the launcher does (with -Dstart.url=URL as a VIEW intent), follows the
 * activities it starts, clicks the views named in -Dstart.click (texts or id names, comma
 * separated) and saves a picture and the visible text of each screen into target/screens.
 * Not a test: run it with mvn test -Dtest=StartHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {
    /**
     * Counts saved screens and numbers the file names in order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        server.StubServer stub = new server.StubServer(0);
        stub.start();
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        System.setProperty("stay.llm.url", "http://127.0.0.1:" + stub.getPort() + "/v1/stay/llm/completions");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ResumedTracker());
        // bindService gets the media session of PlaybackService, as the system would hand it to the browser's MediaController.
        PlaybackService playback = Robolectric.buildService(PlaybackService.class).create().get();
        // Registers that binder for the PlaybackService component, so the app's bindService calls
        // receive it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        String url = System.getProperty("start.url", "");
        // An empty start.url, the default, gives a launcher MAIN intent; otherwise the URL becomes
        // the data of a VIEW intent.
        Intent intent = url.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The explicit class name sends either intent to SplashActivity and gives getComponent
        // below a value.
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.zennodor.stay.ui.SplashActivity");
        Activity activity = follow(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
        // Splitting the default empty string yields one empty name, and "a,,b" yields one too;
        // both are skipped.
        for (String name : System.getProperty("start.click", "").split(",")) {
            if (name.isEmpty()) continue;
            View view = find(activity.getWindow().getDecorView(), name);
            System.out.println("== click " + name + (view == null ? " (not found)" : ""));
            // A name that is not found is reported and skipped, and the current screen stays as it
            // is.
            if (view != null) {
                view.performClick();
                activity = follow(activity);
            }
        }
        stub.stop();
    }

    /** Lets the main looper run, starts each activity that was started meanwhile, then shows the top one. */
    private Activity follow(Activity activity) throws Exception {
        // Lets the given activity's posted work run before the started activities are read.
        idle();
        Intent next;
        // Builds and sets up each started intent in order; each of these may start more, which
        // this loop then picks up, and the last one built becomes the current activity.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== started " + type.getSimpleName() + " " + next);
            activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
        }
        // resumed is taken only when it is still alive and differs from the activity built here.
        if (resumed != null && resumed != activity && !resumed.isDestroyed()) {
            activity = resumed; // an activity the program recreated itself
        }
        show(activity);
        return activity;
    }

    /**
     * Written by ResumedTracker's callback and read by follow; null until the first activity
     * resumes.
     */
    private Activity resumed;

    /** Keeps the last resumed activity, which is the one on screen after the program recreates an activity. */
    private final class ResumedTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Only the resume callback records anything; the others do nothing.
         */
        @Override public void onActivityResumed(Activity a) { resumed = a; }
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    private void idle() {
        // Advances the main looper's clock in 20 steps of 250 ms, five seconds of looper time in
        // all, without waiting in real time.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 20; i++) {
            looper.idleFor(Duration.ofMillis(250));
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the window's root at exactly 1080 by 1920, so the drawing does not
        // depend on an earlier layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // shots is incremented first, so a third screen showing MainActivity becomes
        // 03-MainActivity.png; a file of the same name from an earlier run is overwritten.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== screen " + file + "\n" + text);
    }

    private void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; each text goes on its own line, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
