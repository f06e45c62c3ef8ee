/*
 * Scans a code with the camera, or from a picked image, and opens the decoded text in the browser.
 * onCreate configures a ScanManager with this activity as its callback and calls startScan, which
 * starts the camera provider when CAMERA is granted or requests the permission with code 134.
 * onRequestPermissionsResult retries the scan on a grant and finishes otherwise. A picked image
 * that returns with request code 1 is decoded in a coroutine by BitmapDecodeTask. handleScanResult
 * turns text into a URL, loads it into a tab and moves to BrowserActivity, and onDestroy releases
 * what the manager holds.
 */
package com.zennodor.stay.ui;

import app.action.TabManager;

import com.google.zxing.Result;
import scan.DefaultAnalyzer;

import app.bookmarks.SyncTab;

import app.click.ScanActionClickListener;
import app.click.BitmapDecodeTask;

import app.browser.tab.DeferredTask;

import app.settings.SearchEngineDao;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.camera.view.PreviewView;

import coroutines.DefaultContext;
import coroutines.CoroutineScopeKt;

import com.zennodor.stay.R;
import com.king.camera.scan.manager.AmbientLightManager;
import com.king.camera.scan.manager.BeepManager;
import com.king.logx.LogX;
import com.king.view.viewfinderview.ViewfinderView;

import host.HostLifecycleOwner;

import scanning.ScanManager;

import analysis.ScanAnalyzer;

import futures.CameraFuture;

import camera.CameraProvider;

import db.Database;

import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import account.user.UserSession;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import app.storage.DatabaseProvider;

import app.web.UrlValidator;
import app.web.ViewUtils;
import app.web.BlockPageConfig;

import options.ScanOptions;
import formats.DecodeFormats;


public final class ScanActivity extends HostLifecycleOwner {
    public static final int $stable = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Kept so onCreate can hand the same view to the scan manager; it is null when the layout has
     * no ivFlashlight.
     */
    public View flashlightButton;
    public PreviewView previewView;
    public ScanManager scanManager;

    public final void handleScanResult(Result scanResult) {
        String prefix = null;
        if (scanResult == null) {
            return;
        }
        String text = scanResult.getText();
        if (ViewUtils.looksLikeUrl(text)) {
            Intrinsics.checkNotNull(text);
            if (Uri.parse(text).getScheme() == null) {
                if (UrlValidator.isHostAddress(text)) {
                    prefix = "http://";
                } else {
                    prefix = "https://";
                }
                text = prefix.concat(text);
            }
        } else {
            try {
                new URL(text);
            } catch (Exception e) {
                Database db = DatabaseProvider.openSettingsDatabase();
                text = new SearchEngineDao(db).findSelected(UserSession.getInstance().userId).buildSearchUrl(Uri.encode(text));
                db.close();
            }
        }
        Intent intent = new Intent(this, BrowserActivity.class);
        // 65536 is the platform's no-animation flag; with overridePendingTransition(0, 0) after
        // finish, the switch to the browser has no transition animations.
        intent.setFlags(65536);
        // With no active tab a new one is created for the text; otherwise the active tab loads it
        // in place.
        if (TabManager.getInstance().activeTab == null) {
            TabManager.getInstance().setActiveTab(TabManager.createTab(text, null, null));
        } else {
            SyncTab syncTab = TabManager.getInstance().activeTab;
            if (syncTab != null) {
                syncTab.load(text);
            }
        }
        startActivity(intent);
        // Sets the same flag as MainActivity.onPostResume before this screen closes.
        BlockPageConfig.showHidden = Boolean.TRUE;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Does nothing until onCreate has built scanManager. With CAMERA granted (0) it creates the
     * analyzer only if none exists, stores the camera provider future on the manager, where
     * onDestroy finds it to release the camera, and adds a listener that runs on the main
     * executor. Without the grant it logs and requests CAMERA with code 134, which
     * onRequestPermissionsResult answers.
     */
    public final void startScan() {
        if (this.scanManager != null) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                ScanManager manager = this.scanManager;
                ScanAnalyzer analyzer = manager.analyzer;
                ComponentActivity activity = manager.activity;
                if (analyzer == null) {
                    manager.analyzer = new ScanAnalyzer(activity);
                }
                (manager.cameraProviderFuture = CameraProvider.getInstance(activity)).addListener(new DeferredTask(29, manager), ContextCompat.getMainExecutor(activity));
            } else {
                LogX.d("Camera permission not granted, requesting permission.");
                Object[] objArr = new Object[1];
                String[] strArr = {"android.permission.CAMERA"};
                objArr[0] = Arrays.toString(strArr);
                LogX.d("requestPermissions: %s", objArr);
                ActivityCompat.requestPermissions(this, strArr, 134);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result (-1) with data for request code 1 is handled; the bitmap is read here
        // on the calling thread and decoded in a coroutine on a scope built from DefaultContext,
        // and any read failure is only printed.
        if (resultCode == -1 && intent != null && requestCode == 1) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                CoroutineScopeKt.launch(CoroutineScopeKt.createScope(DefaultContext.INSTANCE), null, new BitmapDecodeTask(bitmap, this, null), 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scan);
        ViewfinderView viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        this.previewView = (PreviewView) findViewById(R.id.scanPreviewView);
        View flashlightView = findViewById(R.id.ivFlashlight);
        this.flashlightButton = flashlightView;
        if (flashlightView != null) {
            flashlightView.setOnClickListener(new ScanActionClickListener(this, 1));
        }
        this.scanManager = new ScanManager(this, this.previewView);
        ScanOptions scanOptions = new ScanOptions();
        scanOptions.fullAreaScan = true;
        scanOptions.areaRatio = 0.8f;
        scanOptions.decodeHints = DecodeFormats.DEFAULT_HINTS;
        scanOptions.analyzer = new DefaultAnalyzer();
        this.scanManager.options = scanOptions;
        View view = this.scanManager.flashlightView = this.flashlightButton;
        AmbientLightManager ambientLightManager = this.scanManager.ambientLightManager;
        if (ambientLightManager != null) {
            ambientLightManager.d = view != null;
        }
        // The manager is fully set up, with options, flashlight view and callback, before
        // startScan, which can start the camera at once when permission is already held.
        this.scanManager.callback = this;
        startScan();
        View albumView = findViewById(R.id.ivAlbum);
        if (albumView != null) {
            albumView.setOnClickListener(new ScanActionClickListener(this, 0));
        }
    }

    @Override
    public final void onDestroy() {
        ScanManager scanManager = this.scanManager;
        if (scanManager != null) {
            // Stops analysis first, then drops the flashlight view, unregisters the light sensor
            // listener when one was set up, closes the beep manager, shuts the executor down and
            // releases the camera; a failure in the release is only logged, so super.onDestroy
            // still runs.
            scanManager.isAnalyzing = false;
            scanManager.flashlightView = null;
            AmbientLightManager ambientLightManager = scanManager.ambientLightManager;
            if (ambientLightManager != null) {
                SensorManager sensorManager = ambientLightManager.a;
                if (sensorManager != null && ambientLightManager.b != null) {
                    sensorManager.unregisterListener(ambientLightManager);
                }
            }
            BeepManager beepManager = scanManager.beepManager;
            if (beepManager != null) {
                beepManager.close();
            }
            ExecutorService executorService = scanManager.executor;
            if (executorService != null) {
                executorService.shutdown();
            }
            CameraFuture cameraFuture = scanManager.cameraProviderFuture;
            if (cameraFuture != null) {
                try {
                    ((CameraProvider) cameraFuture.get()).cameraRegistry.release();
                } catch (Exception e) {
                    LogX.e(e);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 134 is handled: any granted CAMERA entry restarts startScan. No such entry,
        // including the empty result of a cancelled request, closes the screen.
        if (requestCode == 134) {
            int length = permissions.length;
            for (int index = 0; index < length; index++) {
                if ("android.permission.CAMERA".equals(permissions[index]) && grantResults[index] == 0) {
                    startScan();
                    return;
                }
            }
            finish();
            return;
        }
    }
}
