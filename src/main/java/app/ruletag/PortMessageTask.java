/*
 * Bundles several unrelated callbacks behind one class with four untyped slots (owner, arg,
 * context, extra) and a mode; each method casts the slots to the types it needs. log is the only
 * method that branches on mode: 2 sends a port response, 7 downloads resources, and anything else
 * installs a script. The constructors fill the slots differently, so the mode has to match the
 * constructor and the slot types used. Instances also create one another: onPageEvent starts a
 * sync with a mode-4 instance whose onError continues the chain, and apply builds a mode-5
 * instance whose o method holds the capture-session opening steps.
 */
package app.ruletag;

import com.zennodor.stay.R;
import B1.m_2;
import B1.r_2;
import B1.t_2;

import com.google.common.util.concurrent.ListenableFuture;

import E.b0_2;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.common.util.J_2;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import account.user.UserSession;
import db.Database;
import app.install.InstallFailureCallback;
import app.installer.InstallCallback;
import app.timeline.MultiTypeHolder;
import app.account.bind.AccountBindDialog;
import app.account.bind.ErrorDialogTask;
import app.parser.ResourceCallback;
import app.parser.ScriptParser;
import app.result.InstallResultCallback;
import app.sheet.MessageSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;
import app.storage.DatabaseProvider;
import app.storage.SyncNotifier;
import app.compat.ErrorListener;
import app.compat.LogCallback;
import app.compat.UserSyncTask;
import app.userscript.SyncRecordDao;
import app.userscript.CodeRecord;
import app.userscript.UserScript;
import app.userscript.UserScriptDao;
import app.web.HttpFetcher;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;

import g1.h0_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import r.d0_2;
import r.n0_2;

import y6.M_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class PortMessageTask implements r_2, F0.g_2, LogCallback, PageEventListener, ErrorListener, CallbackToFutureAdapter.Resolver, AsyncFunction {
    /**
     * Chooses the log branch and records which slot layout a constructor used: 2 and 8 come from
     * the dedicated constructors, and 4, 5 and 7 come through the generic one.
     */
    public final int mode;
    /**
     * Each slot holds a different type depending on the method and mode, so every method casts
     * these fields to its own expectations.
     */
    public final Object owner;
    public final Object context;
    public final Object extra;
    public final Object arg;

    /**
     * Mode-2 layout read by log: port in owner, argument array in context, extension context in
     * extra, and name in arg.
     */
    public PortMessageTask(JavaScriptAPI.ExtensionContext extensionContext,
            com.zennodor.stay.webextension.javascriptapis.Runtime.Port port, String str, Object[] objArr) {
        this.mode = 2;
        this.owner = port;
        this.context = objArr;
        this.extra = extensionContext;
        this.arg = str;
    }

    public PortMessageTask(Object owner, Object arg, Object context, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.arg = arg;
        this.context = context;
        this.extra = extra;
    }

    /**
     * Mode-8 layout read by log's default branch: URL in arg, install callback in owner, Android
     * context in context, and inline script source in extra, used when the URL is null or empty.
     */
    public PortMessageTask(String str, InstallCallback callback, Context appContext, String str2) {
        this.mode = 8;
        this.arg = str;
        this.owner = callback;
        this.context = appContext;
        this.extra = str2;
    }

    @Override
    public void onError(Error error) {
        AccountBindDialog fragment = (AccountBindDialog) owner;
        SheetPage page = (SheetPage) arg;
        // An error is reported through an ErrorToastTask run on the UI thread, and the second
        // SyncTask is not started.
        if (error != null) {
            fragment.requireActivity().runOnUiThread(new ErrorDialogTask(fragment, error, page, 3));
        } else {
            ((MessageSheetPage) page).showMessage(fragment.getString(R.string.sync_in_progress), null, false);
            Context appContext = fragment.requireContext();
            // Success updates the page's progress text, then starts the SyncTask in context with a
            // SheetSyncTask that carries the fragment, the page and the SyncTask in extra.
            SheetSyncTask task = new SheetSyncTask(fragment, page, 12, (UserSyncTask) extra);
            ((UserSyncTask) context).pullFromServer(appContext, task);
        }
    }

    @Override
    public ListenableFuture apply(Object data) {
        n0_2 captureSession = (n0_2) owner;
        CameraDevice cameraDevice = (CameraDevice) arg;
        t.m_2 openSessionImpl = (t.m_2) context;
        List initialOutputs = (List) extra;
        List deferredOutputs = (List) data;
        // When u.a is set, every session returned by b.c() gets i() before this one is opened.
        if (captureSession.u.a) {
            for (n0_2 session : (ArrayList<n0_2>) captureSession.b.c()) {
                session.i();
            }
        }
        captureSession.k("start openCaptureSession");
        Object lock = captureSession.a_5;
        ListenableFuture future;
        synchronized (lock) {
            // l is read under a_5; when it is set, the result is a failed future carrying the
            // CancellationException and the session is never registered.
            if (captureSession.l) {
                CancellationException buildInfo = new CancellationException("Opener is disabled");
                future = new I.k_2(1, buildInfo);
            } else {
                d0_2 repository = captureSession.b;
                // Registers the session in the repository's set under that repository's own lock,
                // nested inside a_5.
                synchronized (repository.c) {
                    ((LinkedHashSet) repository.f).add(captureSession);
                }
                l8.w_2 implementationOptions = new l8.w_2();
                cameraDevice.getClass();
                J3.a_2 sessionOpenerBuilder = new s.c_2();
                cameraDevice.getClass();
                sessionOpenerBuilder.a = cameraDevice;
                implementationOptions.a = sessionOpenerBuilder;
                // The mode-5 instance carries the session, initial outputs, opener holder and
                // config into its o method; the future produced is stored in g.
                ListenableFuture openFuture = com.bumptech.glide.c_2.o(
                        new PortMessageTask(captureSession, initialOutputs, implementationOptions, openSessionImpl, 5));
                captureSession.g = openFuture;
                l.f_2 closeCallback = new l.f_2(captureSession);
                H.a_2 backgroundExecutor = G.e_2.k();
                // The close callback is attached on the background executor, and the caller
                // receives I.i.e of the stored future rather than the raw one.
                openFuture.addListener(new I.h_2(openFuture, 0, closeCallback), backgroundExecutor);
                future = I.i.e(captureSession.g);
            }
        }
        return future;
    }

    @Override
    public ImmutableList c(int trackType, h0_2 trackGroups, int[] trackSelection) {
        Ordering unused = Ordering.natural(); // DefaultTrackSelector.FORMAT_VALUE_ORDERING is private in media3
        // Reads the int-array entry in context at trackType; the array must be longer than any
        // track type passed in.
        int bitrateEstimate = ((int[]) context)[trackType];
        m_2 params = (m_2) owner;
        Point boundedResolutions = (Point) extra;
        int x;
        // Viewport bounds come from extra when present, otherwise from params.i and params.j; if
        // either is Integer.MAX_VALUE, no pixel ceiling is computed.
        if (boundedResolutions != null) {
            x = boundedResolutions.x;
        } else {
            x = params.i;
        }
        int y;
        if (boundedResolutions != null) {
            y = boundedResolutions.y;
        } else {
            y = params.j;
        }
        boolean enabled = params.l;
        int maxPixels;
        if (x != Integer.MAX_VALUE && y != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int i = 0; i < trackGroups.a; i++) {
                g1.p_2 format = trackGroups.d[i];
                int width = format.u;
                if (width > 0) {
                    int height = format.v;
                    if (height > 0) {
                        int boundWidth;
                        int boundHeight;
                        // When params.l is set and the format's orientation differs from the
                        // viewport's, the bounds are swapped, so a 1080x1920 viewport is compared
                        // as 1920x1080 against a landscape format.
                        if (enabled && (width > height ? 1 : 0) != (x > y ? 1 : 0)) {
                            boundWidth = y;
                            boundHeight = x;
                        } else {
                            boundHeight = y;
                            boundWidth = x;
                        }
                        // Cross-multiplying compares aspect ratios without division; for a 640x480
                        // format in 1920x1080 bounds, 640*1080 = 691200 is less than 480*1920 =
                        // 921600, so the height takes the bound and the point becomes
                        // (J_2.g(691200, 480), 1080).
                        int scaledWidth = width * boundHeight;
                        int scaledHeight = height * boundWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(boundWidth, J_2.g(scaledHeight, width));
                        } else {
                            point = new Point(J_2.g(scaledWidth, height), boundHeight);
                        }
                        int formatWidth = format.u;
                        int pixels = formatWidth * height;
                        // A format is large enough when both sides reach 98% of the fitted point;
                        // the smallest pixel count among such formats becomes maxPixels.
                        if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        ImmutableList.Builder overrideChoices = M_2.i();
        for (int i = 0; i < trackGroups.a; i++) {
            int pixelCount = trackGroups.d[i].b();
            // With no ceiling, every group is within the viewport; otherwise a group with an
            // unknown pixel count (-1) or more pixels than maxPixels is marked outside.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            // Each t_2 receives the group index, its support value from trackSelection, arg as a
            // string, the per-type value and the viewport flag.
            overrideChoices.add(new t_2(trackType, trackGroups, i, params, trackSelection[i], (String) arg, bitrateEstimate,
                    withinViewport));
        }
        return overrideChoices.build();
    }

    @Override
    public void log(String message) {
        switch (mode) {
            case 2:
                {
                    JavaScriptAPI.ExtensionContext extensionContext = (JavaScriptAPI.ExtensionContext) extra;
                    String name = (String) arg;
                    // Hands the message to the port's static dispatchResponse together with the
                    // stored arguments, extension context and name.
                    com.zennodor.stay.webextension.javascriptapis.Runtime.Port.postToListeners(
                            (com.zennodor.stay.webextension.javascriptapis.Runtime.Port) owner, (Object[]) context,
                            extensionContext, name);
                    return;
                }
            case 7:
                {
                    ((MultiTypeHolder) owner).getClass();
                    // One database connection serves the whole loop and is closed after the last
                    // resource.
                    Database dbClient = DatabaseProvider.codeDb();
                    SyncRecordDao resourceDao = new SyncRecordDao(dbClient);
                    int index = 0;
                    while (true) {
                        ArrayList resources = (ArrayList) arg;
                        if (index >= resources.size()) {
                            break;
                        }
                        CodeRecord resource = (CodeRecord) resources.get(index);
                        int size = resources.size();
                        boolean isFinish = true;
                        // True only for the last index; with three resources, only index 2 passes
                        // true to context's onResource, which runs before the fetch.
                        boolean lastBeforeFetch = index == size - 1;
                        ((ResourceCallback) context).onResource(resource, lastBeforeFetch);
                        // Decodes the stored URL, swaps one fixed host for another, then
                        // re-encodes it while leaving the listed characters unescaped, so the
                        // URL's separators survive.
                        byte[] bytes = HttpFetcher.fetchBytes(Uri.encode(Uri.decode(resource.url)
                                .replace("update.greasyfork.org", "update.script-mirror.example"), "#:/=?-@&"));
                        // Pick the data URI type from the leading magic bytes.
                        detect: {
                            if (bytes != null) {
                                // Signature checks need at least four bytes; shorter data skips to
                                // the font or text handling below.
                                if (bytes.length >= 4) {
                                    byte first = bytes[0];
                                    if (first == -1 && bytes[1] == -40 && bytes[2] == -1
                                            || first == -119 && bytes[1] == 80 && bytes[2] == 78 && bytes[3] == 71
                                            || first == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56
                                            || first == 66 && bytes[1] == 77
                                            || first == 0 && bytes[1] == 0 && bytes[2] == 1 && bytes[3] == 0
                                            || first == 0 && bytes[1] == 0 && bytes[2] == 2 && bytes[3] == 0
                                            || first == 73 && bytes[1] == 73 && bytes[2] == 42 && bytes[3] == 0
                                            || first == 77 && bytes[1] == 77 && bytes[2] == 0 && bytes[3] == 42
                                            || first == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 12
                                            || first == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 16) {
                                        // Flag 2 is Base64.NO_WRAP, so the encoded text has no
                                        // line breaks inside the data URI.
                                        String encoded = new String(Base64.encode(bytes, 2));
                                        byte leading = bytes[0];
                                        // Repeats the guard's signature checks in the same order
                                        // to choose the MIME label prefixed to the encoded data.
                                        resource.content = leading == -1 && bytes[1] == -40 && bytes[2] == -1
                                                ? "data:image/jpeg;base64,".concat(encoded)
                                                : leading == -119 && bytes[1] == 80 && bytes[2] == 78 && bytes[3] == 71
                                                ? "data:image/png;base64,".concat(encoded)
                                                : leading == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56
                                                ? "data:image/gif;base64,".concat(encoded)
                                                : leading == 66 && bytes[1] == 77 ? "data:image/bmp;base64,".concat(encoded)
                                                : leading == 0 && bytes[1] == 0 && bytes[2] == 1 && bytes[3] == 0
                                                ? "data:image/ico;base64,".concat(encoded)
                                                : leading == 0 && bytes[1] == 0 && bytes[2] == 2 && bytes[3] == 0
                                                ? "data:image/cur;base64,".concat(encoded)
                                                : leading == 73 && bytes[1] == 73 && bytes[2] == 42 && bytes[3] == 0
                                                ? "data:image/tiff;base64,".concat(encoded)
                                                : leading == 77 && bytes[1] == 77 && bytes[2] == 0 && bytes[3] == 42
                                                ? "data:image/tiff;base64,".concat(encoded)
                                                : leading == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 12
                                                ? "data:image/ico;base64,".concat(encoded)
                                                : leading == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 16
                                                ? "data:image/ico;base64,".concat(encoded)
                                                : "data:image/png;base64,".concat(encoded);
                                        break detect;
                                    }
                                }
                                // Data that matches no signature becomes a base64 font data URI
                                // for .ttf URLs and UTF-8 text for anything else.
                                if (resource.url.endsWith(".ttf")) {
                                    resource.content = "data:font/ttf;base64,".concat(new String(Base64.encode(bytes, 2)));
                                } else {
                                    resource.content = new String(bytes, StandardCharsets.UTF_8);
                                }
                            } else {
                                // A null fetch result stores an empty string, so the resource is
                                // still inserted and extra is still notified.
                                resource.content = "";
                            }
                        }
                        resourceDao.insertCode(resource);
                        // Notifies extra after the insert, passing true only for the last
                        // resource.
                        if (index != resources.size() - 1) {
                            isFinish = false;
                        }
                        ((ResourceCallback) extra).onResource(resource, isFinish);
                        index++;
                    }
                    dbClient.close();
                    return;
                }
            default:
                {
                    InstallCallback callback = (InstallCallback) owner;
                    String url = (String) arg;
                    Context appContext = (Context) context;
                    UserScript script;
                    // A non-empty URL takes priority over the inline code in extra; progress is
                    // reported with the decoded URL, and an empty or null body ends with onFinish
                    // and the download error.
                    if (url != null && !url.isEmpty()) {
                        String decodedUrl = Uri.decode(url);
                        String mirrorUrl = decodedUrl.replace("update.greasyfork.org", "update.script-mirror.example");
                        callback.onProgress(appContext.getString(R.string.script_downloading), decodedUrl);
                        byte[] bytes = HttpFetcher.fetchBytes(Uri.encode(mirrorUrl, "#:/=?-@&"));
                        if (bytes != null && bytes.length > 0) {
                            String code = new String(bytes, StandardCharsets.UTF_8);
                            // The parser receives the decoded URL, while inline code is parsed
                            // with an empty string instead.
                            script = new ScriptParser(code, "").parse(decodedUrl);
                        } else {
                            callback.onFinish(new Error(appContext.getString(R.string.script_download_failed)));
                            return;
                        }
                    } else {
                        String code = (String) extra;
                        if (code != null && !code.isEmpty()) {
                            script = new ScriptParser(code, "").parse("");
                        } else {
                            script = null;
                        }
                    }
                    if (script != null) {
                        Database dbClient = DatabaseProvider.userScriptDb();
                        // Looks up the current user's existing copy by uuid; when one is found,
                        // its user state (active, install time, update switch, site lists, config
                        // and sort index) is copied onto the new parse and both actions become
                        // update, otherwise both become insert.
                        UserScript saved = new UserScriptDao(dbClient).getByUuid(UserSession.getInstance().currentUserId, script.uuid);
                        if (saved != null) {
                            script.active = saved.active;
                            script.createdAt = saved.createdAt;
                            script.autoUpdate = saved.autoUpdate;
                            script.whiteList = saved.whiteList;
                            script.blackList = saved.blackList;
                            script.disabledWebsites = saved.disabledWebsites;
                            script.sortIndex = saved.sortIndex;
                            script.applyLocalAction("update");
                            script.pushChangeToSync("update");
                        } else {
                            script.applyLocalAction("insert");
                            script.pushChangeToSync("insert");
                        }
                        // The script database is closed before any resource download begins.
                        dbClient.close();
                        MultiTypeHolder loader = new MultiTypeHolder(10, script);
                        ArrayList list = loader.syncCodes();
                        // With pending resources, completion is reported through the
                        // InstallResultCallback or InstallFailureCallback; with none,
                        // onFinish(null) and the change notification happen right here.
                        if (list.size() > 0) {
                            loader.dispatchResult(list, new InstallResultCallback(callback, 3, appContext),
                                    new InstallFailureCallback(25, callback));
                        } else {
                            callback.onFinish(null);
                            SyncNotifier.refresh();
                        }
                    } else {
                        // A null script, from a parse result or empty inline code, ends with this
                        // error and a change notification.
                        callback.onFinish(new Error(appContext.getString(R.string.script_invalid)));
                        SyncNotifier.refresh();
                    }
                    return;
                }
        }
    }

    @Override
    public void onPageEvent(SheetPage sheetPage, int eventType) {
        // Only event 9 from a loading page acts: it shows progress, then starts the SyncTask in
        // arg with a mode-4 instance whose onError starts the SyncTask in context.
        if (sheetPage instanceof MessageSheetPage && eventType == 9) {
            MessageSheetPage messagePage = (MessageSheetPage) sheetPage;
            Fragment fragment = (AccountBindDialog) owner;
            messagePage.showMessage(fragment.getString(R.string.script_syncing), null, false);
            Context appContext = fragment.requireContext();
            PortMessageTask task = new PortMessageTask(fragment, sheetPage, (UserSyncTask) context, (UserSyncTask) extra, 4);
            ((UserSyncTask) arg).pullFromServer(appContext, task);
        }
    }

    @Override
    public void m() {
        androidx.fragment.app.m_2 controller = (androidx.fragment.app.m_2) arg;
        T7.h_2.e(controller, "this$0");
        androidx.fragment.app.i animationInfo = (androidx.fragment.app.h_2) context;
        T7.h_2.e(animationInfo, "$animationInfo");
        androidx.fragment.app.z0_2 operation = (androidx.fragment.app.z0_2) extra;
        T7.h_2.e(operation, "$operation");
        View finalTargetView = (View) owner;
        // Clears the view's animation and ends its view transition on controller.a before
        // animationInfo.a() runs.
        finalTargetView.clearAnimation();
        controller.a.endViewTransition(finalTargetView);
        animationInfo.a();
        // Writes the cancellation line only when FragmentManager logging is enabled at level 2
        // (VERBOSE).
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation " + operation + " has been cancelled.");
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws b0_2, s.a_2 {
        n0_2 captureSession = (n0_2) owner;
        List outputs = (List) arg;
        l8.w_2 openerHolder = (l8.w_2) context;
        t.m_2 sessionConfig = (t.m_2) extra;
        // The nested blocks all lock the same a_5 monitor, which Java allows to be re-entered by
        // the same thread.
        synchronized (captureSession.a_5) {
            boolean alreadySet;
            synchronized (captureSession.a_5) {
                synchronized (captureSession.a_5) {
                    List configured = captureSession.j;
                    // Releases any surfaces recorded by an earlier open with b() and clears j
                    // before the new outputs are taken.
                    if (configured != null) {
                        for (E.d0_2 surface : (List<E.d0_2>) configured) {
                            surface.b();
                        }
                        captureSession.j = null;
                    }
                }
                boolean empty = outputs.isEmpty();
                alreadySet = false;
                if (!empty) {
                    int index = 0;
                    try {
                        // Calls d() on each output in order; if one throws, the outputs already
                        // taken are released in reverse before rethrowing, so a failure at index 2
                        // releases 1 and then 0.
                        do {
                            ((E.d0_2) outputs.get(index)).d();
                            index++;
                        } while (index < outputs.size());
                    } catch (b0_2 ex) {
                        // Release the surfaces that were already taken before the failure.
                        for (int back = index - 1; back >= 0; back--) {
                            ((E.d0_2) outputs.get(back)).b();
                        }
                        throw ex;
                    }
                }
                // Even an empty output list is recorded in j, replacing the cleared value.
                captureSession.j = outputs;
            }
            // Passes true only while h is still null, with the message that the completer may be
            // set only once.
            a.a_2.f("The openCaptureSessionCompleter can only set once!", captureSession.h == null ? true : alreadySet);
            captureSession.h = completer;
            J3.a_2 opener = (s.c_2) openerHolder.a;
            opener.getClass();
            SessionConfiguration sessionConfiguration = sessionConfig.a.a;
            sessionConfiguration.getClass();
            try {
                ((CameraDevice) opener.a).createCaptureSession(sessionConfiguration);
            } catch (CameraAccessException ex) {
                throw new s.a_2(ex);
            }
            return "openCaptureSession[session=" + captureSession + "]";
        }
    }
}
