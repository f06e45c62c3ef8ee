/*
 * Bundles one object that implements a dozen unrelated callback interfaces with static helpers
 * that stand on their own: stack-frame formatting, protocol-list encoding, fallback and
 * retry-delay choices for failed loads, surrogate-aware deletion around marker spans, and camera
 * feature-group resolution. Most interface methods return a fixed value, forward to a platform
 * call, or log a result code. The only instance state is sdkLevel, which a constructor sets once
 * and v() reads to pick a sorted set or a sorted map. getInstance creates a single shared instance
 * with level 0 on first use, under the class lock.
 */
package app.compat;

import app.dispatch.CameraSelector;
import app.dispatch.ItemProvider;
import app.dispatch.ModelRegistry;
import app.view.InsetsCompat;
import app.view.ViewHelper;
import app.view.ViewTags;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import config.ConfigListener;
import core.BufferWriter;
import kotlin.NoWhenBranchMatchedException;
import factory.CollectionFactory;
import feature.Feature;
import featuregroup.LensFeature;
import featuregroup.ResolvedFeatureGroup;
import featureutil.FeatureUtils;
import init.Initializer;
import input.EditorConnection;
import listeners.LifecycleListener;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;
import loader.DataKey;
import loader.LoaderRegistrar;
import loader.ModelLoader;
import loader.Registry;
import loader.StreamLoader;
import logging.Logger;
import media.MediaBridge;
import menu.MenuPresenter;
import com.bumptech.glide.load.Options;
import picture.PictureResource;
import policy.AbortException;
import policy.Padding;
import policy.RetryDecision;
import protocol.Protocol;
import resolution.FilteredFeature;
import resolution.ResolvedGroup;
import resolution.UnsupportedFeature;
import resolution.UnsupportedGroup;
import resolver.FeatureResolver;
import resource.ResourceHolder;
import result.ResultCallback;
import retry.NonRetryableException;
import session.FeatureSpec;
import session.SessionConfig;
import session.Settings;
import androidx.emoji2.text.EmojiSpan;
import startup.StartupHook;
import timing.FixedTimer;
import timing.Request;
import timing.Timer;
import transport.ConnectivityException;
import transport.ErrorCodeException;
import transport.HttpStatusException;
import viewmodel.ViewModelImpl;
import wrapper.ObjectWrapper;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.media.CamcorderProfile;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.i0_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;

public class CompatHelper implements ModelRegistry, Initializer, ResultCallback, LoaderRegistrar, StartupHook, MenuPresenter,
        MediaBridge, com.google.gson.internal.l_2, i0_2, LifecycleListener, ConfigListener, CollectionFactory {
    /**
     * Set by getInstance on its first call and reused on every later call.
     */
    public static CompatHelper instance;
    /**
     * Fixed per instance; v() reads it to choose which empty collection to return.
     */
    public final int sdkLevel;

    public CompatHelper(int sdkLevel) {
        this.sdkLevel = sdkLevel;
    }

    public CompatHelper(Settings settings) {
        sdkLevel = 25;
    }

    public CompatHelper() {
        sdkLevel = 22;
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashSet<>();
        new HashSet<>();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance; that instance
     * has level 0, so its v() returns a TreeMap.
     */
    public static synchronized CompatHelper getInstance() {
        if (instance == null)
            instance = new CompatHelper(0);

        return instance;
    }

    /**
     * Compares the java.vm.name system property with the exact string Dalvik; a missing property
     * gives false rather than an exception, because the literal is the receiver of equals.
     */
    public static boolean isDalvikVm() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static String formatStackFrame(StackTraceElement frame) {
        StringBuilder sb = new StringBuilder();
        sb.append(frame.getClassName());
        sb.append(".");
        sb.append(frame.getMethodName());
        if (frame.isNativeMethod()) {
            sb.append("(Native Method)");
        } else if (frame.getFileName() != null && frame.getFileName().length() > 0) {
            sb.append("(");
            sb.append(frame.getFileName());
            if (frame.getLineNumber() >= 0) {
                sb.append(":");
                sb.append(frame.getLineNumber());
            }
            sb.append(")");
        } else {
            sb.append("(Unknown Source)");
        }

        return sb.toString();
    }

    /**
     * Makes two passes: first it drops every HTTP_1_0 entry, then it maps the rest to their value
     * strings in input order. Duplicates are kept and an empty list gives an empty list. A null
     * list fails the Kotlin parameter check before any iteration.
     */
    public static ArrayList<String> toProtocolNames(List<? extends Protocol> protocols) {
        Intrinsics.checkParameterIsNotNull(protocols, "protocols");
        ArrayList scratch = new ArrayList();
        Iterator result = protocols.iterator();
        while (result.hasNext()) {
            Object protocol = result.next();
            if ((Protocol) protocol != Protocol.HTTP_1_0) {
                scratch.add(protocol);
            }
        }

        // Sized to the filtered count, so the mapping pass never has to grow the list.
        ArrayList protocolNames = new ArrayList(scratch.size());
        for (Object protocol : scratch) {
            protocolNames.add(((Protocol) protocol).value);
        }

        return protocolNames;
    }

    /**
     * Writes each name returned by toProtocolNames as its length followed by its characters, back
     * to back. A five-char name is written as 5 and then those five chars. The length comes from
     * String.length, which counts chars, not encoded bytes.
     */
    public static byte[] encodeProtocols(List<? extends Protocol> protocols) {
        Intrinsics.checkParameterIsNotNull(protocols, "protocols");
        BufferWriter sink = new BufferWriter();

        for (String protocolName : toProtocolNames(protocols)) {
            sink.writeLength(protocolName.length());
            sink.writeString(protocolName);
        }

        return sink.toBytes(sink.data);
    }

    /**
     * Returns a fallback only for an HTTP status error whose code is 403, 404, 410, 416, 500 or
     * 503; any other exception or code gives null. Option 1 is preferred, with 300000 ms (five
     * minutes). If it is not available, option 2 is used with 60000 ms (one minute). If neither is
     * available, the result is null. The exception is cast to IOException first, so any other type
     * there throws ClassCastException.
     */
    public static RetryDecision selectFallback(Padding options, LoadErrorInfo errorInfo) {
        IOException exception = (IOException) errorInfo.exception;
        if (exception instanceof HttpStatusException) {
            int statusCode = ((HttpStatusException) exception).statusCode;
            if (statusCode == 403 || statusCode == 404 || statusCode == 410 || statusCode == 416 || statusCode == 500
                    || statusCode == 503) {
                if (options.isAvailable(1)) {
                    return new RetryDecision(1, 300000L);
                }
                if (options.isAvailable(2)) {
                    return new RetryDecision(2, 60000L);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Walks the whole cause chain, so a stopping exception that is wrapped inside another
     * IOException still prevents a retry.
     */
    public static long getRetryDelayMillis(LoadErrorInfo errorInfo) {
        for (Throwable cause = (IOException) errorInfo.exception; cause != null; cause = cause.getCause()) {
            if (cause instanceof NonRetryableException || cause instanceof FileNotFoundException
                    || cause instanceof ConnectivityException || cause instanceof AbortException
                    || cause instanceof ErrorCodeException && ((ErrorCodeException) cause).errorCode == 2008) {
                // Unset time value: no retry
                return -9223372036854775807L;
            }
        }
        // In every other case the delay grows by one second per earlier failure and is capped at
        // five seconds. errorCount 1 gives 0, 3 gives 2000, and 8 gives min(7000, 5000) = 5000.
        return Math.min((errorInfo.errorCount - 1) * 1000, 5000);
    }

    @Override
    public void onLevel(int resultCode) {
    }

    /**
     * Maps a profile-installer result code to its constant name before logging. Codes 9, 12 and
     * any other unlisted code are logged with an empty message.
     */
    @Override
    public void onResult(int resultCode, Serializable extra) {
        String msg;

        switch (resultCode) {
            case 1:
                msg = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                msg = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                msg = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                msg = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                msg = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                msg = "";
                break;
        }

        // Codes 6, 7 and 8 report a failure, so they go to the error log with extra as the
        // throwable. For these codes extra must be a Throwable or null, or the cast throws.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", msg);
        } else {
            Log.e("ProfileInstaller", msg, (Throwable) extra);
        }
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Returns a new ViewModelImpl on every call, whatever class is requested.
     */
    @Override
    public f0_2 a(Class viewModelClass) {
        return new ViewModelImpl();
    }

    /**
     * Deletes text around a collapsed selection, widening the range to cover any marker spans it touches.
     * When {@code force} is set, the lengths count code points rather than chars; nothing is deleted
     * unless a marker span lies in the range.
     */
    public static boolean deleteSurroundingCharacters(EditorConnection connection, Editable editable, int beforeLength, int afterLength, boolean force) {
        boolean deleted = false;
        // A null editable, a negative length, or a selection that is missing or not collapsed
        // leaves the text unchanged and returns false.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In this mode an unpaired surrogate found while stepping sets that side to -1,
                // and the method then returns false without deleting.
                if (force) {
                    int countBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart:
                    {
                        // Out-of-range input skips the scan and falls through to the invalid
                        // marker below.
                        if (selectionStart >= 0 && textLength >= selectionStart && countBefore >= 0) {
                            invalidStart:
                            while (true) {
                                boolean isLowSurrogate = false;
                                // Steps backward one char at a time. A low surrogate sets
                                // isLowSurrogate, so the next char must be its high half, and the
                                // pair uses up one count. Example: text a followed by a surrogate
                                // pair, cursor 3, beforeLength 1. The scan reads the low half at 2
                                // and the high half at 1, the count drops to 0, and start becomes
                                // 1.
                                while (true) {
                                    if (countBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past the start clamps start to 0 unless the scan
                                    // stops in the middle of a pair, which counts as invalid.
                                    if (--selectionStart < 0) {
                                        if (isLowSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAtPos = editable.charAt(selectionStart);
                                    if (isLowSurrogate) {
                                        if (!Character.isHighSurrogate(charAtPos)) {
                                            break invalidStart;
                                        }
                                        countBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAtPos)) {
                                        countBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAtPos)) {
                                        break invalidStart;
                                    }
                                    isLowSurrogate = true;
                                }
                            }
                        }
                        // Reached only through invalidStart or bad bounds; -1 makes the range
                        // check below return false before anything is deleted.
                        selectionStart = -1;
                    }
                    int countAfter = Math.max(afterLength, 0);
                    // Holds the text length until the end position is found
                    end = editable.length();
                    // Mirrors the backward scan going forward: a high surrogate must be followed
                    // by a low one. Running off the end in the middle of a pair is invalid.
                    // Running off the end otherwise leaves end at the text length, so an oversized
                    // afterLength simply stops at the end of the text.
                    findEnd:
                    {
                        if (selectionEnd >= 0 && end >= selectionEnd && countAfter >= 0) {
                            invalidEnd:
                            while (true) {
                                boolean isHighSurrogate = false;
                                while (true) {
                                    if (countAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (isHighSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAtPos = editable.charAt(selectionEnd);
                                    if (isHighSurrogate) {
                                        if (!Character.isLowSurrogate(charAtPos)) {
                                            break invalidEnd;
                                        }
                                        countAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAtPos)) {
                                        countAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAtPos)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    isHighSurrogate = true;
                                }
                            }
                        }
                        // Marks an invalid end, so the check that follows returns false.
                        end = -1;
                    }

                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // Without force the lengths are plain chars, clamped to the text bounds. For
                    // example, cursor 2 with beforeLength 5 gives start 0.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Deletes only when getSpans reports a marker span in the range. The range is then
                // widened to cover each reported span completely, so no marker is cut in half.
                // Example: range 4 to 6 touching a span 3 to 8 deletes 3 to 8. Without such a span
                // the method returns false and the text is untouched.
                EmojiSpan[] markSpans = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (markSpans != null && markSpans.length > 0) {
                    for (EmojiSpan markSpan : markSpans) {
                        int spanStart = editable.getSpanStart(markSpan);
                        int spanEnd = editable.getSpanEnd(markSpan);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamped again to the text bounds, because widening uses raw span positions.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // Bracketing the delete lets the connection see it as a single batch.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    deleted = true;
                }
            }
        }

        return deleted;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu, boolean toggle) {

    }

    @Override
    public boolean onPrepareMenu(MenuBuilder menu) {
        return false;
    }

    @Override
    public boolean isEnabled(int menuId) {
        return false;
    }

    /**
     * Builds the loader on top of the registry's loader from DataKey to InputStream.
     */
    @Override
    public ModelLoader createLoader(Registry registry) {
        return new StreamLoader(registry.get(DataKey.class, InputStream.class), 1);
    }

    /**
     * Level 15 gets an empty TreeSet and every other level an empty TreeMap.
     */
    @Override
    public Object v() {
        switch (sdkLevel) {
            case 15:
                return new TreeSet();
            default:
                return new TreeMap();
        }
    }

    @Override
    public Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Frees the pixel memory, so the bitmap must not be drawn after this call.
     */
    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public long getTimeoutMillis(Request request) {
        return -1L;
    }

    /**
     * Uses Long.MIN_VALUE + 1, the same value that getRetryDelayMillis returns when no retry
     * should happen.
     */
    @Override
    public Timer createTimer() {
        return new FixedTimer(-9223372036854775807L);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onDuration(long duration) {
    }

    @Override
    public ItemProvider provideItem(int index) {
        return null;
    }

    /**
     * Renders the wrapped picture with a null argument and wraps the result in a PictureDrawable.
     * The holder must contain a PictureResource or the cast throws, and options are not read.
     */
    @Override
    public ResourceHolder transform(ResourceHolder resource, Options options) {
        Picture picture = ((PictureResource) resource.get()).render(null);
        PictureDrawable drawable = new PictureDrawable(picture);
        return new ObjectWrapper(drawable);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public CamcorderProfile getProfile(int videoResolution, int quality) {
        return CamcorderProfile.get(videoResolution, quality);
    }

    @Override
    public boolean hasProfile(int videoResolution, int quality) {
        return CamcorderProfile.hasProfile(videoResolution, quality);
    }

    /**
     * Adds the insets to startPadding and applies the result to the view. When the layout
     * direction is 1 (right to left), the left and right insets are swapped onto start and end.
     * startPadding is changed in place, so the sums stay in the caller's object. Example: left to
     * right, left inset 10, right inset 0, padding left 4 gives start 14.
     */
    @Override
    public InsetsCompat applyWindowInsets(View view, InsetsCompat insets, Padding startPadding) {
        int bottom = startPadding.bottom;
        startPadding.bottom = insets.getBottomInset() + bottom;
        WeakHashMap tags = ViewTags.tags;
        boolean rtl = ViewHelper.getLayoutDirection(view) == 1;
        int leftInset = insets.getLeftInset();
        int rightInset = insets.getRightInset();
        int start = startPadding.left += rtl ? rightInset : leftInset;
        int end = startPadding.right += rtl ? leftInset : rightInset;
        ViewHelper.setPadding(view, start, startPadding.top, end, startPadding.bottom);

        return insets;
    }

    /**
     * Returns null when the config has neither required nor preferred features. Otherwise the
     * checks run in order. First, any spec whose lens type is UNDEFINED fails as unsupported.
     * Next, each required feature is filtered against the specs, and the first one that reports a
     * conflict fails. Only then are the preferred features filtered: conflicting ones are dropped
     * with a log line, and the resolver runs on the ones that remain.
     */
    public static ResolvedFeatureGroup resolveFeatureGroup(CameraSelector cameraSelector, SessionConfig sessionConfig) {
        FeatureResolver featureResolver = new FeatureResolver(2, cameraSelector);
        Logger.log("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + cameraSelector.lensFacing());
        Set requiredFeatures = sessionConfig.requiredFeatures;
        boolean noRequired = requiredFeatures.isEmpty();
        ResolvedFeatureGroup resolved = null;
        List preferredFeatures = sessionConfig.preferredFeatures;
        if (!noRequired || !preferredFeatures.isEmpty()) {
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                throw new IllegalArgumentException("Must have at least one required or preferred feature");
            }
            List featureSpecs = sessionConfig.featureSpecs;
            Iterator specIterator = featureSpecs.iterator();
            Object combo;
            search:
            while (true) {
                if (!specIterator.hasNext()) {
                    Iterator requiredIterator = requiredFeatures.iterator();
                    FilteredFeature missing;
                    do {
                        if (!requiredIterator.hasNext()) {
                            ArrayList filteredPreferred = new ArrayList<>();
                            Iterator preferredIterator = preferredFeatures.iterator();
                            while (preferredIterator.hasNext()) {
                                Object element = preferredIterator.next();
                                FilteredFeature conflict = FeatureResolver.filter((Feature) element, featureSpecs);
                                if (conflict != null) {
                                    Logger.log("DefaultFeatureGroupResolver",
                                            "resolveFeatureGroup: filtered out preferred feature due to " + conflict);
                                } else {
                                    filteredPreferred.add(element);
                                }
                            }
                            Logger.log("DefaultFeatureGroupResolver",
                                    "resolveFeatureGroup: filteredPreferredFeatures = " + filteredPreferred);
                            // The resolver's outcome goes through the same type dispatch below as
                            // the early failures.
                            combo = featureResolver.resolve(sessionConfig, filteredPreferred, 0, EmptyList.INSTANCE);
                            break search;
                        }
                        missing = FeatureResolver.filter((Feature) requiredIterator.next(), featureSpecs);
                    } while (missing == null);
                    combo = missing;
                    break;
                }
                FeatureSpec spec = (FeatureSpec) specIterator.next();
                if (FeatureUtils.typeOf(spec) == LensFeature.UNDEFINED) {
                    combo = new UnsupportedFeature(spec);
                    break;
                }
            }

            // Only a resolved group is returned. Each failure kind becomes an
            // IllegalArgumentException naming the feature, plus the reason for a filtered feature.
            // Any other type throws NoWhenBranchMatchedException.
            if (combo instanceof ResolvedGroup) {
                resolved = ((ResolvedGroup) combo).group;
                Logger.log("ResolvedFeatureGroup", "resolvedFeatureGroup = " + resolved);
                return resolved;
            }
            if (combo instanceof UnsupportedGroup) {
                throw new IllegalArgumentException("Feature group is not supported");
            }
            if (combo instanceof UnsupportedFeature) {
                throw new IllegalArgumentException(((UnsupportedFeature) combo).feature + " is not supported");
            }
            if (combo instanceof FilteredFeature) {
                FilteredFeature result2 = (FilteredFeature) combo;
                throw new IllegalArgumentException(result2.feature + " must be added for " + result2.reason);
            }
            throw new NoWhenBranchMatchedException();
        }
        return resolved;
    }

    /** Maps result code 7 to Log.ERROR, everything else to Log.DEBUG. */
    public int toLogPriority(int code) {
        return code == 7 ? 6 : 3;
    }
}
