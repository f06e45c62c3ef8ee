/*
 * Forwards calls from many unrelated callback, factory and reader interfaces to one wrapped target
 * object. The constructor used, or the kind passed in, decides what that target is, and each
 * method casts target to the type it needs, so calling a method meant for a different target fails
 * with ClassCastException. Where one interface method serves several target types, a switch on
 * kind picks the branch; kinds 1, 7, 9, 15 and 16 select branches, while 8, 11 and 21 are set by
 * constructors. The byte-reading methods use the target ByteBuffer as a cursor that advances
 * across calls.
 */
package app.cues;

import app.adapter.SegmentCallback;
import app.arch.Mapper;
import databinding.ActivityBrowserBinding;
import app.bitmap.ByteReader;
import app.bitmap.ReadPastEndException;
import app.callback.ComponentHolder;
import app.callback.MessageCallback;
import app.callback.TaskCallback;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.components.BookmarkAdapterHolder;
import ref.FragmentRef;
import app.components.ImageReaderWrapper;
import com.google.common.util.concurrent.ListenableFuture;
import app.delegate.WebStack;
import app.device.DeviceStatus;
import app.dispatch.CameraState;
import app.dispatch.ImageAvailableListener;
import app.dispatch.QualityAdapter;
import app.encoder.EncodedData;
import app.encoder.Encoder;
import app.encoder.InputBuffer;
import app.events.EventSink;
import app.filter.AppActiveWatcher;
import app.filter2.Filter;
import app.futures.ConnectCallback;
import app.futures.Futures;
import app.futures.PendingTask;
import app.futures.ServiceHub;
import app.image.ExtensionItem;
import app.image.WrappedImage;
import androidx.core.graphics.Insets;
import app.loader.AssetFetcherFactory;
import app.loader.AssetLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import com.bumptech.glide.load.model.ModelCache;
import app.loader.UriFetcherFactory;
import app.loader.UriResourceLoader;
import util.CacheControlParser;
import app.menu.MenuCallback;
import app.metadata.ImageMetadata;
import kotlin.ResultKt;
import app.result.ResultValues;
import script.ScriptApiBase;
import app.sheet.MessageSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;
import app.support.DefaultTarget;
import app.task.Completion;
import app.view.AddressBarPage;
import app.view.ToolbarHolder;
import app.view.ViewCompat2;
import androidx.core.view.WindowInsetsCompat;
import app.view.WindowInsetsListener;
import app.webview.TabCallback;

import camera.CameraInfoImpl;
import camera.surface.FrameWriter;

import com.bugsnag.android.N1_2;
import com.bugsnag.android.p_2;
import com.bugsnag.android.v_2;
import com.zennodor.stay.ui.BrowserActivity;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FabSizeAccess;
import com.google.android.material.internal.ScrimInsetsAccess;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.internal.l_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.MenuBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewBinding implements Defaults, QualityAdapter, ServiceHub, EventSink, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, ByteReader, TaskCallback, SegmentCallback, ConnectCallback, BookmarkAdapterHolder, DeviceStatus, v_2, l_2, PageEventListener, WindowInsetsListener, MenuCallback {

    /**
     * Fixed per instance; selects the branch in methods that serve several target types.
     */
    public final int kind;
    /**
     * Never reassigned; its runtime type must match the methods callers invoke.
     */
    public final Object target;

    /**
     * Nothing checks that kind and target agree; the caller must pair them.
     */
    public ViewBinding(int kind, Object type) {
        this.kind = kind;
        this.target = type;
    }

    /**
     * Kind 21. A RuntimeException from the service lookup, or a result that is not a
     * ConnectivityManager, leaves the target as N1_2.a; otherwise it is a B_2 built from the
     * manager and the callback.
     */
    public ViewBinding(Context context, p_2 callback) {
        this.kind = 21;
        ConnectivityManager connectivityManager = null;
        try {
            Object systemService = context.getSystemService("connectivity");
            connectivityManager = (ConnectivityManager) (systemService instanceof ConnectivityManager ? systemService : null);
        } catch (RuntimeException ignored) {
        }
        this.target = connectivityManager == null ? N1_2.a : new com.bugsnag.android.B_2(connectivityManager, callback);
    }

    /**
     * Kind 8 gets a ModelCache built with 500L; every other kind, including the 0 used by
     * Defaults, gets a DefaultTarget.
     */
    public ViewBinding(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.target = new ModelCache(500L);
                return;
            default:
                this.target = new DefaultTarget();
                return;
        }
    }

    /**
     * Kind 11. Switches the passed buffer to big-endian, a change visible to anyone else holding
     * it; the read methods then advance its position.
     */
    public ViewBinding(ByteBuffer buffer) {
        this.kind = 11;
        this.target = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Any Throwable from the delegate, errors included, goes to ResultKt.createFailure and its
     * return value is dropped, so this method only throws if that call does.
     */
    @Override
    public void a() {
        try {
            ((v_2) this.target).a();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * map runs synchronously on the caller's thread before wrapping, so an exception from it
     * reaches the caller directly instead of through the returned future.
     */
    @Override
    public ListenableFuture apply(Object tabId) {
        return Futures.immediate(((Mapper) this.target).map(tabId));
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean closingAll) {
        ((WebStack) this.target).closeActionMenu(menuBuilder);
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void close() {
        ((ImageReaderWrapper) this.target).close();
    }

    /**
     * Kind 15 logs the failure and aborts the FrameWriter; any other kind reports it to the
     * Encoder with error code 0.
     */
    @Override
    public void onFailure(Throwable error) {
        switch (this.kind) {
            case 15:
                CacheControlParser.error("VideoEncoderSession", "VideoEncoder configuration failed.", error);
                ((FrameWriter) this.target).abort();
                return;
            default:
                ((Encoder) this.target).handleError(0, "Unable to acquire InputBuffer.", error);
                return;
        }
    }

    /**
     * Kind 1 reports the image reader's height; otherwise the button's collapsed size, which
     * getWidth also returns, so the shape is square.
     */
    @Override
    public int getHeight() {
        switch (this.kind) {
            case 1:
                return ((ImageReaderWrapper) this.target).getHeight();
            default:
                return FabSizeAccess.getCollapsedSize((ExtendedFloatingActionButton) this.target);
        }
    }

    @Override
    public int getWidth() {
        switch (this.kind) {
            case 1:
                return ((ImageReaderWrapper) this.target).getWidth();
            default:
                return FabSizeAccess.getCollapsedSize((ExtendedFloatingActionButton) this.target);
        }
    }

    /**
     * The default branch submits an acquired InputBuffer as the final buffer of its stream.
     */
    @Override
    public void onSuccess(Object buffer) {
        switch (this.kind) {
            case 15:
                EncodedData encodedData = (EncodedData) buffer;
                return;
            default:
                InputBuffer inputBuffer = (InputBuffer) buffer;
                Encoder encoder = (Encoder) this.target;
                // The timestamp comes from the encoder's clock and is adjusted only when the
                // buffer's encoder is not realtime; the result must be non-negative.
                long timestamp = encoder.clock.currentTimeUs();
                Encoder bufferEncoder = inputBuffer.encoder;
                if (!bufferEncoder.realtime) {
                    timestamp = bufferEncoder.adjustTimestamp(timestamp);
                }
                AtomicBoolean terminated = inputBuffer.terminated;
                // Checked before each field write so a buffer already submitted or canceled is
                // rejected rather than modified.
                if (terminated.get()) {
                    throw new IllegalStateException("The buffer is submitted or canceled.");
                }
                int i = 0;
                ScriptApiBase.checkArgument(timestamp >= 0);
                inputBuffer.presentationTimeUs = timestamp;
                if (terminated.get()) {
                    throw new IllegalStateException("The buffer is submitted or canceled.");
                }
                inputBuffer.endOfStream = true;
                Completer completer = inputBuffer.completer;
                Buffer data = inputBuffer.buffer;
                // getAndSet lets only one caller queue the buffer even if another thread
                // terminates it at the same moment; the loser skips queueing and leaves the
                // completer untouched.
                if (!terminated.getAndSet(true)) {
                    try {
                        // flag 4 marks the end of the stream
                        inputBuffer.codec.queueInputBuffer(inputBuffer.index, data.position(), data.limit(), inputBuffer.presentationTimeUs, inputBuffer.endOfStream ? 4 : i);
                        // The completer gets null after a successful queue and the exception when
                        // the codec rejects the buffer.
                        completer.set(null);
                    } catch (IllegalStateException e) {
                        completer.setException(e);
                    }
                }
                // Waits on the buffer's termination future, shielded from cancellation, and runs
                // the follow-up on the encoder's executor.
                ListenableFuture future = Futures.nonCancellable(inputBuffer.terminationFuture);
                ComponentHolder componentHolder = new ComponentHolder(18, this);
                future.addListener(new PendingTask(future, i, componentHolder), encoder.executor);
                return;
        }
    }

    /**
     * Both paddings use the collapsed padding, so start and end always match.
     */
    @Override
    public int getPaddingEnd() {
        return FabSizeAccess.getCollapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getPaddingStart() {
        return FabSizeAccess.getCollapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public Surface getSurface() {
        return ((ImageReaderWrapper) this.target).getSurface();
    }

    /**
     * Big-endian: the first byte read is the high byte, so 0x12 then 0x34 give 0x1234 (4660). With
     * one byte left, that byte is consumed before the second read throws.
     */
    @Override
    public int getUInt16() throws ReadPastEndException {
        return (getUInt8() << 8) | getUInt8();
    }

    /**
     * Masking with 255 keeps the result in 0..255, so a stored byte of -1 reads as 255. An empty
     * buffer throws without moving the position.
     */
    @Override
    public short getUInt8() throws ReadPastEndException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            throw new ReadPastEndException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    /**
     * Null messages are dropped; others are posted to the activity's root view so the PendingTask
     * runs later on the UI thread instead of the caller's thread.
     */
    @Override
    public void onAppMessage(String msg) {
        if (msg != null) {
            int i = BrowserActivity.DEFAULT_VALUE;
            BrowserActivity browserActivity = (BrowserActivity) this.target;
            ((ActivityBrowserBinding) browserActivity.getBinding()).root.post(new PendingTask(msg, 4, browserActivity));
        }
    }

    /**
     * A null from the reader comes back as null through wrapCues.
     */
    @Override
    public ExtensionItem acquireLatestImage() {
        return wrapCues(((ImageReaderWrapper) this.target).acquireLatestImage());
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.m_2(1, uri, (ContentResolver) this.target);
    }

    @Override
    public int getImageFormat() {
        return ((ImageReaderWrapper) this.target).getImageFormat();
    }

    /**
     * Only event 9 on a MessageSheetPage is handled: the filter's title is shown with an empty
     * body, then a MessageCallback wrapping a TabCallback is queued on the shared HandlerQueue.
     */
    @Override
    public void onPageEvent(SheetPage page, int event) {
        if (page instanceof MessageSheetPage) {
            MessageSheetPage messageSheetPage = (MessageSheetPage) page;
            if (event == 9) {
                Filter filter = (Filter) this.target;
                messageSheetPage.showMessage(filter.title, "", false);
                AppActiveWatcher.getInstance();
                TabCallback tabCallback = new TabCallback(messageSheetPage, 4, filter);
                CompatHelper.getInstance();
                HandlerQueue handlerQueue = HandlerQueue.getDefaultQueue();
                MessageCallback messageCallback = new MessageCallback(filter, 10, tabCallback);
                handlerQueue.postToQueue(messageCallback, null);
            }
        }
    }

    @Override
    public void onComplete() {
        ((Completion) this.target).complete();
    }

    /**
     * Stores the insets in the layout's rect, creating it on first use, and passes them to e.
     * Drawing is skipped when there are no system insets or the layout's field a is null, another
     * insets pass is requested, and the consumed insets are returned.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
        if (ScrimInsetsAccess.getInsets(scrimInsetsFrameLayout) == null) {
            ScrimInsetsAccess.setInsets(scrimInsetsFrameLayout, new Rect());
        }
        ScrimInsetsAccess.getInsets(scrimInsetsFrameLayout).set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
        ScrimInsetsAccess.onInsetsChanged(scrimInsetsFrameLayout, windowInsetsCompat);
        WindowInsetsCompat impl = windowInsetsCompat;
        scrimInsetsFrameLayout.setWillNotDraw(impl.getSystemWindowInsets().equals(Insets.NONE) || ScrimInsetsAccess.getInsetForeground(scrimInsetsFrameLayout) == null);
        WeakHashMap weakHashMap = ViewCompat2.animatorMap;
        ToolbarHolder.requestApplyInsets(scrimInsetsFrameLayout);
        return impl.consumeSystemWindowInsets();
    }

    /**
     * Returns the delegate's Boolean, but true whenever the delegate throws or ResultValues
     * reports its result as a failure.
     */
    @Override
    public boolean o() {
        Object result;
        try {
            result = ((v_2) this.target).o();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Object value = Boolean.FALSE;
        Object onError = Boolean.TRUE;
        Object failure = ResultValues.exceptionOf(result);
        if (failure == null) {
            value = result;
        }
        return ((Boolean) (failure != null ? onError : value)).booleanValue();
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((ImageReaderWrapper) this.target).clearOnImageAvailableListener();
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildAssetFetcher(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.j(assetManager, assetPath, 1);
    }

    /**
     * The listener is wrapped together with this adapter in a MessageCallback before being
     * registered on the reader with the given executor.
     */
    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        ((ImageReaderWrapper) this.target).setOnImageAvailableListener(new MessageCallback(this, 1, listener), executor);
    }

    /**
     * Copies up to length bytes into bytes starting at index 0 and advances the buffer. Returns -1
     * whenever nothing is copied, which includes a length of 0 while data remains.
     */
    @Override
    public int read(byte[] bytes, int length) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int count = Math.min(length, byteBuffer.remaining());
        if (count == 0) {
            return -1;
        }
        byteBuffer.get(bytes, 0, count);
        return count;
    }

    /**
     * Returns the delegate's string, or "unknown" when it throws or ResultValues reports a
     * failure.
     */
    @Override
    public String s() {
        Object result;
        try {
            result = ((v_2) this.target).s();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Object value = "unknown";
        Object failure = ResultValues.exceptionOf(result);
        if (failure == null) {
            value = result;
        }
        return (String) (failure != null ? (String) value : result);
    }

    /**
     * Moves by at most the remaining bytes and returns the distance: 10 remaining with a count of
     * 25 skip 10. The int cast cannot overflow because the minimum never exceeds remaining().
     */
    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int skipped = (int) Math.min(byteBuffer.remaining(), count);
        byteBuffer.position(byteBuffer.position() + skipped);
        return skipped;
    }

    @Override
    public int getMaxImages() {
        return ((ImageReaderWrapper) this.target).getMaxImages();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 16:
                return super.toString() + "{fragment=" + ((FragmentRef) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Returns true whether or not the window has a callback to notify.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = ((WebStack) this.target).window.getCallback();
        if (callback != null) {
            // 108 is the action bar feature id
            callback.onMenuOpened(108, menuBuilder);
            return true;
        }
        return true;
    }

    /**
     * Builds an empty EnumSet for a type such as EnumSet<E>; the first type argument must be a
     * Class, so a raw type, wildcard or type variable throws with the type in the message.
     */
    @Override
    public Object v() {
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (type2 instanceof Class) {
            return EnumSet.noneOf((Class) type2);
        }
        throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    @Override
    public ExtensionItem acquireNextImage() {
        return wrapCues(((ImageReaderWrapper) this.target).acquireNextImage());
    }

    /**
     * Pairs the image with its width and height and with metadata holding CameraState.EMPTY and
     * the image's own timestamp; null in gives null out.
     */
    public static WrappedImage wrapCues(ExtensionItem extensionItem) {
        if (extensionItem == null) {
            return null;
        }
        CameraState cameraState = CameraState.EMPTY;
        return new WrappedImage(extensionItem, new Size(extensionItem.getWidth(), extensionItem.getHeight()), new CameraInfoImpl(new ImageMetadata(null, cameraState, extensionItem.getImageInfo().getTimestamp())));
    }

    /**
     * Square params: both sides use the collapsed size.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        return new ViewGroup.LayoutParams(FabSizeAccess.getCollapsedSize(extendedFloatingActionButton), FabSizeAccess.getCollapsedSize(extendedFloatingActionButton));
    }

    /**
     * Kind 7 wraps an AssetManager and passes this adapter along; kind 9 wraps a Context and asks
     * the registry for an Integer to AssetFileDescriptor loader; any other kind builds a
     * UriResourceLoader around this adapter.
     */
    @Override
    public Loader createLoader(LoaderRegistry registry) {
        switch (this.kind) {
            case 7:
                return new AssetLoader((AssetManager) this.target, 0, this);
            case 9:
                return new AssetLoader((Context) this.target, registry.build(Integer.class, AssetFileDescriptor.class));
            default:
                return new UriResourceLoader(this);
        }
    }

    /**
     * A null view makes this a no-op; otherwise the keyboard is hidden for the view's window token
     * with no flags.
     */
    public void hideSoftInput() {
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the view itself when it is a text editor or in edit mode; otherwise uses whatever
     * already has focus under its root, then the content view. Nothing is posted unless the chosen
     * view has window focus, and the AddressBarPage then runs later on that view's queue.
     */
    public void requestFocusOnView() {
        View focus;
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focus = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focus = view;
        }
        if (focus == null) {
            focus = view.getRootView().findViewById(android.R.id.content);
        }
        if (focus == null || !focus.hasWindowFocus()) {
            return;
        }
        focus.post(new AddressBarPage(focus, 0));
        return;
    }
}
