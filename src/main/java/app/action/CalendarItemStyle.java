/*
 * Holds one class that implements many unrelated callback, factory, filter and extractor
 * interfaces, with the variant chosen by each constructor deciding what create() builds. Its
 * static helpers convert flat JSON objects to and from string maps and ExtrasMap, filter HTTP
 * header names, and strip a response body. They rethrow any failure unchecked through sneakyThrow.
 * Its instance methods keep a card's rounded background in step with its elevation and
 * compat-padding flags, then recompute the shadow padding from them. The shared instance is made
 * lazily and registers scheme entries with ToolbarHolder once.
 */
package app.action;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.cardview.widget.CardView;

import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import cache.CacheEntry;
import callbacks.ResultCallback;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Quirks;
import cameracompat.CharacteristicsCompat;
import cameracontrol.CameraController;
import cards.ExtensionKey;
import checks.Preconditions;
import collections.MapUtils;
import digest.DigestContainer;
import executor.DelayedExecutor;
import executor.SequentialExecutor;
import extractor.DummyTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import extras.ExtrasMap;
import filters.CameraFilter;
import http.HttpResponse;
import http.ResponseBuilder;
import jobs.Job;
import jobs.JobListener;
import pool.ObjectFactory;
import pool.ObjectResetter;
import res.Styleables;
import resources.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import shadow.RoundedBackground;
import shadow.ShadowMetrics;
import shape.ShapeModels;
import tasks.TaskRunnable;
import util.ToolbarHolder;
import video.MediaInitializer;

/**
 * Most interface methods here are empty or return fixed values, so one object can be handed to any
 * of these APIs.
 */
public final class CalendarItemStyle implements ResultCallback, ExtractorOutput, ObjectFactory, CameraFilter, JobListener,
        com.google.gson.internal.l_2, ObjectResetter, MediaInitializer {

    /**
     * Set only by getInstance, which builds it with variant 0.
     */
    public static CalendarItemStyle instance;
    /**
     * The constructors set this to 0, 15, 18, 21, 25 or the value passed in, and create() treats 7
     * apart from every other value.
     */
    public final int variant;

    /**
     * Keeps the JSON key order through LinkedHashMap and reads each value with getString, so
     * malformed JSON propagates as an unchecked throw instead of yielding a partial map.
     */
    public static LinkedHashMap parseJsonMap(String jsonStr) {
        try {
            Intrinsics.checkNotNullParameter(jsonStr, "jsonString");
            LinkedHashMap map = new LinkedHashMap();
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator keys = jsonObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
            return map;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword only satisfies the compiler's
            // return check.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Synchronized so that concurrent first calls build the instance and register the scheme
     * entries only once.
     */
    public static synchronized CalendarItemStyle getInstance() {
        if (instance == null) {
            CalendarItemStyle style = new CalendarItemStyle(0);
            // "tg" is given as an alias of "tbopen" before "tbopen" itself is added.
            ToolbarHolder.addSchemeAlias("tg", "tbopen");
            ToolbarHolder.addScheme("mqqapi");
            ToolbarHolder.addScheme("tbopen");
            instance = style;
        }
        return instance;
    }


    /**
     * Returns false when the name case-insensitively equals one of eight connection-level headers,
     * and true otherwise. For example "keep-alive" gives false and "Content-Type" gives true; a
     * null name also gives true, since equalsIgnoreCase(null) is false.
     */
    public static boolean isEndToEndHeader(String headerName) {
        return !"Connection".equalsIgnoreCase(headerName)
                && !"Keep-Alive".equalsIgnoreCase(headerName)
                && !"Proxy-Authenticate".equalsIgnoreCase(headerName)
                && !"Proxy-Authorization".equalsIgnoreCase(headerName)
                && !"TE".equalsIgnoreCase(headerName)
                && !"Trailers".equalsIgnoreCase(headerName)
                && !"Transfer-Encoding".equalsIgnoreCase(headerName)
                && !"Upgrade".equalsIgnoreCase(headerName);
    }

    /**
     * A null response or one without a body is returned as the same object, and otherwise a
     * rebuilt copy with a null body is returned.
     */
    public static HttpResponse clearBody(HttpResponse response) {
        if ((response != null ? response.body : null) != null) {
            ResponseBuilder builder = response.newBuilder();
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    /**
     * An empty map returns "{}" without building a JSONObject, and a key that is not a String
     * fails the cast and is rethrown.
     */
    public static String headersToJson(Map headers) {
        try {
            Intrinsics.checkNotNullParameter(headers, "headerMap");
            if (headers.isEmpty()) {
                return "{}";
            }
            JSONObject headersObj = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                headersObj.put((String) entry.getKey(), entry.getValue());
            }
            String str = headersObj.toString();
            Intrinsics.checkNotNull(str);
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works like parseJsonMap but wraps the ordered key-to-string map in an ExtrasMap.
     */
    public static ExtrasMap parseExtras(String jsonString) {
        try {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            Map resultMap = new LinkedHashMap();
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            while (keys.hasNext()) {
                String key = keys.next();
                resultMap.put(key, jsonObject.getString(key));
            }
            return new ExtrasMap(resultMap);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Iterates a MapUtils copy of extras.values rather than the map itself, and an empty map gives
     * "{}".
     */
    public static String extrasToJson(ExtrasMap extras) {
        try {
            Intrinsics.checkNotNullParameter(extras, "extras");
            Map map = extras.values;
            if (map.isEmpty()) {
                return "{}";
            }
            JSONObject jsonObject = new JSONObject();
            Map<String, Object> javaMap = MapUtils.copyOf(map);
            for (Map.Entry entry : javaMap.entrySet()) {
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
            String jsonString = jsonObject.toString();
            Intrinsics.checkNotNull(jsonString);
            return jsonString;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A styleResId of 0 is rejected before any attribute is read.
     */
    public static CalendarItemStyle fromStyleResource(Context context, int styleResId) {
        Preconditions.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray a = context.obtainStyledAttributes(styleResId, Styleables.MaterialCalendarItem);
        // Attribute indices 0, 2, 1 and 3 map to left, top, right and bottom, and a missing
        // attribute gives 0.
        int insetLeft = a.getDimensionPixelOffset(0, 0);
        int insetTop = a.getDimensionPixelOffset(2, 0);
        int insetRight = a.getDimensionPixelOffset(1, 0);
        int insetBottom = a.getDimensionPixelOffset(3, 0);

        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ResourceUtils.getColorStateList(context, a, 4);
        ResourceUtils.getColorStateList(context, a, 9);
        ResourceUtils.getColorStateList(context, a, 7);
        a.getDimensionPixelSize(8, 0);

        ShapeModels.builder(context, a.getResourceId(5, 0), a.getResourceId(6, 0)).build();
        // The TypedArray must not be read after recycle, so every attribute lookup has to stay
        // above this call.
        a.recycle();

        // The returned style carries only variant 15, and nothing read from the attributes is
        // stored in it.
        CalendarItemStyle style = new CalendarItemStyle(15);

        Preconditions.checkNonNegative(insets.left);
        Preconditions.checkNonNegative(insets.top);
        Preconditions.checkNonNegative(insets.right);
        Preconditions.checkNonNegative(insets.bottom);


        return style;
    }

    @Override
    public void onStart(Job job) {

    }

    @Override
    public TrackOutput track(int surfaceType, int numThreads) {
        return new DummyTrackOutput();
    }

    @Override
    public void seekMap(SeekMap sink) {

    }

    @Override
    public void endTracks() {

    }

    @Override
    public void initializeExtractor(MediaExtractor extractor, Object data) throws IOException {
        extractor.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever retriever, Object data) {
        retriever.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
    }

    /**
     * holder.background must be a RoundedBackground and holder.cardView a CardView. Bounds are
     * recalculated and the drawable is invalidated only when the elevation or either flag differs
     * from the stored values, but padding is always recomputed afterwards.
     */
    public void setElevation(ExtensionKey holder, float elevation) {
        RoundedBackground cardViewDelegate = (RoundedBackground) ((Drawable) holder.background);
        CardView cardView = (CardView) holder.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (elevation != cardViewDelegate.padding
                || cardViewDelegate.insetForPadding != useCompatPadding
                || cardViewDelegate.insetForRadius != preventCornerOverlap) {
            cardViewDelegate.padding = elevation;
            cardViewDelegate.insetForPadding = useCompatPadding;
            cardViewDelegate.insetForRadius = preventCornerOverlap;
            cardViewDelegate.updateBounds(null);
            cardViewDelegate.invalidateSelf();
        }
        updatePadding(holder);
    }

    /**
     * Without compat padding the shadow padding is zeroed. Otherwise each side is the ceiling of
     * the ShadowMetrics value, so a horizontal value of 3.2 gives 4 pixels on the left and on the
     * right.
     */
    public void updatePadding(ExtensionKey holder) {
        CardView cardView = (CardView) holder.cardView;
        if (!cardView.getUseCompatPadding()) {
            holder.setShadowPadding(0, 0, 0, 0);
            return;
        }
        Drawable drawable = (Drawable) holder.background;
        RoundedBackground bg = (RoundedBackground) drawable;
        float maxRadius = bg.padding;
        float rawMaxShadowRadius = bg.radius;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        int hPadding = (int) Math.ceil((double) ShadowMetrics.horizontalPadding(maxRadius, rawMaxShadowRadius, preventCornerOverlap));
        int vPadding = (int) Math.ceil((double) ShadowMetrics.verticalPadding(maxRadius, rawMaxShadowRadius, preventCornerOverlap));
        holder.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Job job) {
        job.finish();
    }

    @Override
    public void onResult(int childPosition, Serializable data) {

    }

    @Override
    public boolean accept(CameraInfo cameraInfo) {
        return false;
    }

    @Override
    public Object create() {
        switch (variant) {
            case 7:
                return new CacheEntry();
            default:
                try {
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public Object v() {
        return new ConcurrentHashMap();
    }

    @Override
    public void reset(Object data) {
        ((List) data).clear();
    }

    public CalendarItemStyle(int variant) {
        this.variant = variant;
    }

    /**
     * Gives variant 25 for either value of flag.
     */
    public CalendarItemStyle(boolean flag) {
        variant = 25;
    }

    public CalendarItemStyle(CameraController cameraControl, CharacteristicsCompat characteristics, Quirks quirks,
                             SequentialExecutor executor, DelayedExecutor scheduledExecutor) {
        // The characteristics are wrapped in a TaskRunnable with code 12 and passed to
        // com.bumptech.glide.c_2.u.
        variant = 21;
        Integer hardwareLevel = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel != null) {
            hardwareLevel.intValue();
        }
        quirks.contains(UseTorchAsFlashQuirk.class);
        com.bumptech.glide.c_2.u(new TaskRunnable(12, characteristics));
    }

    public CalendarItemStyle(int[] values, ValueAnimator animator) {
        // Gives variant 18, and neither argument is kept.
        variant = 18;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased at runtime, the original throwable is thrown unchanged
        // and callers are not forced to declare checked exceptions.
        throw (T) thrown;
    }
}
