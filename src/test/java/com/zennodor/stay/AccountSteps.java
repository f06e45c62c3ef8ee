package com.zennodor.stay;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.module.login.InputPasswordActivity;
import databinding.LoginViewHolder;

/** Steps the account and sync tests share (those that extend it get their own server stand-in per test): the server stand-in, an account made elsewhere, sign-in through the password screen. */
abstract class AccountSteps {
    /** The server stand-in of a test class that extends this: started per test, stopped after it. */
    protected final server.StubServer stub;

    AccountSteps() throws Exception {
        stub = new server.StubServer(0).start();
    }

    @org.junit.Before
    public void freshProcess() {
        forgetEarlierProgram(false);
    }

    @org.junit.After
    public void stop() {
        stub.stop();
        forgetEarlierProgram(true);
    }

    /**
     * Forgets what an earlier test's program left in static slots (the open database helpers of its
     * data directory, the signed-in session, the registered sync tasks), as a new process would.
     */
    static void forgetEarlierProgram(boolean tasksToo) {
        try {
            for (Field f : app.storage.DbConfig.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == app.storage.DbConfig.class) {
                    f.set(null, null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        account.user.UserSession.instance = null;
        if (tasksToo) {
            app.compat.Headers.instance = null;
            app.filter.FilterManager.instance = null;
        }
    }

    /** Lays the activity's window out at phone size, as the screen would, so pagers create their pages. */
    static void layOut(Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Points the program at the stand-in and lets it start as after the consent sheet's Agree. */
    static void startProgram(server.StubServer stub) {
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
    }

    /** An account signed up on another device: mail, code (read from the stand-in) and password, straight to the server. */
    @SuppressWarnings("unchecked")
    static void signUpElsewhere(server.StubServer stub, String mail, String password) throws Exception {
        post(stub, "/user/mail-continue", Map.of("mail", mail));
        Field codes = server.StubServer.class.getDeclaredField("codes");
        codes.setAccessible(true);
        String code = ((Map<String, String[]>) codes.get(stub)).get(mail + "|sign-up")[0];
        Map<String, Object> answer = post(stub, "/user/code-validate", Map.of("mail", mail, "code", code, "type", "sign-up"));
        String token = (String) ((Map<String, Object>) answer.get("biz")).get("token");
        post(stub, "/user/sign-up", Map.of("mail", mail, "password", password, "token", token));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> post(server.StubServer stub, String path, Map<String, ?> body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.baseUrl() + "/v1/app" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8), Map.class);
    }

    /** The password screen as the mail screen opens it for a known mail: type the password, confirm. */
    static InputPasswordActivity typePassword(String mail, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPasswordActivity.class).putExtra("EMAIL", mail);
        InputPasswordActivity screen = Robolectric.buildActivity(InputPasswordActivity.class, intent).setup().get();
        ((LoginViewHolder) screen.getBinding()).passwordInput.setText(password);
        ((LoginViewHolder) screen.getBinding()).confirmButton.performClick();
        return screen;
    }

    static void signIn(String mail, String password) throws InterruptedException {
        typePassword(mail, password);
        waitForStarted(MainActivity.class);
    }

    /** Runs the main looper (where ApiClient delivers its answers) until an activity of the type is started. */
    static Intent waitForStarted(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, 10000);
        assertNotNull(type.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    static void layout(androidx.recyclerview.widget.RecyclerView view) {
        idle();
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible view showing the text name, or whose id is named name, under view. */
    static android.view.View find(android.view.View view, String name) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && name.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view.getId() != android.view.View.NO_ID && view.getId() >>> 24 == 0x7f
                && name.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fragment of that type under manager, at any depth. */
    static <T> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first view of that type under view. */
    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
