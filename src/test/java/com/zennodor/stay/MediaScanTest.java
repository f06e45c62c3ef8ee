/*
 * Drives the app from the launcher to the main screen and taps the home page's Scan control, which
 * must start ScanActivity. It then feeds ScanActivity three album pictures written to the cache
 * directory. Each pass builds a fresh ScanActivity from the same intent, clicks the album button
 * and answers the ACTION_PICK request with a file Uri, then checks what the scanner started. The
 * decoder reads the real bytes of each PNG because of native graphics mode and the MediaStore
 * shadow.
 */
package com.zennodor.stay;

import static com.zennodor.stay.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import app.action.TabManager;
import app.tabs2.HomeFragment;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.ScanActivity;
import com.zennodor.stay.ui.SplashActivity;

/** The main screen's Scan button opens the scanner; an album picture's QR code opens its URL or searches its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScanTest.ShadowImagesMedia.class)
public class MediaScanTest {
    /** Robolectric's MediaStore.Images.Media.getBitmap answers a blank 100x100 picture; the framework decodes the Uri's bytes. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        /**
         * Replaces the framework method for every test in this class through the Config shadows
         * entry, so the scanner gets the pixels that were saved under the Uri.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Try-with-resources closes the stream once decoding ends, even when decoding throws.
            try (InputStream in = resolver.openInputStream(uri)) {
                // decodeStream answers null when the bytes are not an image, and that null is
                // returned as is.
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void setUp() {
        // Starts the androidx startup provider by hand, so the initializers it runs at app start
        // have run before the splash screen is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        // commit writes synchronously, so the flag is already stored when the start screens read
        // the APP preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
    }

    @Test
    public void scanButtonOpensScannerAndAlbumQrCodesReachTheBrowser() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Builds the main screen from the intent the splash started; if the splash started
        // nothing, getNextStartedActivity gives null and building fails.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Advances the main looper's clock by one second, so posted work such as attaching the
        // home fragment runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment home = null;
        // If several HomeFragments are attached, the last one wins; if there is none, home stays
        // null and the next assert fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) home = (HomeFragment) fragment;
        }
        assertNotNull(home);
        home.binding.actionText.performClick();
        Intent toScan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), toScan.getComponent().getClassName());

        // A URL code opens the link in the browser's tab.
        ScanActivity scan = pick(toScan, qrPicture("https://example.org/from-qr", "url.png"));
        // Blocks for up to five seconds until this scanner has started BrowserActivity; the
        // scanner must also be finishing itself.
        waitForStarted(scan, BrowserActivity.class);
        assertTrue(scan.isFinishing());
        assertEquals("https://example.org/from-qr", TabManager.getInstance().activeTab.url);

        // Plain text is searched with the selected search engine.
        scan = pick(toScan, qrPicture("stay scanner words", "text.png"));
        waitForStarted(scan, BrowserActivity.class);
        String searched = TabManager.getInstance().activeTab.url;
        // The search URL depends on the selected engine, so only its scheme and the two words are
        // checked.
        assertTrue(searched, searched.startsWith("http") && searched.contains("stay") && searched.contains("words"));

        // A picture without a code leaves the scanner open and starts nothing.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scan = pick(toScan, save(blank, "blank.png"));
        // Polls a condition that never holds, so this serves as a pause of up to 1500 ms that
        // gives the scan time to run.
        waitFor(() -> false, 1500);
        Intent next;
        // Drains everything this scanner started; only intents without a component, such as the
        // picker's ACTION_PICK, may appear, so no app screen was opened.
        while ((next = shadowOf(scan).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
        assertFalse(scan.isFinishing());
    }

    /** Opens the scanner, clicks the album button and hands the picker's answer back. */
    private static ScanActivity pick(Intent toScan, Uri picture) {
        // Each call builds a new ScanActivity, so nothing from an earlier picture carries over to
        // the next one.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan).setup().get();
        scan.findViewById(com.zennodor.stay.R.id.ivAlbum).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // receiveResult matches the recorded picker intent and calls the activity's result handler
        // with RESULT_OK and the picture's Uri as data.
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        return scan;
    }

    /**
     * Encodes the text as a 240x240 QR matrix and paints each cell: matrix.get(x, y) true gives a
     * black pixel at column x and row y, and false gives a white one.
     */
    private static Uri qrPicture(String text, String name) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return save(bitmap, name);
    }

    /**
     * Writes a lossless PNG into the app's cache dir under name and returns its file Uri; the
     * quality of 100 has no effect on PNG, and a later call with the same name overwrites the
     * file.
     */
    private static Uri save(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Each poll consumes one started intent, so intents for other activities seen before the match
     * are dropped. found is an array so the lambda can set it. Returns the first matching intent,
     * or fails after five seconds.
     */
    private static Intent waitForStarted(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        }, 5000);
        assertNotNull(type.getSimpleName() + " was not started", found[0]);
        return found[0];
    }
}
