/*
 * Gives every registered extension a hidden background WebView in the current activity. Views are
 * cached per extension id in two maps, one for manifest version 1 and one for everything else, so
 * repeated calls reuse them: each view is detached from any old parent, added to the activity's
 * content frame, shrunk to zero size and made to load its background page. Calling it again moves
 * the cached views into whatever activity is current.
 */
package app.action;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.lifecycle.ActivityStackTracker;
import app.web.ViewUtils;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.widget.BackgroundWebView;
import com.zennodor.stay.ui.widget.OtherBackgroundWebView;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;

import T7.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class BackgroundHost {
    /**
     * Version-1 background views keyed by extension id, in the order the extensions were first
     * seen.
     */
    public static final LinkedHashMap backgroundWebViews = new LinkedHashMap<>();
    public static final LinkedHashMap otherBackgroundWebViews = new LinkedHashMap<>();

    public static void attachBackgroundViews() {
        Activity activity = ActivityStackTracker.instance.getCurrentActivity();
        final ArrayList extensions = ExtensionRegistry.getInstance().extensions;
        Intrinsics.d(extensions, "extensions");

        for (final WebExtensionContext extension : (Iterable<? extends WebExtensionContext>) extensions) {
            Integer manifestVersion = extension.manifestVersion;
            String ext = extension.extensionId;

            // A null manifest version goes this way too, so only an explicit 1 uses
            // BackgroundWebView.
            if (manifestVersion == null || manifestVersion.intValue() != 1) {
                LinkedHashMap otherEntry = otherBackgroundWebViews;
                OtherBackgroundWebView otherView = (OtherBackgroundWebView) otherEntry.get(ext);
                if (otherView == null) {
                    otherView = new OtherBackgroundWebView(activity != null ? activity : MyApp.instance);
                }

                ViewParent currentParent = otherView.getParent();

                ViewGroup parentGroup = null;
                if (currentParent instanceof ViewGroup) {
                    parentGroup = (ViewGroup)currentParent;
                }

                // Detaching first is needed because ViewGroup.addView throws when the view still
                // has a parent.
                if (parentGroup != null) {
                    parentGroup.removeView(otherView);
                }

                otherView.extensionId = ext;

                final WebExtensionContext extensionContext =
                        ExtensionRegistry.getInstance().findById(otherView.extensionId);


                if (extensionContext != null) {
                    Extension$Manifest.Background bgConfig = extensionContext.manifest.background;

                    // Only a background entry with a serviceWorker (or, manifest version 2, its
                    // scripts) gets a URL, built from the extension id; otherwise the view is
                    // attached but nothing new is loaded.
                    if (bgConfig != null && (bgConfig.serviceWorker != null || bgConfig.scripts != null && Integer.valueOf(2).equals(manifestVersion))) {
                        otherView.backgroundUrl = "https://stay-extension.local/" + otherView.extensionId + "/background.html";
                        otherView.loadUrl(otherView.backgroundUrl);
                    }
                }

                // With no current activity the view is cached but left unattached.
                if (activity != null) {
                    View decorView = ViewUtils.getDecorView2(activity);
                    if (decorView != null) {
                        ViewGroup contentFrame = decorView.findViewById(android.R.id.content);
                        if (contentFrame != null) {
                            contentFrame.addView(otherView);
                        }
                    }
                }

                // addView supplies default layout params, which are then set to zero width and
                // height; an unattached view that never had params skips both steps.
                ViewGroup.LayoutParams params = otherView.getLayoutParams();
                if (params != null) {
                    params.width = 0;
                }

                ViewGroup.LayoutParams params2 = otherView.getLayoutParams();
                if (params2 != null) {
                    params2.height = 0;
                }

                // Stored even when unattached, so the next call reuses the same view instead of
                // creating another.
                otherEntry.put(ext, otherView);
            } else {
                LinkedHashMap bgEntry = backgroundWebViews;
                BackgroundWebView bgView = (BackgroundWebView) bgEntry.get(ext);
                if (bgView == null) {
                    bgView = new BackgroundWebView(activity != null ? activity : MyApp.instance);
                }

                ViewParent currentParent = bgView.getParent();

                ViewGroup parentGroup = null;
                if (currentParent instanceof ViewGroup) {
                    parentGroup = (ViewGroup)currentParent;
                }

                if (parentGroup != null) {
                    parentGroup.removeView(bgView);
                }

                if (activity != null) {
                    View decorView = ViewUtils.getDecorView2(activity);
                    if (decorView != null) {
                        ViewGroup contentFrame = decorView.findViewById(android.R.id.content);
                        if (contentFrame != null) {
                            contentFrame.addView(bgView);
                        }
                    }
                }

                ViewGroup.LayoutParams params = bgView.getLayoutParams();
                if (params != null) {
                    params.width = 0;
                }

                ViewGroup.LayoutParams params2 = bgView.getLayoutParams();
                if (params2 != null) {
                    params2.height = 0;
                }

                // Version-1 views load the same shared asset page every call, even when reused.
                bgView.loadUrl("file:///android_asset/extensions/background.html");
                bgEntry.put(ext, bgView);
            }
        }
    }
}
