/*
 * Collects unrelated static helpers, grouped by topic. Some build web content: dispatchWebEvent
 * serializes a map to JSON and passes it to buildEventScript, which wraps it in a window
 * CustomEvent script run by the web view. Others handle HTTP caching: deciding whether a response
 * may be stored, hashing a URL and collecting Vary header names. The rest load themed drawables
 * with a fallback path, check camera capabilities, drop database triggers, read strict integers,
 * check arguments with TrimmedArgumentException and create animators and image readers. The only
 * shared state is the enabled flag, which getDrawableWithTheme clears once the themed path fails
 * with a missing class, so later calls skip it.
 */
package app.util;

import okio.BufferedSource;
import io.RequestBodies;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import media.ImageReaderWrapper;

import app.pool.PrioritizedValue;
import kotlin.io.CloseableKt;
import app.reveal.CircularRevealWidget;
import app.reveal.RevealInfo;
import app.reveal.RevealInfoEvaluator;
import app.reveal.RevealInfoProperty;
import app.startup.SupportSqliteDb;
import app.storage.BaseDao;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageReader;
import android.os.Build;
import android.util.Rational;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.appcompat.widget.I0_2;

import text.KotlinStrings;
import text.StringUtils;

import collections.builder.BuilderListIterator;
import collections.builder.ListBuilder;

import com.zennodor.stay.ui.widget.MyWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import http.CacheControl;
import http.HttpHeaders;
import http.HttpResponse;
import http.HttpUrl;

import parsers.CacheControlParser;

import reflection.ReflectionCache;

import platform.SdkVersionHolder;

import themes.ThemedContextWrapper;

import http.ExtensionRequest;
import app.util.FlagUtil;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import compat.CameraManagerCompat;

import web.WebViewBackend;

import androidx.camera.core.InitializationException;
import camera.CameraErrorWrapper;

import res.ResourcesCompatCache;

public abstract class WebViewEvaluator {
    /**
     * Starts true and is only ever cleared, so once the themed drawable path has failed with
     * NoClassDefFoundError every later call goes straight to the fallback.
     */
    public static volatile boolean enabled = true;

    public abstract Method getAccessor(Class clazz, Field parameter);

    public abstract Constructor findConstructor(Class clazz);

    public abstract String[] getPropertyNames(Class clazz);

    public abstract boolean isRecordClass(Class clazz);

    public static void addSuppressedCompat(Throwable th, Throwable exception) {
        try {
            Method method1;
            Intrinsics.checkNotNullParameter(th, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Skipping self-suppression avoids the IllegalArgumentException that
            // Throwable.addSuppressed throws when a throwable suppresses itself.
            if (th != exception) {
                Integer num = SdkVersionHolder.sdkVersion;
                // Below SDK 19 the cached reflective method is used, and nothing happens if it is
                // null. When no SDK version is recorded, the direct call is used.
                if (num != null && num.intValue() < 19) {
                    method1 = ReflectionCache.addSuppressedMethod;
                    if (method1 != null) {
                        method1.invoke(th, exception);
                    }
                } else {
                    th.addSuppressed(exception);
                }
            }
        } catch (Throwable undeclared) {
            // Reflection failures are rethrown as they are, without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    public static AnimatorSet createRevealAnimator(CircularRevealWidget toolbarImplApi16, float f, float f2, float f4) {
        ObjectAnimator ofObjectRevealInfo = ObjectAnimator.ofObject(toolbarImplApi16, RevealInfoProperty.REVEAL_INFO, RevealInfoEvaluator.INSTANCE, new RevealInfo[]{new RevealInfo(f, f2, f4)});
        RevealInfo revealInfo = toolbarImplApi16.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        // The platform reveal starts at the widget's current radius and ends at f4, centred on (f,
        // f2) cut to whole pixels. It runs alongside the object animator, which moves the widget's
        // RevealInfo to the same target.
        Animator createCircularReveal2 = ViewAnimationUtils.createCircularReveal((View) toolbarImplApi16, (int) f, (int) f2, revealInfo.radius, f4);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofObjectRevealInfo, createCircularReveal2);
        return animatorSet;
    }

    public static ImageReaderWrapper createImageReader(int i, int i2, int i4, int i6) {
        ImageReader imageReaderNewInstance = ImageReader.newInstance(i, i2, i4, i6);
        return new ImageReaderWrapper(imageReaderNewInstance);
    }

    public static ArrayList mergeWithPriority(ArrayList normalPriority, Collection highPriority) {
        Intrinsics.checkNotNullParameter(normalPriority, "normalPriority");
        // Sized for both inputs up front, so the list never grows.
        ArrayList arrayList = new ArrayList(highPriority.size() + normalPriority.size());
        Iterator it = normalPriority.iterator();
        while (it.hasNext()) {
            // Normal items are wrapped with priority 50000, and high-priority items are appended
            // as they are, after them: normal [a, b] with high [x] gives [P(50000, a), P(50000,
            // b), x].
            arrayList.add(new PrioritizedValue(50000, it.next()));
        }
        arrayList.addAll(highPriority);
        return arrayList;
    }

    public static void dispatchWebEvent(MyWebView webView, int i, Map data2) {
        String data = BaseDao.gson.toJson(data2);
        // The JSON becomes the event's detail, for example {"a":1} gives {detail: {"a":1}}, and no
        // callback is passed for the script result.
        webView.runScript(buildEventScript(i, "{detail: " + data + "}"), null);
    }

    public static final void dropFtsSyncTriggers(SupportSqliteDb supportSQLiteDatabase) {
        ListBuilder listBuilder = new ListBuilder(10);
        Cursor cursorQuery = supportSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursorQuery.moveToNext()) {
                // Trigger names are all collected and the cursor closed before any DROP runs, so
                // no statement executes while the query is still open.
                listBuilder.add(cursorQuery.getString(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // The cursor is closed with the pending exception, and the original exception
                // still propagates.
                CloseableKt.closeFinally(cursorQuery, e);
            }
        }
        CloseableKt.closeFinally(cursorQuery, null);
        listBuilder.build();
        listBuilder.isReadOnly = true;
        // An empty result iterates ListBuilder.EMPTY instead of the builder.
        ListIterator it = (listBuilder.size > 0 ? listBuilder : ListBuilder.EMPTY).listIterator(0);
        while (true) {
            BuilderListIterator builderListIterator = (BuilderListIterator) it;
            if (builderListIterator.hasNext()) {
                String name = (String) builderListIterator.next();
                Intrinsics.checkNotNullExpressionValue(name, "triggerName");
                // The prefix match is case-sensitive, so only triggers whose names start exactly
                // with room_fts_content_sync_ are dropped.
                if (KotlinStrings.startsWith(name, "room_fts_content_sync_", false)) {
                    supportSQLiteDatabase.execute("DROP TRIGGER IF EXISTS ".concat(name));
                }
            } else {
                return;
            }
        }
    }

    public static Drawable getDrawableCompat(Context context, int i) {
        return I0_2.b().c(context, i);
    }

    public static Drawable getDrawableWithTheme(Context context, Context context2, int i, Resources.Theme theme) {
        try {
            if (enabled) {
                return getThemedDrawable(context2, i, theme);
            }
        } catch (NoClassDefFoundError unused) {
            // A missing class disables the themed path for every later call and falls through to
            // the resource lookup below.
            enabled = false;
        } catch (IllegalStateException e) {
            // When both contexts belong to the same package the exception is rethrown; for a
            // foreign package a separate fallback loader is used.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return x0.c_2.b(context2, i);
        } catch (Resources.NotFoundException unused2) {
        }
        // With no theme given, the theme of the context that owns the resource is used.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal threadLocal = ResourcesCompatCache.typedValueCache;
        return z0.h_2.a(resources, i, theme);
    }

    public static String buildEventScript(int i, String str) {
        String str2;
        // Codes 1 to 20 each select one event name; for example, 7 yields a script dispatching
        // stay.sendFetchMeta.
        switch (i) {
            case 1:
                str2 = "stay.capture";
                break;
            case 2:
                str2 = "stay.capture.localOffer";
                break;
            case 3:
                str2 = "stay.capture.remoteAnswer";
                break;
            case 4:
                str2 = "stay.capture.toRemoteCandidate";
                break;
            case 5:
                str2 = "stay.capture.toLocalCandidate";
                break;
            case 6:
                str2 = "stay.capture.play";
                break;
            case 7:
                str2 = "stay.sendFetchMeta";
                break;
            case 8:
                str2 = "stay.sendPipStart";
                break;
            case 9:
                str2 = "stay.sendPipEnd";
                break;
            case 10:
                str2 = "stay.sendVideoProb";
                break;
            case 11:
                str2 = "stay.sendVideoFetchSrc";
                break;
            case 12:
                str2 = "stay.sendWebRTCRemoteAnswer";
                break;
            case 13:
                str2 = "stay.sendWebRTCAddRemoteIceCandidate";
                break;
            case 14:
                str2 = "stay.sendCaptureFrame";
                break;
            case 15:
                str2 = "stay.sendMediaBarReattach";
                break;
            case 16:
                str2 = "stay.sendResolutionDownBy";
                break;
            case 17:
                str2 = "stay.sendVideoAction";
                break;
            case 18:
                str2 = "stay.sendBlobUrl";
                break;
            case 19:
                str2 = "stay.handoff";
                break;
            case 20:
                str2 = "stay.handoff.getContinue";
                break;
            default:
                // Any other code throws NullPointerException, because throwing null does so in
                // Java.
                throw null;
        }
        // The event name and the detail expression are placed between the literal pieces of a
        // window.dispatchEvent(new CustomEvent(...)) call.
        return FlagUtil.concat("window.dispatchEvent(new CustomEvent('", str2, "', ", str, "));");
    }

    public static Rational rotateAspectRatio(int i, Rational rational) {
        // Only quarter turns of 90 or 270 swap the ratio, so 16/9 at 90 becomes 9/16; 0 and 180
        // keep 16/9 as a new Rational.
        if (i != 90 && i != 270) {
            return new Rational(rational.getNumerator(), rational.getDenominator());
        }
        return rational != null ? new Rational(rational.getDenominator(), rational.getNumerator()) : rational;
    }

    public static boolean isCameraBackwardCompatible(String str, CameraManagerCompat cameraManagerCompat) throws InitializationException {
        int[] iArr;
        // For the build fingerprint checked here, the camera counts as compatible without querying
        // its characteristics.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return true;
        }
        try {
            iArr = (int[]) cameraManagerCompat.a(str).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        } catch (CameraAccessExceptionCompat e) {
            // The compat access failure is rethrown as the method's declared exception type.
            throw new InitializationException(new CameraErrorWrapper(e));
        }
        if (iArr == null) {
            return false;
        }
        for (int i : iArr) {
            // Capability 0 is the platform's BACKWARD_COMPATIBLE constant, so any camera that
            // lists it qualifies.
            if (i == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isResponseCacheable(HttpResponse httpResponse, ExtensionRequest extensionRequest) {
        Intrinsics.checkNotNullParameter(extensionRequest, "request");
        int iCode = httpResponse.code;
        // Statuses 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 pass on to the
        // no-store checks. 302 and 307 pass only with explicit caching headers, and every other
        // code returns false.
        if (iCode != 200 && iCode != 410 && iCode != 414 && iCode != 501 && iCode != 203 && iCode != 204) {
            if (iCode == 307 || iCode == 302) {
                // Redirects are only cacheable with explicit caching headers.
                if (HttpResponse.header("Expires", httpResponse) == null && httpResponse.cacheControl().c == -1 && !httpResponse.cacheControl().f && !httpResponse.cacheControl().e) {
                    return false;
                }
            } else if (iCode != 308 && iCode != 404 && iCode != 405) {
                switch (iCode) {
                    case 300:
                    case 301:
                        break;
                    default:
                        return false;
                }
            }
        }
        // A no-store directive on either the response or the request forbids caching, whatever the
        // status.
        if (httpResponse.cacheControl().noStore) {
            return false;
        }
        CacheControl cacheControl = (CacheControl) extensionRequest.cacheControl;
        if (cacheControl == null) {
            int defaultValue = CacheControl.n;
            // The request's cache control is parsed from its headers once and stored on the
            // request, so later calls reuse it.
            CacheControl cacheControlParse = CacheControlParser.parse((HttpHeaders) extensionRequest.headers);
            extensionRequest.cacheControl = cacheControlParse;
            cacheControl = cacheControlParse;
        }
        return !cacheControl.noStore;
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            // The thrown exception drops this class's frames, so its trace starts at the caller.
            throw new TrimmedArgumentException("Must be true");
        }
    }

    public static String urlMd5(HttpUrl httpUrl) {
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        RequestBodies instance = RequestBodies.instance;
        // Produces the lowercase hex MD5 digest of the UTF-8 bytes of httpUrl.h, for use as a
        // stable cache key.
        return WebViewBackend.encodeUtf8(httpUrl.h).digest("MD5").hex();
    }

    public static Drawable getThemedDrawable(Context context, int i, Resources.Theme theme) {
        if (theme != null) {
            // A non-null theme is applied through a wrapper context whose configuration comes from
            // the theme's resources, so the drawable resolves theme attributes against it.
            ThemedContextWrapper themedContextWrapper = new ThemedContextWrapper(context);
            themedContextWrapper.theme = theme;
            themedContextWrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = themedContextWrapper;
        }
        return getDrawableCompat(context, i);
    }

    /**
     * No-op hook that subclasses may override.
     */
    public void onFabAttached(FloatingActionButton floatingActionButton) {
    }

    /**
     * No-op hook that subclasses may override.
     */
    public void onInit() {
    }

    public static void checkNotEmpty(String str) {
        // Null and "" are rejected, but whitespace-only strings such as " " pass.
        if (str == null || str.length() == 0) {
            throw new TrimmedArgumentException("String must not be empty");
        }
    }

    public static void checkNotEmptyWithMessage(String str, String msg) {
        if (str == null || str.length() == 0) {
            throw new TrimmedArgumentException(msg);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new TrimmedArgumentException("Object must not be null");
        }
    }

    public static int readStrictInt(BufferedSource bufferedSource) {
        try {
            try {
                long decimalLong = bufferedSource.readDecimalLong();
                String utf8 = bufferedSource.readUtf8LineStrict(Long.MAX_VALUE);
                // The value must lie in 0 to 2147483647 with nothing left over: 3000000000 fails
                // the range check, and a value followed by text "x" fails with a message showing
                // the digits then x.
                if (0 > decimalLong || decimalLong > 2147483647L || utf8.length() > 0) {
                    throw new IOException("expected an int but was \"" + decimalLong + utf8 + '\"');
                }
                return (int) decimalLong;
            } catch (NumberFormatException e) {
                // A malformed number surfaces as IOException, keeping its message.
                throw new IOException(e.getMessage());
            }
        } catch (Throwable th) {
            // Checked exceptions escape without being declared on this method.
            throw sneakyThrow(th);
        }
    }

    public static Set getVaryFields(HttpHeaders httpHeaders) {
        int i = 0;
        int size = httpHeaders.size();
        TreeSet treeSet = null;
        while (i < size) {
            // Header names match case-insensitively, and every Vary header contributes its fields.
            if ("Vary".equalsIgnoreCase(httpHeaders.name(i))) {
                String strValue = httpHeaders.value(i);
                if (treeSet == null) {
                    Comparator CASE_INSENSITIVE_ORDER = String.CASE_INSENSITIVE_ORDER;
                    Intrinsics.checkNotNullExpressionValue(CASE_INSENSITIVE_ORDER, "CASE_INSENSITIVE_ORDER");
                    // The set is created only when a Vary header exists, and ignores case, so
                    // "Accept-Encoding, accept-encoding" keeps a single entry.
                    treeSet = new TreeSet(CASE_INSENSITIVE_ORDER);
                }
                Iterator it = StringUtils.split(strValue, new char[]{','}).iterator();
                while (it.hasNext()) {
                    treeSet.add(StringUtils.trim((String) it.next()).toString());
                }
            }
            i++;
        }
        // With no Vary header the shared empty set is returned rather than a new TreeSet.
        return treeSet == null ? EmptySet.INSTANCE : treeSet;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
