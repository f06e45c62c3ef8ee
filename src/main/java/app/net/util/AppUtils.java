/*
 * Gathers stateless static helpers for TextView ellipsizing, compound drawables and typefaces,
 * index-range checks, rounding and distance math, file creation, preallocation and opening
 * writable sinks, combining request futures under a timeout, and a limit check on
 * content-URI-triggered WorkManager workers. No method keeps state between calls; each works only
 * on its arguments and the objects they reach. The file-opening helpers route every failure
 * through sneakyThrow, so checked exceptions escape unchanged without being declared.
 * openOutputStream depends on openRandomAccessFile for plain paths and writable file URIs, and the
 * two compound-drawable helpers resolve gravity the same way so they address the same side. The
 * class also declares two abstract members, computeRect and setInteractive, for subclasses to
 * implement.
 */
package app.net.util;

import A7.FileSink;
import A7.ResponseBody;

import E.Request;

import V2.WorkSpecWrapper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.work.impl.WorkDatabase;

import app.adapter2.WorkSpecDao;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.util.FlagUtil;

import app.ui.ToastUtils;

import app.recents.b_2;

import T7.Intrinsics;

import app.util.PathUtils;

import collections.CollectionUtils;

import text.StringUtils;

import files.FileUtils;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import I.TimeoutFuture;
import I.Futures;
import I.FutureList;

import B1.MessageReplyTask;

import j0.ListenableFuture;

import H.Fallback;
import H.Transform;

import W2.WorkContinuation;

import V2.WorkConfiguration;

import y2.RoomQuery;
import y2.RoomDatabase;

public abstract class AppUtils {
    /**
     * Sets the ellipsize mode on a TextView; for marquee it also makes the view
     * selected and focusable and lets the marquee repeat indefinitely.
     */
    public static void applyEllipsize(TextView view, TextUtils.TruncateAt mode) {
        // Returning early when the mode already matches means an unchanged call touches nothing,
        // so selection and focus are only forced when the mode actually changes to marquee.
        if (view.getEllipsize() == mode) {
            return; // No change needed.
        }

        // Apply the new ellipsize mode
        view.setEllipsize(mode);

        // If we are not in marquee mode, we are done.
        if (mode != TextUtils.TruncateAt.MARQUEE) {
            return;
        }

        // In marquee mode, ensure the view is selected for the effect to run.
        if (!view.isSelected()) {
            view.setSelected(true);
        }

        // Ensure the view can receive focus for the marquee to start.
        if (!view.isFocusable()) {
            view.setFocusable(true);
        }

        // Set the marquee to repeat indefinitely.
        view.setMarqueeRepeatLimit(-1);
    }

    /**
     * Adds with plain int arithmetic, so a total past Integer.MAX_VALUE wraps around; an empty
     * array gives 0.
     */
    public static int sumArray(int[] array) {
        int result = 0;
        for (int item : array) {
            result += item;
        }
        return result;
    }

    public abstract RectF computeRect(MotionLayout layout, RectF rect);
    /**
     * Wraps each request's future with Futures.e and joins them with Futures.h into one
     * FutureList. That list is bounded by a TimeoutFuture using fallback and the 5000L limit, and
     * the timed future, reducer and the original requests go into a MessageReplyTask. Both the
     * timed future and the task pass through c_2.o, and the caller receives a single future for
     * the whole batch.
     */
    public static ListenableFuture combineFutures(List requests,
                                                  Transform reducer,
                                                  Fallback fallback
    ) {
        ArrayList describeFutures = new ArrayList< >();
        Iterator iterator = requests.iterator();
        while (iterator.hasNext()) {
            // Every element of requests must be a Request; anything else fails here with
            // ClassCastException before any future is combined.
            Request request = (Request) iterator.next();
            ListenableFuture provideToEmulatedDescribeContents = request.getFuture();
            ListenableFuture futureList = Futures.e(provideToEmulatedDescribeContents);
            describeFutures.add(futureList);
        }
        FutureList combined = Futures.h(describeFutures);
        TimeoutFuture withTimeout = new TimeoutFuture(combined, fallback, 5000L);
        ListenableFuture withTimeoutFuture = com.bumptech.glide.c_2.o(withTimeout);
        MessageReplyTask result = new MessageReplyTask(withTimeoutFuture, reducer, 1, requests);
        return com.bumptech.glide.c_2.o(result);
    }
    /**
     * Writes two lowercase hex digits per byte, so the output is always twice the input length and
     * an empty array gives "". Masking with 0xFF maps negative bytes to 128..255, and values below
     * 16 get a leading 0: byte -1 becomes 255 and "ff", byte 10 becomes "0a".
     */
    public static final String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        int length = bytes.length;
        int i = 0;
        while (i < length) {
            byte value = bytes[i];
            i++;
            int byt = value & 0xFF;
            if (byt < 16) {
                builder.append('0');
            }
            b_2.c(16);
            builder.append(Integer.toString(byt, 16));
        }
        return builder.toString();
    }
    /**
     * Passes a missing file to ToastUtils.createFile, then sets its length with
     * RandomAccessFile.setLength, which either extends or truncates it. A fileSize of zero or less
     * leaves the file as it is, and any failure while resizing is reported as an IOException with
     * the message file_allocation_error, without the original cause.
     */
    public static final void preallocateFile(File file, long fileSize) throws IOException {
        if (!file.exists()) ToastUtils.createFile(file);

        if (file.length() == fileSize) return; // 大小已正确，无需处理

        if (fileSize > 0) try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(fileSize);
        }
        catch (Exception e) {
            throw new IOException("file_allocation_error");
        }
    }
    /**
     * Checks an index range against size, testing bounds before order: start -1, end 0 throws
     * IndexOutOfBoundsException, while start 3, end 2, size 5 throws IllegalArgumentException. end
     * may equal size and start may equal end, so an empty range at the end is accepted.
     */
    public static void checkStartEndIndex(int start, int end, int size) {
        if (start < 0 || end > size) {
            throw new IndexOutOfBoundsException(
                    FlagUtil.messageBuilder(start, end, "startIndex: ", ", endIndex: ", ", size: ").append(size)
                            .toString());
        }
        if (start > end) {
            throw new IllegalArgumentException(
                    PathUtils.interleave("startIndex: ", " > endIndex: ", start, end));
        }
    }
    /**
     * Counts the requests in the continuation whose constraints carry content URI triggers, adds
     * the number of such rows already in the workspec table, and throws IllegalArgumentException
     * when the sum exceeds configuration.contentUriTriggerWorkersLimit. Example: limit 8, 6 stored
     * and 3 new gives 9 > 8, so it throws; 6 stored and 2 new gives 8 and passes.
     */
    public static final void enforceContentUriWorkerLimit(WorkDatabase workDatabase, WorkConfiguration configuration, WorkContinuation continuation) {
        Intrinsics.e(workDatabase, "workDatabase");
        Intrinsics.e(configuration, "configuration");
        Intrinsics.e(continuation, "continuation");
        // count workers with content uri trigger in 2 steps:
        // first, count all workers in the continuation list
        ArrayList continuations = CollectionUtils.arrayListOf(new WorkContinuation[]{continuation});
        int currentEnqueueOperationCount = 0;
        while (!continuations.isEmpty()) {
            if (continuations.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            WorkContinuation last = (WorkContinuation) continuations.remove(CollectionUtils.lastIndex(continuations));
            List wrappers = last.requests;
            // second, count workers with content uris in the current continuation
            int countedWorkers = 0;
            if (!wrappers.isEmpty()) {
                int count = 0;
                Iterator iterator = wrappers.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    WorkSpecWrapper it = (WorkSpecWrapper) element;

                    // Requests without content URI triggers are skipped; only the others increase
                    // count.
                    if (it.workSpec.constraints.contentUriTriggers.isEmpty()) {
                        continue;
                    }

                    // If count passes Integer.MAX_VALUE it turns negative, and this guard throws
                    // ArithmeticException instead of letting a wrapped total through.
                    if (++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                countedWorkers = count;
            }

            currentEnqueueOperationCount += countedWorkers;
            // The parent continuations are walked too, so their workers are counted.
            List parents = last.parents;
            if (parents != null) {
                continuations.addAll(parents);
            }
        }
        // With no content-URI requests in this enqueue the sum cannot grow, so the database is
        // never queried.
        if (currentEnqueueOperationCount == 0) return;

        // find the number of currently enqueued workers with content uri triggers
        // from the database
        WorkSpecDao workSpecDao = workDatabase.v();
        workSpecDao.getClass();
        // Counts rows with a non-empty content_uri_triggers column whose state is outside the
        // listed values; the query takes no bind arguments, hence the 0 passed to acquire.
        String numOfWorkersSql = "Select COUNT(*) FROM workspec WHERE LENGTH" +
                "(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)";
        RoomQuery countWorkersQuery = RoomQuery.acquire(0, numOfWorkersSql);
        RoomDatabase database = workSpecDao.a;
        database.b();
        Cursor query = database.m(countWorkersQuery, null);
        int i = 0;
        // The cursor and the query are released in finally even when reading fails; an empty
        // result leaves the stored count at 0.
        try {
            if (query.moveToFirst()) i = query.getInt(0);
        } finally {
            query.close();
            countWorkersQuery.release();
        }

        int alreadyEnqueuedWorkers = i;
        // check that currently enqueued workers and current enqueue
        // operation don't go over configured limit
        if (alreadyEnqueuedWorkers + currentEnqueueOperationCount > configuration.contentUriTriggerWorkersLimit) {
            String message = "Too many workers with contentUriTriggers are enqueued:\n" +
                    "contentUriTrigger workers limit: " + configuration.contentUriTriggerWorkersLimit + ";\n" +
                    "already enqueued count: " + alreadyEnqueuedWorkers + ";\n" +
                    "current enqueue operation count: " + currentEnqueueOperationCount + ".\n" +
                    "To address this issue you can: \n" +
                    "1. enqueue less workers or batch some of workers with content uri " +
                    "triggers together;\n" +
                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;" +
                    "\n" +
                    "Please beware that workers with content uri triggers immediately" +
                    " occupy slots in JobScheduler so no updates to content uris are missed.";
            throw new IllegalArgumentException(message);
        }
    }
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(
                    FlagUtil.messageBuilder(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size)
                            .toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(
                    PathUtils.interleave("fromIndex: ", " > toIndex: ", fromIndex, toIndex));
        }
    }
    /**
     * Helper method to determine if a TextView has any content, either text or a drawable.
     */
    public static boolean hasTextOrDrawable(TextView view) {
        // Check for text content first.
        if (!TextUtils.isEmpty(view.getText())) {
            return true;
        }

        // If no text, check for any drawables.
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                return true; // Found a drawable, so it's not empty.
            }
        }

        // No text and no drawables means it's empty.
        return false;
    }
    /**
     * Values 1 to 4 map to START, MIDDLE, END and MARQUEE; any other value, including 0 and
     * negatives, gives null, which applyEllipsize would pass straight to setEllipsize.
     */
    public static TextUtils.TruncateAt toTruncateAt(int value) {
        if (value == 1) {
            return TextUtils.TruncateAt.START;
        } else if (value == 2) {
            return TextUtils.TruncateAt.MIDDLE;
        } else if (value == 3) {
            return TextUtils.TruncateAt.END;
        } else if (value == 4) {
            return TextUtils.TruncateAt.MARQUEE;
        } else {
            return null;
        }
    }
    /**
     * Without makeUnique the path goes to ToastUtils.createFile and is returned as given. With
     * makeUnique an existing name gets " (n)" inserted before the extension, trying n = 1, 2, ...
     * until no file exists: report.pdf with report (1).pdf taken becomes report (2).pdf. That file
     * is passed to createFile and its absolute path returned.
     */
    public static final String resolveFilePath(String filePath, boolean makeUnique) throws IOException {
        Intrinsics.e(filePath, "filePath");

        if (!makeUnique) ToastUtils.createFile(new File(filePath));
        else {
            File file = new File(filePath);

            // File exists and we need to find a non-conflicting name
            if (file.exists()) {
                String parentDir = PathUtils.concat(file.getParent(), "/");
                String name = file.getName();
                Intrinsics.d(name, "getName(...)");
                // When extension is empty the candidate names are built without any dot suffix, so
                // "notes" becomes "notes (1)".
                String extension = StringUtils.substringAfterLastDot(name, "");
                String baseName = FileUtils.nameWithoutExtension(file);

                // Find a unique name by appending incrementing numbers
                int counter = 1;
                while (file.exists()) {
                    file = new File(parentDir + baseName + " (" + counter + ")"
                            + (extension.isEmpty() ? "" : "." + extension));
                    counter++;
                }
            }
            ToastUtils.createFile(file);
            // In this branch the returned path comes from getAbsolutePath, so it is absolute even
            // if filePath was relative.
            filePath = file.getAbsolutePath();
        }

        return filePath;
    }
    /**
     * Euclidean distance computed in double and narrowed to float; (0,0) to (3,4) gives 5.0.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }
    /**
     * The differences are taken in int before widening to double, so coordinates far apart near
     * the int limits wrap before squaring.
     */
    public static float distance(int x1, int y1, int x2, int y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Returns self when its key equals key according to Intrinsics.a, otherwise null.
     */
    public static Element getMatchingElement(Element self, Key key) {
        Intrinsics.e(key, "key");
        return Intrinsics.a(self.getKey(), key) ? self : null;
    }
    /**
     * Returns null in two cases: the "activity" lookup throws a RuntimeException, or the returned
     * service is not an ActivityManager.
     */
    public static final ActivityManager getActivityManager(Application application) {
        Intrinsics.e(application, "<this>");
        ActivityManager manager = null;
        try {
            Object systemService = application.getSystemService("activity");
            manager = (ActivityManager) (!(systemService instanceof ActivityManager) ? null : systemService);
        } catch (RuntimeException e) {
            // A failed service lookup leaves the result null.
        }
        return manager;
    }
    /**
     * Opens a writable FileSink for filePath. Plain paths go to openRandomAccessFile; file URIs
     * use a RandomAccessFile when the file exists and can be written, otherwise a descriptor from
     * resolver in "w" mode; content URIs always use the resolver. A null or other scheme ends in
     * FileNotFoundException, and every failure is rethrown unchanged.
     */
    public static final ResponseBody openOutputStream(String filePath, ContentResolver resolver) {
        try {
            Intrinsics.e(filePath, "filePath");
            if (!ToastUtils.isUri(filePath)) return openRandomAccessFile(new File(filePath));

            Uri uri = Uri.parse(filePath);
            String scheme = uri.getScheme();

            if (scheme != null) {
                // The hash switch only preselects a case; the equals check inside each case
                // confirms the scheme, and a mismatch breaks out to the fallback throw.
                switch (scheme.hashCode()) {
                    case 3143036:
                        if (scheme.equals("file")) {
                            File file = new File(String.valueOf(uri.getPath()));
                            if (file.exists() && file.canWrite()) {
                                // return File (RandomAccessFile)
                                return openRandomAccessFile(file);
                            }

                            // A null descriptor from the resolver is turned into
                            // FileNotFoundException instead of being used.
                            ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");
                            if (pfd == null) {
                                throw new FileNotFoundException(uri + " file_not_found");
                            }
                            FileDescriptor fd = pfd.getFileDescriptor();
                            Intrinsics.d(fd, "getFileDescriptor(...)");

                            // return SAF (OutputStream)
                            return new FileSink(new FileOutputStream(fd));
                        }
                        break;
                    case 951530617:
                        if (scheme.equals("content")) {
                            ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");
                            if (pfd == null) {
                                throw new FileNotFoundException(uri + " file_not_found");
                            }
                            FileDescriptor fd = pfd.getFileDescriptor();
                            Intrinsics.d(fd, "getFileDescriptor(...)");

                            // return SAF (OutputStream)
                            return new FileSink(new FileOutputStream(fd));
                        }
                        break;
                }
            }

            // Fallback for other schemes
            throw new FileNotFoundException(uri + " file_not_found");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Never creates the file: a missing file throws FileNotFoundException naming its canonical
     * path, otherwise it is opened read-write and wrapped in FileSink. An IOException from
     * getCanonicalPath is rethrown as is.
     */
    public static final FileSink openRandomAccessFile(File file) throws FileNotFoundException {
        try {
            if (!file.exists()) {
                throw new FileNotFoundException(PathUtils.concat(file.getCanonicalPath(), " file_not_found"));
            }
            return new FileSink(new RandomAccessFile(file, "rw"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Resolves START and END to LEFT and RIGHT using the view's layout direction, then indexes
     * getCompoundDrawables in its left, top, right, bottom order. Gravity that resolves to
     * anything else, including combinations such as TOP|LEFT, returns null.
     */
    public static Drawable getCompoundDrawableByGravity(TextView view, int gravity) {
        Drawable[] drawables = view.getCompoundDrawables();
        int layoutDirection = view.getResources().getConfiguration().getLayoutDirection();
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);

        switch (absoluteGravity) {
            case Gravity.LEFT:
                return drawables[0];
            case Gravity.RIGHT:
                return drawables[2];
            case Gravity.TOP:
                return drawables[1];
            case Gravity.BOTTOM:
                return drawables[3];
            default:
                return null;
        }
    }
    /**
     * Style 1 gives the default bold face, 2 and 3 give monospace, and every other value the
     * default face.
     */
    public static Typeface typefaceForStyle(int style) {
        switch (style) {
            case 1:
                return Typeface.DEFAULT_BOLD;
            case 2:
            case 3:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }
    public static boolean isDebug() { return DebugConfig.enabled; }
    /**
     * Returns null when no adjusted face is made: below API 31, when fontWeightAdjustment is 0 or
     * Integer.MAX_VALUE, or when typeface is null. Otherwise the adjustment is added to the face's
     * weight, passed through c_2.e with 1 and 1000, and a new face keeps the italic flag; weight
     * 400 plus adjustment 300 gives 700 before that call.
     */
    public static Typeface adjustTypefaceWeight(
            Configuration configuration, Typeface typeface
    ) {
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        if (configuration.fontWeightAdjustment == Integer.MAX_VALUE ||
                configuration.fontWeightAdjustment == 0 ||
                typeface == null
        ) {
            return null;
        }

        int weight = typeface.getWeight();
        return Typeface.create(
                typeface,
                com.bumptech.glide.c_2.e(configuration.fontWeightAdjustment + weight, 1, 1000),
                typeface.isItalic()
        );
    }

    public abstract void setInteractive(boolean adjacent);
    /**
     * Returns EmptyCoroutineContext.INSTANCE when the element's key equals key, otherwise the element
     * unchanged.
     */
    public static CoroutineContext minusKey(Element element,
                                        Key key) {
        Intrinsics.e(key, "key");
        return Intrinsics.a(element.getKey(), key) ?
                EmptyCoroutineContext.INSTANCE :
                element;
    }
    public static void walkParents(EditorInfo outAttrs,
                                   InputConnection result,
                                   TextView textView) {
        if (result == null) return;

        if (outAttrs.hintText == null) {
            // Walks up the view hierarchy; the parents are not otherwise used.
            for (ViewParent p = textView.getParent(); p instanceof View; p = p.getParent()) {
            }
        }
    }
    /**
     * Adds plus or minus 0.5 and lets the int cast truncate toward zero, so halves round away from
     * zero: 2.5 gives 3, -2.5 gives -3, -2.4 becomes -2.9 and gives -2.
     */
    public static int roundHalfUp(float a) {
        return (int) (a + (a < 0.0F ? -0.5F : 0.5F));
    }
    /**
     * Rejects NaN, which Math.round would turn into 0; ties go toward positive infinity, so -2.5
     * gives -2, unlike roundHalfUp.
     */
    public static int roundChecked(float a) {
        if (Float.isNaN(a)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(a);
    }
    public static void setDrawableBounds(Drawable icon, int desiredWidth, int desiredHeight) {
        if (icon == null) return;

        // Case 1: Both width and height are not specified.
        if (desiredWidth <= 0 && desiredHeight <= 0) {
            // Use the icon's native intrinsic dimensions.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            return;
        }

        // Case 2: Both dimensions are specified.
        if (desiredWidth > 0 && desiredHeight > 0) {
            // Scale to the exact dimensions provided.
            // Note: This may cause distortion if aspect ratio is not preserved.
            icon.setBounds(0, 0, desiredWidth, desiredHeight);
            return;
        }

        // Case 3: Only one dimension is specified.
        // We must preserve the icon's native aspect ratio.

        int nativeWidth = icon.getIntrinsicWidth();
        int nativeHeight = icon.getIntrinsicHeight();

        // Handle cases where an icon might not have intrinsic dimensions (e.g., shapes).
        if (nativeWidth <= 0) nativeWidth = desiredWidth;
        if (nativeHeight <= 0) nativeHeight = desiredHeight;

        if (desiredWidth > 0) {
            // Only width is specified.
            // Scale height proportionally to maintain aspect ratio.
            int scaledHeight = (desiredWidth * nativeHeight) / nativeWidth;
            icon.setBounds(0, 0, desiredWidth, scaledHeight);
        } else {
            // Only height is specified (desiredHeight > 0).
            // Scale width proportionally to maintain aspect ratio.
            int scaledWidth = (desiredHeight * nativeWidth) / nativeHeight;
            icon.setBounds(0, 0, scaledWidth, desiredHeight);
        }
    }
    /**
     * A null drawable or a tintColor of 0 leaves everything untouched, so fully transparent black
     * can never be applied as a tint.
     */
    public static void tintDrawable(Drawable drawable, int tintColor) {
        if (drawable == null) return;
        if (tintColor == 0) return;

        // Make the drawable's state mutable so the color filter is not
        // shared with other drawables created from the same resource.
        drawable.mutate();

        // SRC_IN draws the tint color only where the drawable has pixels,
        // replacing the drawable's original color.
        BlendModeColorFilter colorFilter = new BlendModeColorFilter(
                tintColor,
                BlendMode.SRC_IN
        );

        // Set the color filter on the drawable.
        drawable.setColorFilter(colorFilter);
    }
    /**
     * Always replaces all four compound drawables, so a drawable on any other side is cleared, and
     * gravity that does not resolve to one side clears them all. setCompoundDrawables uses the
     * drawable's current bounds, which setDrawableBounds can set beforehand.
     */
    public static void setCompoundDrawableByGravity(TextView view, Drawable drawable, int gravity) {
        int layoutDirection = view.getResources().getConfiguration().getLayoutDirection();
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);

        switch (absoluteGravity) {
            case Gravity.LEFT:
                view.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.RIGHT:
                view.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.TOP:
                view.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.BOTTOM:
                view.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                view.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t) and is never
        // produced.
        throw (T) thrown;
    }
}
