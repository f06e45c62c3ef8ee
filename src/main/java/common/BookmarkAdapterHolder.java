/*
 * Multi-role holder: the int kind chooses a role, and the matching constructor gives the three
 * untyped slots first, second and third their meaning for that role. Each method casts the slots
 * to the types it expects, so it works only on a holder built for its own role. Roles include a
 * weak-keyed span table under a read-write lock, Data Matrix module reading, general-purpose field
 * decoding over a bit array, WebVTT cue lookup, HDR encoder profile derivation, DRM manager
 * caching, report delivery with remote config, image header probing, line reading and a
 * delete-account popup. Some roles need calls in order: hasNextLine before nextLine,
 * onCreateContent before onConfirm.
 */
package common;

import com.zennodor.stay.R;
import support.LazyValue;

import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.EncoderProfilesProxy;

import androidx.media3.extractor.TrackOutput;

import decoder.ImageReader;

import fab.FabSize;
import fab.MeasuredFabSize;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Range;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.media3.common.util.J_2;
import androidx.window.layout.u_2;
import androidx.work.impl.WorkDatabase_Impl;

import text.KotlinStrings;

import com.bugsnag.android.B_2;
import com.bugsnag.android.DeliveryStatus;
import com.bugsnag.android.ErrorType;
import com.bugsnag.android.J0_2;
import com.bugsnag.android.K0_2;
import com.bugsnag.android.T_2;
import com.bugsnag.android.W0_2;
import com.bugsnag.android.Z_2;
import com.bugsnag.android.c0_2;
import com.bumptech.glide.load.ImageHeaderParser;
import com.zennodor.stay.ui.widget.STPopButtonLayout;
import fab.ExtendedFloatingActionButton;

import media.MediaItem;
import media.MimeTypes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;

import http.HttpResponse;

import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor;

import app.ui.dialog.DialogLauncher;

import render.RenderTarget;

import app.adapter.PopButtonCallback;
import app.adapter2.UserScriptRecordDao;

import collect.BundleUtil;
import collect.FilterSetup;

/**
 * One final class serves every role, so nothing in the type system stops a call that does not
 * match the kind. Calling, say, findSpan on a holder built for cues fails with a
 * ClassCastException at the first slot cast.
 */
public final class BookmarkAdapterHolder implements http.HttpCallback, ImageReader, transcode.ResourceTranscoder, EncoderProfilesProvider, fabsize.SizeStrategy, PopButtonCallback, androidx.media3.extractor.text.Subtitle {
    /**
     * Role code fixed at construction; decodeBitmap, getImageOrientation and getImageType also
     * branch on it, with 7 meaning a ByteBuffer source and anything else a file descriptor source.
     */
    public final int kind;
    /**
     * The three slots are untyped and reused across roles, so the same slot can be a lock in one
     * role and a list in another; check the constructor for the kind before reading or assigning
     * one.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null; the caller fills them afterwards for whatever role the kind
     * names.
     */
    public BookmarkAdapterHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Stores the three slots exactly as given, with no checks, for roles whose layout is set up by
     * the caller.
     */
    public BookmarkAdapterHolder(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 13 keeps a lifecycle registry in first and a Handler in second; postDispatchRunnable
     * later uses third for the last posted runnable.
     */
    public BookmarkAdapterHolder(LifecycleOwner provider) {
        kind = 13;
        first = new LifecycleRegistry(provider);
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        second = new Handler();
    }

    /**
     * Kind 0 keeps the database in first and two statements built over it in second and third.
     */
    public BookmarkAdapterHolder(WorkDatabase_Impl database) {
        kind = 0;
        first = database;
        new UserScriptRecordDao(database, 4);
        second = new WorkStatement(database, 2);
        third = new WorkStatement(database, 3);
    }

    /**
     * Kinds 18, 26 and 28 get their own slot layout here; any other kind gets the weak-reference
     * cache layout used by activate and cleanupActiveReference.
     */
    public BookmarkAdapterHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 18 keeps a list of state tuples in first and one end listener in third, which
            // addState attaches to every animator it records.
            case 18:
                first = new ArrayList<>();
                second = null;
                third = new anim.AnimatorEndListener(6, this);
                return;
            // Kind 26 uses first only as the monitor for getDrmSessionManager; second and third
            // start null and later cache the last DRM configuration and its manager.
            case 26:
                first = new Object();
                return;
            // Kind 28 is the span table: first is the bucket array, second the queue that receives
            // entries whose tokens are collected, and third the lock shared by every table method.
            case 28:
                // The length must stay a power of two because buckets are picked with hash &
                // (length - 1); with 8 buckets a hash of 43 lands in bucket 3.
                first = new spans.HeldEntry[8];
                second = new ReferenceQueue<>();
                third = new ReentrantReadWriteLock();
                return;
            default:
                {
                    // Starts one background thread that runs a task over this holder. first maps
                    // keys to weak references, and second is the queue those references are
                    // registered with. third, the listener that cleanupActiveReference reports to,
                    // is not set here.
                    Executor executor = Executors.newSingleThreadExecutor(new threads.NamedThreadFactory(1));
                    first = new HashMap<>();
                    second = new ReferenceQueue<>();
                    executor.execute(new tasks.IndexedRunnable(5, this));
                    return;
                }
        }
    }

    /**
     * Kind 9 checks the symbol size, finds the exactly matching version, and copies only the data
     * regions into a new matrix. The new matrix goes in first, the version in third, and an
     * equal-sized blank matrix in second to track reads.
     */
    public BookmarkAdapterHolder(barcode.BitMatrix bitMatrix) throws com.google.zxing.FormatException {
        this.kind = 9;
        int height = bitMatrix.height;
        // Height must lie between 8 and 144 and be even; any other height falls through to the
        // FormatException at the end.
        if (height >= 8 && height <= 144) {
            int heightParity = height & 1;
            if (heightParity == 0) {
                int width = bitMatrix.width;
                datamatrix.Version[] versions = datamatrix.Version.VERSIONS;
                // Width must be even as well; an odd width fails before any version is searched.
                if (heightParity != 0 || (width & 1) != 0) {
                    throw com.google.zxing.FormatException.getFormatInstance();
                }
                datamatrix.Version[] allVersions = datamatrix.Version.VERSIONS;
                // Scans the 48 versions for one whose rows and columns both match the matrix; if
                // none matches, the FormatException after the loop is thrown.
                for (int versionIndex = 0; versionIndex < 48; versionIndex++) {
                    datamatrix.Version version = allVersions[versionIndex];
                    int symbolRows = version.symbolSizeRows;
                    if (symbolRows == height) {
                        int symbolColumns = version.symbolSizeColumns;
                        if (symbolColumns == width) {
                            third = version;
                            if (bitMatrix.height != symbolRows) {
                                throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
                            }
                            // The symbol holds regionRowCount by regionColumnCount data regions,
                            // each regionRows by regionColumns modules; the output matrix joins
                            // them with no gaps between regions.
                            int regionRows = version.dataRegionSizeRows;
                            int regionRowCount = symbolRows / regionRows;
                            int regionColumns = version.dataRegionSizeColumns;
                            int regionColumnCount = symbolColumns / regionColumns;
                            barcode.BitMatrix extracted = new barcode.BitMatrix(regionColumnCount * regionColumns, regionRowCount * regionRows);
                            for (int regionRow = 0; regionRow < regionRowCount; regionRow++) {
                                int regionRowOffset = regionRow * regionRows;
                                for (int regionColumn = 0; regionColumn < regionColumnCount; regionColumn++) {
                                    int regionColumnOffset = regionColumn * regionColumns;
                                    for (int row = 0; row < regionRows; row++) {
                                        // Each region in the input takes regionRows + 2 rows, and
                                        // the + 1 skips the first of them, so only data rows are
                                        // copied. With 8-row regions, region row 1, row 0 reads
                                        // input row 11 and writes output row 8.
                                        int readRow = (regionRows + 2) * regionRow + 1 + row;
                                        int writeRow = regionRowOffset + row;
                                        for (int column = 0; column < regionColumns; column++) {
                                            // Columns use the same layout: each region spans
                                            // regionColumns + 2 input columns, and the data starts
                                            // one column in.
                                            if (bitMatrix.get((regionColumns + 2) * regionColumn + 1 + column, readRow)) {
                                                extracted.set(regionColumnOffset + column, writeRow);
                                            }
                                        }
                                    }
                                }
                            }
                            first = extracted;
                            // Blank matrix of the same size, which readModule marks at every
                            // position it reads.
                            this.second = new barcode.BitMatrix(extracted.width, extracted.height);
                            return;
                        }
                    }
                }
                // Reached when the height and width are valid but no version has that exact size.
                throw com.google.zxing.FormatException.getFormatInstance();
            }
        }
        throw com.google.zxing.FormatException.getFormatInstance();
    }

    /**
     * Kind 23 keeps an unmodifiable copy of the cues in first, their start and end times in cue
     * order in second, and the same times sorted in third.
     */
    public BookmarkAdapterHolder(ArrayList cueInfos) {
        kind = 23;
        first = Collections.unmodifiableList(new ArrayList<>(cueInfos));
        // Two slots per cue: start at index 2i, end at 2i + 1. Cues [0, 5] and [2, 3] give {0, 5,
        // 2, 3}.
        this.second = new long[cueInfos.size() * 2];
        for (int index = 0; index < cueInfos.size(); index++) {
            androidx.media3.extractor.text.webvtt.WebvttCueInfo cueInfo = (androidx.media3.extractor.text.webvtt.WebvttCueInfo) cueInfos.get(index);
            int timeIndex = index * 2;
            long[] cueTimes = (long[]) this.second;
            cueTimes[timeIndex] = cueInfo.startTimeUs;
            cueTimes[timeIndex + 1] = cueInfo.endTimeUs;
        }
        long[] cueTimes = (long[]) this.second;
        // The sorted copy backs the event-time methods, while second keeps cue order for getCues;
        // the example above sorts to {0, 2, 3, 5}.
        long[] sortedTimes = Arrays.copyOf(cueTimes, cueTimes.length);
        third = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Kind 12 decodes general-purpose fields from the bit array in first. The parsing state in
     * second starts at position 0 with encoding 1, the numeric block. The builder in third is
     * reused and cleared on each field decode.
     */
    public BookmarkAdapterHolder(barcode.BitArray information) {
        kind = 12;
        parsing.ParsingState state = new parsing.ParsingState(3);
        state.position = 0;
        state.encoding = 1;
        second = state;
        third = new StringBuilder();
        first = information;
    }

    /**
     * Kind 25 keeps the closed-caption formats in first and, in second, one empty output slot per
     * format that createTracks fills in the same order.
     */
    public BookmarkAdapterHolder(List closedCaptionFormats) {
        kind = 25;
        first = closedCaptionFormats;
        second = new TrackOutput[closedCaptionFormats.size()];
        third = new LazyValue(new lazy.IndexedSupplier(9, this));
    }

    /**
     * Kind 19 chooses a back-callback delegate by SDK level and stores the handler and view for
     * start and stop.
     */
    public BookmarkAdapterHolder(back.BackHandler backHandler, View view) {
        kind = 19;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below SDK 33 the delegate is null, which makes startListeningForBackCallbacks and
        // stopListeningForBackCallbacks do nothing.
        first = sdkInt >= 34 ? new back.Api34BackDelegate() : sdkInt >= 33 ? new back.Api33BackDelegate() : null;
        this.second = backHandler;
        third = view;
    }

    /**
     * Kind 6 keeps only the emitter, in third; first and second stay null.
     */
    public BookmarkAdapterHolder(flow.Emitter emitter) {
        kind = 6;
        first = null;
        second = null;
        third = emitter;
    }

    /**
     * Kind 11 wraps the base profile source in first with the encoder finder in second; third
     * caches each quality's resolved result, null included.
     */
    public BookmarkAdapterHolder(EncoderProfilesProvider baseProvider) {
        kind = 11;
        videoinfo.EncoderInfoFinder finder = videoinfo.EncoderInfoFinders.DEFAULT;
        third = new HashMap<>();
        first = baseProvider;
        this.second = finder;
    }

    /**
     * Kind 24 builds a processor chain of the caller's processors followed by a new silence
     * skipper and a new sonic processor, which are also kept in second and third.
     */
    public BookmarkAdapterHolder(androidx.media3.common.audio.AudioProcessor[] audioProcessors) {
        kind = 24;
        // The sonic processor starts at speed and pitch 1.0, with every format NOT_SET, both
        // buffers EMPTY_BUFFER and pendingOutputSampleRate -1.
        SilenceSkippingAudioProcessor silenceSkipper = new SilenceSkippingAudioProcessor();
        audio.SonicProcessor sonicProcessor = new audio.SonicProcessor();
        sonicProcessor.speed = 1.0F;
        sonicProcessor.pitch = 1.0F;
        androidx.media3.common.audio.AudioProcessor.AudioFormat notSet = androidx.media3.common.audio.AudioProcessor.AudioFormat.NOT_SET;
        sonicProcessor.pendingInputAudioFormat = notSet;
        sonicProcessor.pendingOutputAudioFormat = notSet;
        sonicProcessor.inputAudioFormat = notSet;
        sonicProcessor.outputAudioFormat = notSet;
        sonicProcessor.outputBuffer = sonicProcessor.buffer = androidx.media3.common.audio.AudioProcessor.EMPTY_BUFFER;
        sonicProcessor.pendingOutputSampleRate = -1;
        // Two extra slots at the end of the chain: with 2 caller processors the array has length
        // 4, the skipper at index 2 and the sonic processor at index 3.
        androidx.media3.common.audio.AudioProcessor[] allProcessors = new androidx.media3.common.audio.AudioProcessor[audioProcessors.length + 2];
        first = allProcessors;
        System.arraycopy(audioProcessors, 0, allProcessors, 0, audioProcessors.length);
        second = silenceSkipper;
        third = sonicProcessor;
        allProcessors[audioProcessors.length] = silenceSkipper;
        allProcessors[audioProcessors.length + 1] = sonicProcessor;
    }

    /**
     * Kind 8 probes an image through a file descriptor: the array pool in first, the header
     * parsers in second, and a rewinder over the descriptor in third.
     */
    public BookmarkAdapterHolder(ParcelFileDescriptor descriptor, ArrayList parsers, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        kind = 8;
        com.bumptech.glide.util.Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        first = arrayPool;
        com.bumptech.glide.util.Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.second = parsers;
        // The rewinder lets each parser reread the file from the start; see getImageOrientation
        // and getImageType.
        third = new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(descriptor);
    }

    /**
     * Kind 15 keeps the matcher in first and a group collection over this holder in second; input
     * is checked for null but not stored.
     */
    public BookmarkAdapterHolder(Matcher matcher, String input) {
        kind = 15;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        first = matcher;
        // The group collection gets this holder, so it reads its groups through first.
        second = new text.MatchGroupCollection(this);
    }

    /**
     * Kind 14 remembers the last layout seen per activity. The lock in second guards that map, and
     * the window backend in first supplies the listeners to notify.
     */
    public BookmarkAdapterHolder(androidx.window.layout.s_2 windowBackend) {
        kind = 14;
        first = windowBackend;
        second = new ReentrantLock();
        // Keyed weakly, so an activity that is no longer otherwise referenced can still be
        // collected despite its entry.
        third = new WeakHashMap<>();
    }

    /**
     * Kind 16 sizes a floating action button: the button in third, a fallback size in first, and a
     * measured size in second.
     */
    public BookmarkAdapterHolder(ExtendedFloatingActionButton button, FabSize fallbackSize, MeasuredFabSize measuredSize) {
        kind = 16;
        third = button;
        first = fallbackSize;
        this.second = measuredSize;
    }

    /**
     * Kind 17 backs the delete-account popup. The dialog is in second and the shared popup-stack
     * reference in third; first gets the EditText once onCreateContent runs.
     */
    public BookmarkAdapterHolder(app.account.bind.AccountBindDialog bindDialog, kotlin.jvm.internal.Ref.ObjectRef popupStackRef) {
        kind = 17;
        this.second = bindDialog;
        third = popupStackRef;
    }

    /**
     * Kind 27 keeps the render target in third and a callback over this holder in first.
     */
    public BookmarkAdapterHolder(RenderTarget target) {
        kind = 27;
        third = target;
        first = new playback.RenderCallback(this);
    }

    /**
     * Kind 21 tracks cache references per request: the store in third, a key in second, and in
     * first a map from request token to cache key that release consumes.
     */
    public BookmarkAdapterHolder(cache.CacheStore store, app.image.codec.CacheKey key) {
        kind = 21;
        third = store;
        first = new HashMap<>();
        this.second = key;
    }

    /**
     * Kind 29 is a line reader: queued lines in second take priority over the reader in first, and
     * third holds the line peeked by hasNextLine.
     */
    public BookmarkAdapterHolder(ArrayDeque pendingLines, BufferedReader reader) {
        kind = 29;
        this.second = pendingLines;
        first = reader;
    }

    /**
     * Removes the entry for token and key from the span table and ends its span at the call time.
     * Bit 2 of mask makes key null, the default; other mask bits are ignored.
     */
    public static void removeWithDefaults(BookmarkAdapterHolder holder, Object token, Enum key, int mask) {
        spans.HeldEntry removed = null;
        if ((mask & 2) != 0) {
            key = null;
        }
        // Taken before waiting for the lock, so the span's end time is the moment of the call
        // rather than whenever the lock was granted.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        holder.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        ReentrantReadWriteLock readWriteLock = (ReentrantReadWriteLock) holder.third;
        ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
        // A ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so read holds kept
        // by this thread are released first and reacquired in the finally block. If the thread
        // already holds the write lock, it may take it again and nothing is released.
        int writeHoldCount = readWriteLock.getWriteHoldCount();
        int relocked = 0;
        int readHoldCount;
        if (writeHoldCount == 0) {
            readHoldCount = readWriteLock.getReadHoldCount();
        } else {
            readHoldCount = 0;
        }
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        writeLock.lock();
        try {
            // Stale entries are cleared before the lookup so a collected token's entry cannot be
            // returned or left in a chain.
            holder.purgeStaleEntries();
            // Must match the hash used by putIfAbsent, or the entry would be searched for in the
            // wrong bucket.
            int hash = hashOf(token, key);
            spans.HeldEntry[] table = (spans.HeldEntry[]) holder.first;
            int bucket = hash & table.length - 1;
            spans.HeldEntry previous = table[bucket];
            if (previous != null) {
                // Tokens are compared by identity and keys by equality; the head is unlinked by
                // moving the bucket to its next entry, and a later match is unlinked through its
                // predecessor.
                if (previous.get() != token || !kotlin.jvm.internal.Intrinsics.areEqual(previous.key, key)) {
                    spans.HeldEntry next = previous.next;
                    while (true) {
                        removed = next;
                        if (removed == null) {
                            break;
                        }
                        if (removed.get() == token && kotlin.jvm.internal.Intrinsics.areEqual(removed.key, key)) {
                            previous.next = removed.next;
                            break;
                        }
                        next = removed.next;
                        previous = removed;
                    }
                } else {
                    table[bucket] = previous.next;
                    removed = previous;
                }
            }
            // Nothing happens when no entry matches, so removing an absent pair is harmless.
            if (removed != null) {
                spans.Span span = removed.span;
                if (span != null) {
                    span.endAt(elapsedRealtimeNanos);
                }
            }
        } finally {
            // Reacquires exactly as many read holds as were released, whether or not the removal
            // threw.
            for (; relocked < readHoldCount; relocked++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * Reads length bits from start as an unsigned number, most significant bit first; bits 1, 0, 1
     * give 5. Lengths here are at most 8, so the value never overflows.
     */
    public static int readBits(int start, int length, barcode.BitArray bits) {
        int value = 0;
        for (int offset = 0; offset < length; offset++) {
            if (bits.get(start + offset)) {
                value |= 1 << length - offset - 1;
            }
        }
        return value;
    }

    /**
     * Identity hash keeps distinct but equal tokens in separate entries, matching the == checks in
     * lookups; a null key adds nothing to the hash.
     */
    public static int hashOf(Object token, Enum key) {
        return System.identityHashCode(token) ^ (key != null ? key.hashCode() : 0);
    }

    private final void emptyHook() {}

    private final void secondEmptyHook() {}

    /**
     * Builds a fresh DRM manager from one configuration: license URL and request headers for the
     * HTTP callback, the forced track types, the multi-session and clear-content flags, and a copy
     * of the key set ID if present.
     */
    public static drmsession.DefaultDrmManager createDrmSessionManager(media.DrmConfiguration drmConfiguration) {
        net.SourceFactory dataSourceFactory = new net.SourceFactory(4);
        byte[] noKeySetId = null;
        Uri licenseUri;
        // With no license URI the callback gets a null URL, and forceDefaultLicenseUri is passed
        // through unchanged.
        support.HttpDrmCallback callback = new support.HttpDrmCallback((licenseUri = drmConfiguration.licenseUri) == null ? null : licenseUri.toString(), drmConfiguration.forceDefaultLicenseUri, dataSourceFactory);
        BundleUtil headers = drmConfiguration.licenseRequestHeaders;
        // The header map's entry set is built on first use and cached back on the map, so later
        // calls reuse it.
        FilterSetup entries = headers.entrySetCache;
        if (entries == null) {
            entries = headers.createEntrySet();
            headers.entrySetCache = entries;
        }
        Iterator iterator = entries.entryIterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            key.getClass();
            value.getClass();
            // Each header is written into the callback's request properties while holding that
            // map's monitor, the same object it is stored in.
            synchronized ((HashMap) callback.keyRequestProperties) {
                ((HashMap) callback.keyRequestProperties).put(key, value);
            }
        }
        HashMap keyRequestParameters = new HashMap<>();
        UUID defaultUuid = media.MediaConstants.DEFAULT_DRM_UUID;
        policy.LoadErrorPolicy loadErrorPolicy = new policy.LoadErrorPolicy(2);
        UUID scheme = drmConfiguration.scheme;
        scheme.getClass();
        boolean multiSession = drmConfiguration.multiSession;
        boolean playClearContentWithoutKey = drmConfiguration.playClearContentWithoutKey;
        int[] trackTypes = com.google.common.primitives.Ints.toArray(drmConfiguration.forcedSessionTrackTypes);
        // Only track types 2 and 1 are allowed in the forced session list; any other value fails
        // checkArgument.
        for (int trackType : trackTypes) {
            checks.Assertions.checkArgument(trackType == 2 || trackType == 1);
        }
        // The manager gets its own copy, so later changes to this array do not reach it.
        int[] trackTypesCopy = (int[]) trackTypes.clone();
        drmsession.DefaultDrmManager manager = new drmsession.DefaultDrmManager(scheme, callback, keyRequestParameters, multiSession, trackTypesCopy, playClearContentWithoutKey, loadErrorPolicy, 300000L);
        byte[] keySetId = drmConfiguration.keySetId;
        // The key set ID is copied when present and stays null otherwise.
        byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : noKeySetId;
        // The key set ID may only be set while the manager has no sessions; a new manager passes
        // this check.
        checks.Assertions.checkState(manager.sessions.isEmpty());
        manager.offlineLicenseKeySetId = keySetIdCopy;
        return manager;
    }

    /**
     * Returns DELIVERED without sending when a remote-config rule matches the payload. Otherwise
     * it sends through the configured delivery with parameters built for the payload.
     */
    public DeliveryStatus deliver(c0_2 payload) {
        DeliveryStatus status = null;
        Z_2 event;
        try {
            // When the payload has no value in c yet, one is built from its file d, its key from
            // b() and the logger, then stored back into c so later calls reuse it; a failure
            // leaves the local value null.
            event = payload.c;
            if (event == null) {
                File file = payload.d;
                kotlin.jvm.internal.Intrinsics.checkNotNull(file);
                String apiKey = payload.b();
                J0_2 payloadLogger = payload.a.logger;
                event = new K0_2(file, apiKey, payloadLogger).invoke();
                payload.c = event;
            }
        } catch (Exception e) {
            event = null;
        }
        // third holds the config whose logger, delivery parameters and delivery object are used
        // below; second holds the remote config manager read by getRemoteConfig.
        reporting.ReportConfig config = (reporting.ReportConfig) third;
        if (event != null) {
            // Every exception from this callback pass is caught and ignored, so it never stops the
            // delivery that follows.
            try {
                com.bugsnag.android.o_2 callbackState = (com.bugsnag.android.o_2) first;
                J0_2 logger = config.logger;
                List onSendCallbacks = callbackState.d;
                if (!onSendCallbacks.isEmpty()) {
                    Iterator iterator = onSendCallbacks.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next() != null) {
                            throw new ClassCastException();
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            logger.a("OnSendCallback threw an Exception", e);
                        }
                    }
                }
            } catch (Exception e) {}
        }
        try {
            // Exceptions while fetching or testing rules are swallowed as well, which leaves
            // status null and sends the payload normally.
            W0_2 remoteConfig = getRemoteConfig(payload);
            if (remoteConfig != null) {
                Iterator iterator = ((Iterable) remoteConfig.c).iterator();
                while (true) {
                    Object discardRule;
                    if (iterator.hasNext()) {
                        discardRule = iterator.next();
                        if (!((T_2) discardRule).a(payload)) {
                            continue;
                        }
                    } else {
                        discardRule = null;
                    }
                    // The first rule whose a(payload) returns true makes the method answer
                    // DELIVERED and skip the delivery call below.
                    if ((T_2) discardRule != null) {
                        status = DeliveryStatus.DELIVERED;
                    }
                    break;
                }
            }
        } catch (Exception e) {}
        if (status != null) {
            return status;
        }
        B_2 params = config.deliveryParamsFor(payload);
        return config.delivery.c(payload, params);
    }

    /**
     * Removes every entry whose token is this object, whatever its key, ending each span, under
     * the same write-lock procedure as removeWithDefaults.
     */
    public void removeAllForToken(Object token) {
        ReentrantReadWriteLock readWriteLock = (ReentrantReadWriteLock) third;
        ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
        int writeHoldCount = readWriteLock.getWriteHoldCount();
        int relocked = 0;
        int readHoldCount;
        if (writeHoldCount == 0) {
            readHoldCount = readWriteLock.getReadHoldCount();
        } else {
            readHoldCount = 0;
        }
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        writeLock.lock();
        try {
            purgeStaleEntries();
            spans.HeldEntry[] table = (spans.HeldEntry[]) first;
            int length = table.length;
            int bucket = 0;
            // After each removal the same bucket is scanned again from its head, since one token
            // can have entries under several keys in one chain; the bucket advances only when a
            // scan finds no match.
            while (bucket < length) {
                while (true) {
                    spans.HeldEntry entry = table[bucket];
                    if (entry != null) {
                        if (entry.get() != token) {
                            spans.HeldEntry next = entry.next;
                            while (true) {
                                spans.HeldEntry previous = entry;
                                entry = next;
                                if (entry == null) {
                                    break;
                                }
                                if (entry.get() == token) {
                                    previous.next = entry.next;
                                    break;
                                }
                                next = entry.next;
                            }
                        } else {
                            table[bucket] = entry.next;
                        }
                    }
                    // A null entry means this bucket has no more matches for the token.
                    if (entry == null) {
                        bucket++;
                        break;
                    }
                    // Ends the span at the current time, unlike removeWithDefaults, which uses the
                    // time it took before locking.
                    entry.span.end();
                }
            }
        } finally {
            for (; relocked < readHoldCount; relocked++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * Caches one manager per DRM configuration: an equal configuration reuses the last manager,
     * and a different one replaces both cached values. No configuration means DRM_UNSUPPORTED.
     */
    public drmsession.DrmManager getDrmSessionManager(MediaItem mediaItem) {
        // Throws if the item has no local configuration, before any DRM check.
        mediaItem.localConfiguration.getClass();
        media.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        if (drmConfiguration == null) {
            return drmsession.DrmManager.DRM_UNSUPPORTED;
        }
        drmsession.DefaultDrmManager manager;
        // The monitor is the plain object stored by the kind 26 constructor, so concurrent callers
        // never build two managers for one configuration change.
        synchronized (first) {
            // On the first call second is null, so the comparison fails and a manager is built.
            if (!drmConfiguration.equals((media.DrmConfiguration) this.second)) {
                this.second = drmConfiguration;
                third = createDrmSessionManager(drmConfiguration);
            }
            manager = (drmsession.DefaultDrmManager) third;
            manager.getClass();
        }
        return manager;
    }

    /**
     * The button's stored width and height, G and H, are used as-is, except that 0 becomes -2,
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) third;
        int width = button.G;
        int height = button.H;
        return new ViewGroup.LayoutParams(width == 0 ? -2 : width, height != 0 ? height : -2);
    }

    /**
     * Looks up the span for token and key under the read lock only, so lookups can run together.
     * It does not purge stale entries, since that would modify the table.
     */
    public spans.Span findSpan(Object token, Enum key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        ReentrantReadWriteLock.ReadLock readLock = ((ReentrantReadWriteLock) third).readLock();
        readLock.lock();
        try {
            int hash = hashOf(token, key);
            spans.HeldEntry[] table = (spans.HeldEntry[]) first;
            // Same bucket rule as putIfAbsent; find is expected to match the token by identity and
            // the key by equality.
            spans.HeldEntry head = table[hash & table.length - 1];
            if (head != null) {
                spans.HeldEntry match = head.find(token, key);
                if (match != null) {
                    return match.span;
                }
            }
            return null;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns the base profiles for the quality plus, when possible, one HDR profile derived from
     * the first non-HDR video profile. Results are cached per quality, null included; a quality
     * the base source lacks gives null and is not cached.
     */
    public EncoderProfilesProxy resolveProfiles(int quality) {
        HashMap profilesCache = (HashMap) third;
        // containsKey rather than a null check, so a cached null is returned without recomputing.
        if (profilesCache.containsKey(quality)) {
            return (EncoderProfilesProxy) profilesCache.get(quality);
        }
        EncoderProfilesProvider baseProvider = (EncoderProfilesProvider) first;
        camera.ImmutableEncoderProfiles resolved;
        if (baseProvider.hasProfile(quality)) {
            EncoderProfilesProxy baseProfiles = baseProvider.getAll(quality);
            if (baseProfiles != null) {
                List videoProfiles = baseProfiles.getVideoProfiles();
                // The result starts from every base video profile, and at most one derived profile
                // is added.
                ArrayList combined = new ArrayList<>(videoProfiles);
                Iterator iterator = baseProfiles.getVideoProfiles().iterator();
                camera.VideoProfile sdrProfile;
                // First profile without HDR
                do {
                    if (!iterator.hasNext()) {
                        sdrProfile = null;
                        break;
                    }
                    sdrProfile = (camera.VideoProfile) iterator.next();
                } while (sdrProfile.hdrFormat != 0);
                camera.VideoProfile hdrProfile;
                if (sdrProfile == null) {
                    hdrProfile = null;
                } else {
                    String mediaType;
                    int codec;
                    int profile;
                    // The chosen profile always has hdrFormat 0, so this branch applies: codec 5,
                    // "video/hevc", profile 2, whatever the base codec was.
                    if (1 != sdrProfile.hdrFormat) {
                        codec = 5;
                        mediaType = "video/hevc";
                        profile = 2;
                    } else {
                        codec = sdrProfile.codec;
                        mediaType = sdrProfile.mediaType;
                        profile = sdrProfile.profile;
                    }
                    int bitrate = sdrProfile.bitrate;
                    int bitDepth = sdrProfile.bitDepth;
                    // Scales the bitrate to 10 bits per channel: an 8-bit profile at 10,000,000
                    // bps becomes 12,500,000 bps, and a 10-bit profile keeps its bitrate.
                    if (10 != bitDepth) {
                        int scaledBitrate = (int) (new Rational(10, bitDepth).doubleValue() * bitrate);
                        if (logging.Logger.isLoggable(3, "BackupHdrProfileEncoderProfilesProvider")) {
                            logging.Logger.log("BackupHdrProfileEncoderProfilesProvider",
                                    String.format("Base Bitrate(%dbps) * Bit Depth Ratio (%d / %d) = %d",
                                    Integer.valueOf(bitrate), Integer.valueOf(10), Integer.valueOf(bitDepth), Integer.valueOf(scaledBitrate)));
                        }
                        bitrate = scaledBitrate;
                    }
                    int height = sdrProfile.height;
                    int chromaSubsampling = sdrProfile.chromaSubsampling;
                    int frameRate = sdrProfile.frameRate;
                    int width = sdrProfile.width;
                    hdrProfile = new camera.VideoProfile(codec, mediaType, bitrate, frameRate, width, height, profile, 10, chromaSubsampling, 1);
                }
                // The derived profile is kept only if an encoder exists for its media type and
                // supports its width and height.
                if (hdrProfile != null) {
                    ((videoinfo.EncoderInfoFinder) this.second).getClass();
                    videoinfo.VideoEncoderInfo encoderInfo = videoinfo.EncoderInfoFinder.find(hdrProfile.mediaType);
                    if (encoderInfo != null && encoderInfo.isSizeSupported(hdrProfile.width, hdrProfile.height)) {
                        Range range = encoderInfo.getSupportedBitrateRange();
                        int bitrate = hdrProfile.bitrate;
                        // Keeps the bitrate within the encoder's range: 12,500,000 with a top of
                        // 10,000,000 becomes 10,000,000, and the profile is rebuilt with that
                        // value.
                        int clampedBitrate = (Integer) range.clamp(bitrate);
                        if (clampedBitrate != bitrate) {
                            hdrProfile = new camera.VideoProfile(hdrProfile.codec, hdrProfile.mediaType, clampedBitrate, hdrProfile.frameRate,
                                    hdrProfile.width, hdrProfile.height, hdrProfile.profile, hdrProfile.bitDepth,
                                    hdrProfile.chromaSubsampling, hdrProfile.hdrFormat);
                        }
                    } else {
                        hdrProfile = null;
                    }
                } else {
                    hdrProfile = null;
                }
                if (hdrProfile != null) {
                    combined.add(hdrProfile);
                }
                // An empty list means no base video profiles and no derived one, so null is
                // returned and cached.
                if (!combined.isEmpty()) {
                    resolved = camera.ImmutableEncoderProfiles.create(baseProfiles.getDefaultDurationSeconds(), baseProfiles.getRecommendedFileFormat(), baseProfiles.getAudioProfiles(), combined);
                } else {
                    resolved = null;
                }
            } else {
                resolved = null;
            }
            profilesCache.put(quality, resolved);
        } else {
            resolved = null;
        }
        return resolved;
    }

    /**
     * Chooses a remote config for the payload. Startup-crash payloads get only the in-memory
     * value; others may refresh or block for a fetch; a disabled manager always yields null.
     */
    public W0_2 getRemoteConfig(c0_2 payload) {
        File file = payload.d;
        remoteconfig.RemoteConfigManager manager = (remoteconfig.RemoteConfigManager) this.second;
        W0_2 remoteConfig = null;
        // Grouping is (file present and named ending "startupcrash.json") or the payload's c()
        // contains ErrorType.C. Either way, no request is made, no refresh is scheduled, and
        // nothing is logged.
        if (file != null && KotlinStrings.endsWith(file.getName(), "startupcrash.json") || payload.c().contains(ErrorType.C)) {
            return manager.enabled ? manager.store.current() : remoteConfig;
        }
        TimeUnit unit = TimeUnit.SECONDS;
        boolean enabled = manager.enabled;
        J0_2 logger = manager.logger;
        // When the endpoint is disabled nothing is fetched and null is returned, for both paths.
        if (!enabled) {
            logger.d("Returning null remote config because the configuration endpoint is disabled");
        } else {
            remoteconfig.RemoteConfigStore store = manager.store;
            remoteConfig = store.current();
            String nullTag = "<null>";
            if (remoteConfig != null) {
                // A cached config near expiry is still returned now; the refresh runs in the
                // background and does not block this call.
                if (remoteconfig.RemoteConfigManager.isNearExpiry(remoteConfig)) {
                    logger.d("In-memory remote config is near expiry; scheduling background refresh");
                    manager.refreshInBackground();
                }
                StringBuilder builder = new StringBuilder("Returning remote config from in-memory cache tag=");
                String tag = remoteConfig.a;
                logger.d(builder.append(tag != null ? tag : nullTag).append(" expiry=").append(remoteConfig.b.getTime()).toString());
            } else {
                manager.trace("getRemoteConfig cache miss", null);
                logger.d("No valid in-memory remote config was available; requesting with timeout=5 " + unit);
                // Labeled blocks route the outcomes: loaded keeps a valid fetched config, invalid
                // (a null or expired result) falls back to the store, and failed logs the
                // exception and also falls back to the store.
                loaded: {
                    Exception failure;
                    failed: {
                        invalid: {
                            try {
                                // Waits at most five seconds for the request's result; a timeout
                                // arrives as an exception and goes to failed.
                                remoteConfig = (W0_2) manager.requestConfig().get(5L, unit);
                                if (remoteConfig == null) {
                                    break invalid;
                                }
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                            Date expiry = remoteConfig.b;
                            try {
                                // Only a config whose expiry is still ahead counts as loaded; an
                                // expired one takes the invalid path.
                                if (expiry.after(new Date())) {
                                    StringBuilder builder = new StringBuilder("Remote config request completed successfully tag=");
                                    String tag = remoteConfig.a;
                                    logger.c(builder.append(tag != null ? tag : nullTag).append(" expiry=").append(expiry.getTime())
                                            .toString());
                                    break loaded;
                                }
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                        }
                        // An exception thrown while handling the invalid result joins the failed
                        // path rather than escaping.
                        try {
                            logger.b("Remote config request completed without returning a valid config");
                            remoteConfig = store.current();
                            break loaded;
                        } catch (Exception e) {
                            failure = e;
                        }
                    }
                    // Whatever the failure, the store's current value is returned, which may be
                    // null.
                    logger.a("Failed to load remote config within the requested timeout", failure);
                    remoteConfig = store.current();
                }
            }
        }
        return remoteConfig;
    }

    /**
     * A peeked line in third counts as available. Queued lines are used next, as given, even if
     * blank. Only then is the reader used, with its lines trimmed and blank ones skipped.
     */
    public boolean hasNextLine() throws IOException {
        if ((String) third != null) {
            return true;
        }
        ArrayDeque pendingLines = (ArrayDeque) this.second;
        if (!pendingLines.isEmpty()) {
            // A null in the queue makes getClass throw.
            String line = (String) pendingLines.poll();
            line.getClass();
            third = line;
            return true;
        }
        String trimmed;
        // Reader lines "  a  ", "" and "b" yield "a", then "b", then false at end of input.
        do {
            String line = ((BufferedReader) first).readLine();
            third = line;
            // End of input leaves third null, so the next call reads again rather than reporting
            // the line as present.
            if (line == null) {
                return false;
            }
            trimmed = line.trim();
            third = trimmed;
        } while (trimmed.isEmpty());
        return true;
    }

    /**
     * True when the five bits at position read 00100: the bit at offset 2 set and the others
     * clear. Offsets past the end of the data are not checked, so a shorter tail of the pattern
     * also passes.
     */
    public boolean isAlphaTo646ToAlphaLatch(int position) {
        barcode.BitArray information = (barcode.BitArray) first;
        // Needs at least one bit at position; an empty tail always fails.
        if (position + 1 > information.size) {
            return false;
        }
        for (int offset = 0; offset < 5; offset++) {
            int bitPosition = offset + position;
            if (bitPosition >= information.size) {
                break;
            }
            // Offset 2 is the only bit that must be set; any set bit at another offset fails.
            if (offset == 2) {
                if (!information.get(position + 2)) {
                    return false;
                }
            } else if (information.get(bitPosition)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the line peeked by hasNextLine and clears third, so each line is returned once;
     * throws NoSuchElementException at end of input.
     */
    public String nextLine() throws IOException {
        if (!hasNextLine()) {
            throw new NoSuchElementException();
        }
        String line = (String) third;
        third = null;
        return line;
    }

    /**
     * Stores the new layout for the activity under the lock and returns early if it equals the
     * last one stored, so duplicate layouts are not sent again.
     */
    public void onWindowLayoutChanged(Activity activity, androidx.window.layout.z_2 newLayout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        ReentrantLock lock = (ReentrantLock) this.second;
        lock.lock();
        WeakHashMap lastLayouts = (WeakHashMap) third;
        try {
            // The first layout for an activity never equals the missing value, so it is always
            // stored and sent.
            if (newLayout.equals((androidx.window.layout.z_2) lastLayouts.get(activity))) {
                return;
            }
            lastLayouts.put(activity, newLayout);
        } finally {
            lock.unlock();
        }
        // Runs after the lock is released; each listener whose a equals this activity gets
        // newLayout stored in c and passed to b.accept.
        for (androidx.window.layout.t_2 listener : (CopyOnWriteArrayList<androidx.window.layout.t_2>) ((u_2) ((androidx.window.layout.s_2) first).b).b) {
            if (!listener.a.equals(activity)) {
                continue;
            }
            listener.c = newLayout;
            listener.b.accept(newLayout);
        }
    }

    /**
     * Runs the last runnable directly before queuing the new one at the front of the Handler
     * queue, so the earlier event is handled before the new one. third always holds the most
     * recent runnable.
     */
    public void postDispatchRunnable(androidx.lifecycle.Lifecycle.Event event) {
        lifecycle.DispatchRunnable lastRunnable = (lifecycle.DispatchRunnable) third;
        if (lastRunnable != null) {
            lastRunnable.run();
        }
        lifecycle.DispatchRunnable runnable = new lifecycle.DispatchRunnable((LifecycleRegistry) first, event);
        third = runnable;
        ((Handler) second).postAtFrontOfQueue(runnable);
    }

    /**
     * Reads one module at a row and column, wrapping positions that fall outside the grid. It
     * marks the position in the matrix in second so reads are recorded, then returns the bit from
     * the matrix in first.
     */
    public boolean readModule(int row, int column, int numRows, int numColumns) {
        // A negative row wraps to the bottom, and the column shifts by 4 - ((numRows + 4) & 7).
        // With 10 rows, row -1 becomes 9 and the column moves by 4 - 6 = -2.
        if (row < 0) {
            row += numRows;
            column += 4 - (numRows + 4 & 7);
        }
        // A negative column wraps to the right edge, and the row shifts by 4 - ((numColumns + 4) &
        // 7) in the same way.
        if (column < 0) {
            column += numColumns;
            row += 4 - (numColumns + 4 & 7);
        }
        // Only a row that spills past the bottom is folded back; columns at or past numColumns are
        // used unchanged.
        if (row >= numRows) {
            row -= numRows;
        }
        ((barcode.BitMatrix) second).set(column, row);
        // The read happens after marking, so a module outside the grid would fail in set before
        // get.
        return ((barcode.BitMatrix) first).get(column, row);
    }

    /**
     * Builds one 8-bit value from eight modules around row and column, most significant bit first.
     * The order is (r-2,c-2), (r-2,c-1), (r-1,c-2), (r-1,c-1), (r-1,c), (r,c-2), (r,c-1), (r,c),
     * so the result lies between 0 and 255.
     */
    public int readUtah(int row, int column, int numRows, int numColumns) {
        int rowMinus2 = row - 2;
        int columnMinus2 = column - 2;
        int value = (readModule(rowMinus2, columnMinus2, numRows, numColumns) ? 1 : 0) << 1;
        int columnMinus1 = column - 1;
        value = (readModule(rowMinus2, columnMinus1, numRows, numColumns) ? value | 1 : value) << 1;
        int rowMinus1 = row - 1;
        value = (readModule(rowMinus1, columnMinus2, numRows, numColumns) ? value | 1 : value) << 1;
        value = (readModule(rowMinus1, columnMinus1, numRows, numColumns) ? value | 1 : value) << 1;
        value = (readModule(rowMinus1, column, numRows, numColumns) ? value | 1 : value) << 1;
        value = (readModule(row, columnMinus2, numRows, numColumns) ? value | 1 : value) << 1;
        value = (readModule(row, columnMinus1, numRows, numColumns) ? value | 1 : value) << 1;
        return readModule(row, column, numRows, numColumns) ? value | 1 : value;
    }

    /**
     * Ends one use of a cache entry: the request token is mapped to its key, removed, and the
     * entry's count is lowered if the entry still exists.
     */
    public void release(tasks.RequestToken requestToken) {
        app.image.codec.CacheKey key = (app.image.codec.CacheKey) ((HashMap) first).remove(requestToken);
        // An unknown or already released token gives a null key and throws here, so each token may
        // be released only once.
        key.getClass();
        cache.CacheEntry entry = (cache.CacheEntry) ((cache.CacheStore) third).entries.get(key);
        if (entry != null) {
            // The count is changed while holding the entry's own monitor; a missing entry is
            // skipped.
            synchronized (entry) {
                entry.refCount--;
            }
        }
    }

    /**
     * Hands the handler and view held by this holder to the delegate; on SDK levels without a
     * delegate this does nothing.
     */
    public void startListeningForBackCallbacks(boolean shouldPrioritizeOverlay) {
        back.Api33BackDelegate delegate = (back.Api33BackDelegate) first;
        if (delegate != null) {
            delegate.startListening((back.BackHandler) second, (View) third, shouldPrioritizeOverlay);
        }
    }

    /**
     * Also does nothing when no delegate was created.
     */
    public void stopListeningForBackCallbacks() {
        back.Api33BackDelegate delegate = (back.Api33BackDelegate) first;
        if (delegate != null) {
            delegate.stopListening((View) third);
        }
    }

    /**
     * Drains the reference queue. Each entry found there has its span ended at its recorded
     * endTime, or at the current time when endTime is -1, and is then unlinked from its bucket.
     * Callers hold the write lock.
     */
    public void purgeStaleEntries() {
        spans.HeldEntry[] table = (spans.HeldEntry[]) first;
        int length = table.length;
        ReferenceQueue queue = (ReferenceQueue) this.second;
        Reference reference = queue.poll();
        spans.HeldEntry stale;
        // Anything other than a HeldEntry from the queue ends the drain at once.
        if (reference instanceof spans.HeldEntry) {
            stale = (spans.HeldEntry) reference;
        } else {
            stale = null;
        }
        while (stale != null) {
            long endTime = stale.endTime;
            spans.Span span = stale.span;
            if (endTime == -1L) {
                span.end();
            } else {
                span.endAt(endTime);
            }
            // The stored hash, not the collected token, picks the bucket, since the entry can no
            // longer give its token.
            int bucket = length - 1 & stale.hash;
            spans.HeldEntry entry = table[bucket];
            if (entry != null) {
                // An entry already gone from its chain is skipped after its span is ended.
                if (entry != stale) {
                    spans.HeldEntry next = entry.next;
                    while (true) {
                        spans.HeldEntry previous = entry;
                        entry = next;
                        if (entry == null) {
                            break;
                        }
                        if (entry == stale) {
                            previous.next = entry.next;
                            break;
                        }
                        next = entry.next;
                    }
                } else {
                    table[bucket] = entry.next;
                }
            }
            Reference nextReference = queue.poll();
            if (nextReference instanceof spans.HeldEntry) {
                stale = (spans.HeldEntry) nextReference;
                continue;
            }
            stale = null;
        }
    }

    /**
     * Maps the index that J_2.b returns over the sorted times to -1 when it falls at or past the
     * end, meaning there is no later event time.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] sortedTimes = (long[]) third;
        int index = J_2.b(sortedTimes, timeUs, false);
        return index >= sortedTimes.length ? -1 : index;
    }

    /**
     * Records a weak reference for the key. Any reference it replaces has its resource cleared and
     * the reference itself cleared, so a later cleanupActiveReference for it will not report a
     * release.
     */
    public synchronized void activate(engine.Key key, engine.EngineResource resource) {
        engine.ResourceWeakReference reference = new engine.ResourceWeakReference(key, resource, (ReferenceQueue) second);
        engine.ResourceWeakReference previous = (engine.ResourceWeakReference) ((HashMap) first).put(key, reference);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Every animator gets the one shared end listener from third; the tuple is added to the list
     * in first in call order.
     */
    public void addState(int[] specs, ValueAnimator animator) {
        misc.StateTuple tuple = new misc.StateTuple(specs, animator);
        animator.addListener((anim.AnimatorEndListener) third);
        ((ArrayList) first).add(tuple);
    }

    /**
     * A bitmap drawable is wrapped as a pooled bitmap resource and passed to the bitmap transcoder
     * in second. A GIF drawable's original resource goes to the GIF transcoder in third. Any other
     * drawable gives null.
     */
    @Override
    public engine.Resource transcode(engine.Resource toTranscode, app.image.codec.Options decodeOptions) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource = com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) first);
            return ((convert.BitmapBytesTranscoder) second).transcode(bitmapResource, decodeOptions);
        }
        if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            return ((transcode.GifBytesTranscoder) third).transcode(toTranscode, decodeOptions);
        }
        return null;
    }

    /**
     * The button's H field picks the source: -1 takes the fallback size, 0 or -2 takes the
     * measured height of the measured size's button, and any other value is returned as-is.
     */
    @Override
    public int getHeight() {
        int height = ((ExtendedFloatingActionButton) third).H;
        if (height == -1) {
            return ((FabSize) first).getHeight();
        }
        if (height != 0 && height != -2) {
            return height;
        }
        return ((ExtendedFloatingActionButton) ((MeasuredFabSize) second).button).getMeasuredHeight();
    }

    /**
     * Same rule as getHeight using the button's G field, except that 0 or -2 asks the measured
     * size for its width directly.
     */
    @Override
    public int getWidth() {
        int width = ((ExtendedFloatingActionButton) third).G;
        if (width == -1) {
            return ((FabSize) first).getWidth();
        }
        if (width != 0 && width != -2) {
            return width;
        }
        return ((MeasuredFabSize) second).getWidth();
    }

    /**
     * Both bounds are checked, so the index must lie in 0 up to twice the cue count, exclusive.
     */
    @Override
    public long getEventTime(int index) {
        checks.Assertions.checkArgument(index >= 0);
        long[] sortedTimes = (long[]) third;
        checks.Assertions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) third).A;
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) third).z;
    }

    /**
     * Kind 7 decodes from the ByteBuffer in first after rewinding it; other kinds decode from the
     * file descriptor in third, rewound first.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (kind) {
            case 7:
                {
                    ByteBuffer buffer = com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) first);
                    return BitmapFactory.decodeStream(com.bumptech.glide.util.ByteBufferUtil.toStream(buffer), null, options);
                }
            default:
                return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) third).rewindAndGet().getFileDescriptor(),
                        null, options);
        }
    }

    /**
     * Adds a hint text and a single-line EditText to the popup's linear content. The EditText is
     * kept in first, which onConfirm needs, so this must run before it.
     */
    @Override
    public void onPrepare(STPopButtonLayout view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        androidx.fragment.app.Fragment fragment;
        TextView hintView = new TextView((fragment = (app.account.bind.AccountBindDialog) this.second).requireContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // Hint gets an 8 dp bottom margin; the EditText below is full width, 45 dp tall, with a 16
        // dp bottom margin and 10 dp padding on both sides.
        params.bottomMargin = app.web.ViewUtils.dpToPx(8);
        hintView.setLayoutParams(params);
        hintView.setTextAppearance(fragment.requireContext(), R.style.TextAppearance_Stay_Hint);
        hintView.setText(fragment.getString(R.string.delete_account_hint));
        view.getLinearContent().addView(hintView);
        first = new EditText(fragment.requireContext());
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(-1, app.web.ViewUtils.dpToPx(45));
        editParams.bottomMargin = app.web.ViewUtils.dpToPx(16);
        // first was just assigned, so these null checks always pass here; they throw only if the
        // field were cleared between steps.
        View layoutTarget = (EditText) first;
        if (layoutTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        layoutTarget.setLayoutParams(editParams);
        View backgroundTarget = (EditText) first;
        if (backgroundTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        backgroundTarget.setBackground(androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_edit_text));
        TextView gravityTarget = (EditText) first;
        if (gravityTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        gravityTarget.setGravity(16);
        TextView inputTypeTarget = (EditText) first;
        if (inputTypeTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        inputTypeTarget.setInputType(1);
        TextView imeTarget = (EditText) first;
        if (imeTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        imeTarget.setImeOptions(6);
        TextView singleLineTarget = (EditText) first;
        if (singleLineTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        singleLineTarget.setSingleLine(true);
        View paddingTarget = (EditText) first;
        if (paddingTarget == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        paddingTarget.setPadding(app.web.ViewUtils.dpToPx(10), 0, app.web.ViewUtils.dpToPx(10), 0);
        ViewGroup linearContent = view.getLinearContent();
        EditText editText = (EditText) first;
        if (editText == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        linearContent.addView(editText);
    }

    @Override
    public void stopGrowingBuffers() {
    }

    /**
     * Asks each parser in turn and returns the first orientation other than -1, or -1 when none
     * knows. Kind 7 reads the ByteBuffer in first; other kinds read the file descriptor in third.
     */
    @Override
    public int getImageOrientation() throws IOException {
        switch (kind) {
            case 7:
                {
                    // Kind 7 layout: buffer in first, parsers in second, array pool in third,
                    // unlike kind 8 where the pool is in first and the rewinder in third.
                    ByteBuffer buffer = com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) first);
                    com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) third;
                    int orientation = -1;
                    // A null buffer after rewind gives -1 without asking any parser.
                    if (buffer != null) {
                        ArrayList parsers = (ArrayList) this.second;
                        int size = parsers.size();
                        for (int index = 0; index < size; index++) {
                            com.bumptech.glide.load.ImageHeaderParser parser = (com.bumptech.glide.load.ImageHeaderParser) parsers.get(index);
                            int parsed;
                            try {
                                // The finally resets the buffer to position 0 even when a parser
                                // throws, so each parser starts at the beginning.
                                parsed = parser.getOrientation(buffer, arrayPool);
                            } finally {
                                ((Buffer) buffer).position(0);
                            }
                            if (parsed != -1) {
                                return parsed;
                            }
                        }
                        return orientation;
                    }
                    return orientation;
                }
            default:
                {
                    com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) third;
                    com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) first;
                    ArrayList parsers = (ArrayList) this.second;
                    int size = parsers.size();
                    int index = 0;
                    while (true) {
                        int orientation = -1;
                        if (index >= size) {
                            return orientation;
                        }
                        com.bumptech.glide.load.ImageHeaderParser parser = (com.bumptech.glide.load.ImageHeaderParser) parsers.get(index);
                        com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream = null;
                        try {
                            // Each parser reads through a fresh buffered stream over the rewound
                            // descriptor.
                            stream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                            orientation = parser.getOrientation(stream, arrayPool);
                        } catch (Throwable e) {
                            if (stream != null) {
                                stream.release();
                            }
                            // The stream is released and the descriptor rewound on both success
                            // and failure, so the next parser or the next call starts at the
                            // file's beginning.
                            rewinder.rewindAndGet();
                            throw e;
                        }
                        stream.release();
                        rewinder.rewindAndGet();
                        if (orientation != -1) {
                            return orientation;
                        }
                        index++;
                    }
                }
        }
    }

    /**
     * A 200 response with a body is passed to the handler, which writes to the path in third with
     * the callbacks in second and first, and then the response is closed. Any other result closes
     * it and reports false.
     */
    @Override
    public void onResponse(httpcall.HttpCall call, HttpResponse response) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            String targetPath = (String) third;
            misc.ResultCallback onError = (misc.ResultCallback) first;
            Throwable failure;
            failed: {
                int code;
                try {
                    code = response.code;
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                fn.BooleanCallback onComplete = (fn.BooleanCallback) this.second;
                noBody: {
                    // A 200 response with a null body takes the same path as a non-200 code.
                    if (code == 200) {
                        try {
                            http.ResponseBody body = response.body;
                            if (body == null) {
                                break noBody;
                            }
                            misc.ResponseHandler.handle(targetPath, body.byteStream(), onComplete, onError);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        kotlin.io.CloseableKt.closeFinally(response, null);
                        return;
                    }
                }
                // onComplete receives false only after the response is closed.
                kotlin.io.CloseableKt.closeFinally(response, null);
                onComplete.invoke(Boolean.FALSE);
                return;
            }
            // The failure is rethrown; the finally closes the response and hands the failure to
            // closeFinally.
            try {
                throw failure;
            } finally {
                kotlin.io.CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked exceptions included, even though
            // this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts only "delete account" or "deleteaccount" after lowercasing. "Delete Account" passes,
     * but " delete account" with a leading space fails because nothing is trimmed; empty or other
     * text shows a toast.
     */
    @Override
    public void onFirstAction(STPopButtonLayout view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        EditText editText = (EditText) first;
        if (editText == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        // Locale.ROOT keeps lowercasing the same on every device, whatever its language.
        String typed = editText.getText().toString().toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typed, "toLowerCase(...)");
        boolean empty = TextUtils.isEmpty(typed);
        app.account.bind.AccountBindDialog bindDialog = (app.account.bind.AccountBindDialog) this.second;
        if (!empty) {
            if (!typed.equals("delete account") && !typed.equals("deleteaccount")) {
                app.ui.ToastUtils.showToast(bindDialog.getString(R.string.delete_account_hint));
            } else {
                http.HttpClient client = api.ApiClient.client;
                // Posts to the delete-account endpoint with an empty parameter map; success goes
                // to the callback built with the dialog, and errors go to the error handler.
                api.ApiClient.post("/user/delete-account", collections.EmptyMap.INSTANCE, new app.account.bind.UserCodeCallback(bindDialog, 7), new app.callbacks.ErrorLoggingLambda(13), 4);
            }
        } else {
            app.ui.ToastUtils.showToast(bindDialog.getString(R.string.delete_account_hint));
        }
    }

    @Override
    public void onSecondAction(STPopButtonLayout view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Returns the span already stored for token and key, or stores the given span and returns it,
     * under the same write-lock procedure as removeWithDefaults. An existing span is never
     * replaced.
     */
    public spans.Span putIfAbsent(Object token, Enum key, spans.Span span) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        ReentrantReadWriteLock readWriteLock = (ReentrantReadWriteLock) third;
        ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
        int readHoldCount;
        if (readWriteLock.getWriteHoldCount() == 0) {
            readHoldCount = readWriteLock.getReadHoldCount();
        } else {
            readHoldCount = 0;
        }
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        writeLock.lock();
        try {
            purgeStaleEntries();
            int hash = hashOf(token, key);
            spans.HeldEntry[] table = (spans.HeldEntry[]) first;
            int bucket = hash & table.length - 1;
            spans.HeldEntry head = table[bucket];
            ReferenceQueue queue = (ReferenceQueue) this.second;
            // An empty bucket takes the new entry directly, with no growth check.
            if (head == null) {
                table[bucket] = new spans.HeldEntry(token, queue, hash, key, span);
                return span;
            }
            spans.HeldEntry existing = head.find(token, key);
            if (existing != null) {
                return existing.span;
            }
            // The count includes the head; reaching 3 doubles the table before inserting, so
            // chains stay short.
            int chainLength = 1;
            for (spans.HeldEntry next = head.next; next != null; next = next.next) {
                chainLength++;
            }
            // Grow the table once a bucket chain reaches three entries
            if (chainLength >= 3) {
                spans.HeldEntry[] oldTable = (spans.HeldEntry[]) first;
                int newLength = oldTable.length * 2;
                spans.HeldEntry[] newTable = new spans.HeldEntry[newLength];
                int oldLength = oldTable.length;
                for (int i = 0; i < oldLength; i++) {
                    spans.HeldEntry following;
                    // Entries move by their stored hash and are pushed onto the front of their new
                    // bucket, so order inside a chain may reverse. From 8 to 16 buckets, hash 43
                    // moves from bucket 3 to bucket 11.
                    for (spans.HeldEntry moved = ((spans.HeldEntry[]) first)[i]; moved != null; moved = following) {
                        following = moved.next;
                        int newBucket = moved.hash & newLength - 1;
                        moved.next = newTable[newBucket];
                        newTable[newBucket] = moved;
                    }
                }
                first = newTable;
                // The bucket is recomputed for the doubled length before the new entry is
                // inserted.
                bucket = newLength - 1 & hash;
            }
            spans.HeldEntry added = new spans.HeldEntry(token, queue, hash, key, span);
            spans.HeldEntry[] currentTable = (spans.HeldEntry[]) first;
            // New entries go to the head of the chain.
            added.next = currentTable[bucket];
            currentTable[bucket] = added;
            return span;
        } finally {
            for (int i = 0; i < readHoldCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * Dismisses the popup stack held in the shared reference; throws if nothing has been stored
     * there yet.
     */
    @Override
    public void onDismiss() {
        Object popupStack = ((kotlin.jvm.internal.Ref.ObjectRef) third).element;
        if (popupStack == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("popupStack");
            throw null;
        }
        ((DialogLauncher) popupStack).dismiss();
    }

    /**
     * Collects the cues active at timeUs, from start inclusive to end exclusive. Positioned cues
     * come first in input order. Cues without a line are sorted and stacked after them.
     */
    @Override
    public List getCues(long timeUs) {
        ArrayList cues = new ArrayList<>();
        ArrayList positionlessCues = new ArrayList<>();
        int sortedIndex = 0;
        int index = 0;
        while (true) {
            List cueInfos = (List) first;
            if (index >= cueInfos.size()) {
                break;
            }
            int timeIndex = index * 2;
            long[] cueTimes = (long[]) this.second;
            // A cue from 2 to 3 is active at 2 but not at 3.
            if (cueTimes[timeIndex] <= timeUs) {
                timeIndex++;
                if (timeUs < cueTimes[timeIndex]) {
                    androidx.media3.extractor.text.webvtt.WebvttCueInfo cueInfo = (androidx.media3.extractor.text.webvtt.WebvttCueInfo) cueInfos.get(index);
                    androidx.media3.common.text.Cue cue = cueInfo.cue;
                    // A line of -3.4028235E38F, which is -Float.MAX_VALUE, marks a cue with no
                    // line set; such cues are set aside and given lines below.
                    if (cue.line == -3.4028235E38F) {
                        positionlessCues.add(cueInfo);
                    } else {
                        cues.add(cue);
                    }
                }
            }
            index++;
        }
        // The comparator IndexedComparator(17) decides the order of the set-aside cues, and so
        // which one gets each line.
        Collections.sort(positionlessCues, new support.IndexedComparator(17));
        for (; sortedIndex < positionlessCues.size(); sortedIndex++) {
            androidx.media3.common.text.Cue cue = ((androidx.media3.extractor.text.webvtt.WebvttCueInfo) positionlessCues.get(sortedIndex)).cue;
            // Lines count down from -1: with two such cues the first sorted gets line -1 and the
            // second -2. Each copy uses line type 1 and keeps every other field.
            float line = -1 - sortedIndex;
            cues.add(cue.buildUpon().setLine(line, 1).build());
        }
        return cues;
    }

    /**
     * Same result and caching as resolveProfiles.
     */
    @Override
    public EncoderProfilesProxy getAll(int quality) {
        return resolveProfiles(quality);
    }

    /**
     * A transport failure is passed to the error callback in first with false.
     */
    @Override
    public void onFailure(httpcall.HttpCall call, IOException e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        ((misc.ResultCallback) first).invoke(e, Boolean.FALSE);
    }

    /**
     * Two times per cue, so three cues give six.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) third).length;
    }

    /**
     * Needs the base source to have the quality and a non-null resolved result; the second check
     * fills the cache.
     */
    @Override
    public boolean hasProfile(int quality) {
        boolean hasBaseProfile = ((EncoderProfilesProvider) first).hasProfile(quality);
        if (!hasBaseProfile) {
            return false;
        }
        return resolveProfiles(quality) != null;
    }

    /**
     * Kind 7 hands the parsers and the rewound buffer to the utility method; other kinds try each
     * parser over the rewound descriptor and return the first type other than UNKNOWN.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 7:
                {
                    ByteBuffer buffer = com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) first);
                    return com.bumptech.glide.load.ImageHeaderParserUtils.getType((ArrayList) this.second, buffer);
                }
            default:
                {
                    com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) third;
                    com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) first;
                    ArrayList parsers = (ArrayList) this.second;
                    int size = parsers.size();
                    int index = 0;
                    while (true) {
                        ImageHeaderParser.ImageType type;
                        if (index >= size) {
                            type = ImageHeaderParser.ImageType.UNKNOWN;
                            return type;
                        }
                        com.bumptech.glide.load.ImageHeaderParser parser = (com.bumptech.glide.load.ImageHeaderParser) parsers.get(index);
                        com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream = null;
                        try {
                            // As in getImageOrientation, each parser gets a fresh stream, which is
                            // released, and the descriptor is rewound after, even on failure.
                            stream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                            type = parser.getType(stream);
                        } catch (Throwable e) {
                            if (stream != null) {
                                stream.release();
                            }
                            rewinder.rewindAndGet();
                            throw e;
                        }
                        stream.release();
                        rewinder.rewindAndGet();
                        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                            return type;
                        }
                        index++;
                    }
                }
        }
    }

    /**
     * Drops the key's entry, then, if the reference was cacheable and still holds a resource,
     * reports a new resource wrapper to the listener in third. Replaced references were emptied by
     * activate, so they report nothing.
     */
    public void cleanupActiveReference(engine.ResourceWeakReference reference) {
        engine.Resource resource;
        release: {
            // Only the map update and field reads happen under the monitor; the listener is called
            // after it is released.
            synchronized (this) {
                ((HashMap) first).remove(reference.key);
                // Non-cacheable or already cleared references only lose their map entry.
                if (reference.isCacheable) {
                    resource = reference.resource;
                    if (resource != null) {
                        break release;
                    }
                }
                return;
            }
        }
        engine.EngineResource engineResource = new engine.EngineResource(resource, true, false, reference.key, (engine.ResourceListener) third);
        ((engine.ResourceListener) third).onResourceReleased(reference.key, engineResource);
    }

    /**
     * Creates one type 3 track per caption format, in list order, and stores each output in the
     * matching slot of second.
     */
    public void createTracks(androidx.media3.extractor.ExtractorOutput extractorOutput, ts.TrackIdGenerator idGenerator) {
        int index = 0;
        while (true) {
            TrackOutput[] outputs = (TrackOutput[]) this.second;
            if (index >= outputs.length) {
                return;
            }
            // A new ID for every track; the generator must be initialised, or
            // maybeThrowUninitializedError throws.
            idGenerator.generateNewId();
            idGenerator.maybeThrowUninitializedError();
            TrackOutput output = extractorOutput.track(idGenerator.trackId, 3);
            androidx.media3.common.Format channelFormat = (androidx.media3.common.Format) ((List) first).get(index);
            String mimeType = channelFormat.sampleMimeType;
            // Every format must be "application/cea-608" or "application/cea-708"; anything else
            // throws with the type in the message.
            checks.Assertions.checkArgumentWithMessage("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
                    "Invalid closed caption MIME type provided: %s", mimeType);
            String formatId = channelFormat.id;
            // A format without an ID uses the ID just generated for its track.
            if (formatId == null) {
                idGenerator.maybeThrowUninitializedError();
                formatId = idGenerator.formatId;
            }
            media.FormatBuilder builder = new media.FormatBuilder();
            builder.id = formatId;
            builder.containerMimeType = MimeTypes.normalize("video/mp2t");
            builder.sampleMimeType = MimeTypes.normalize(mimeType);
            builder.selectionFlags = channelFormat.selectionFlags;
            builder.language = channelFormat.language;
            builder.accessibilityChannel = channelFormat.accessibilityChannel;
            builder.initializationData = channelFormat.initializationData;
            io.zensatix.m3u8.model.a_2.m(builder, output);
            outputs[index] = output;
            index++;
        }
    }

    /**
     * Decodes fields from initialPosition onward, appending each parsed result to buffer. A
     * leftover digit from one field is passed as text into the next. Stops when a field decode
     * does not move the position.
     */
    public String decodeAllCodes(StringBuilder buffer, int initialPosition) throws com.google.zxing.FormatException, com.google.zxing.NotFoundException {
        String remaining = null;
        while (true) {
            rss.DecodedInformation info = decodeGeneralPurposeField(initialPosition, remaining);
            String parsedFields = rss.FieldParser.parseFieldsInGeneralPurpose(info.newString);
            if (parsedFields != null) {
                buffer.append(parsedFields);
            }
            // A remaining digit of 7 is passed as "7" to start the next field's text.
            remaining = info.remaining ? String.valueOf(info.remainingValue) : null;
            int newPosition = info.newPosition;
            // No progress means the data is used up or cannot be decoded further, so the buffer
            // collected so far is returned.
            if (initialPosition == newPosition) {
                return buffer.toString();
            }
            initialPosition = newPosition;
        }
    }

    /**
     * Decodes one field from position, switching among numeric (encoding 1), alphanumeric (2) and
     * ISO 646 (3) blocks. The state in second carries the encoding across calls. Decoding stops
     * when a block finishes or the position stops moving.
     */
    public rss.DecodedInformation decodeGeneralPurposeField(int position, String remaining) throws com.google.zxing.FormatException {
        StringBuilder buffer = (StringBuilder) third;
        // The shared builder is cleared, then seeded with any leftover digit, so text from the
        // last call never leaks into this one.
        buffer.setLength(0);
        if (remaining != null) {
            buffer.append(remaining);
        }
        parsing.ParsingState state = (parsing.ParsingState) this.second;
        state.position = position;
        int startPosition;
        blocks.BlockResult result;
        boolean finished;
        int endPosition;
        do {
            startPosition = state.position;
            int encoding = state.encoding;
            barcode.BitArray information = (barcode.BitArray) first;
            // Only the starting encoding chooses the block here; after a latch the outer loop
            // decodes again with the new encoding.
            if (encoding == 2) {
                // Alphanumeric block
                while (true) {
                    int current = state.position;
                    int size = information.size;
                    notAlpha: {
                        // A character starts here if five bits read 5 to 15, or if six bits read
                        // 16 to 62; anything else ends the alphanumeric run.
                        if (current + 5 <= size) {
                            int fiveBits = readBits(current, 5, information);
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (current + 6 > size) {
                                    break notAlpha;
                                }
                                int sixBits = readBits(current, 6, information);
                                if (sixBits < 16 || sixBits >= 63) {
                                    break notAlpha;
                                }
                            }
                            int charStart = state.position;
                            int fiveBitValue = readBits(charStart, 5, information);
                            rss.DecodedChar decodedChar;
                            // Five-bit 15 is '$', which ends the block; 5 to 14 become char codes
                            // 48 to 57, so 5 becomes 48.
                            if (fiveBitValue == 15) {
                                decodedChar = new rss.DecodedChar('$', charStart + 5);
                            } else if (fiveBitValue >= 5 && fiveBitValue < 15) {
                                decodedChar = new rss.DecodedChar((char) (fiveBitValue + 43), charStart + 5);
                            } else {
                                int sixBitValue = readBits(charStart, 6, information);
                                // Six-bit values 32 to 57 become char codes 65 to 90, so 32
                                // becomes 65.
                                if (sixBitValue >= 32 && sixBitValue < 58) {
                                    decodedChar = new rss.DecodedChar((char) (sixBitValue + 33), charStart + 6);
                                } else {
                                    int symbol;
                                    // Six-bit 58 to 62 map to fixed char codes; any other value
                                    // here is an IllegalStateException.
                                    switch (sixBitValue) {
                                        case 58:
                                            symbol = 42;
                                            break;
                                        case 59:
                                            symbol = 44;
                                            break;
                                        case 60:
                                            symbol = 45;
                                            break;
                                        case 61:
                                            symbol = 46;
                                            break;
                                        case 62:
                                            symbol = 47;
                                            break;
                                        default:
                                            throw new IllegalStateException(io.zensatix.m3u8.model.a_2.h(sixBitValue,
                                                    "Decoding invalid alphanumeric value: "));
                                    }
                                    decodedChar = new rss.DecodedChar((char) symbol, charStart + 6);
                                }
                            }
                            int newPosition = state.position = decodedChar.newPosition;
                            char value = decodedChar.value;
                            // '$' is not appended; it finishes the block with the text so far and
                            // the position after it.
                            if (value == '$') {
                                rss.DecodedInformation decoded = new rss.DecodedInformation(newPosition, buffer.toString());
                                result = new blocks.BlockResult(decoded, true);
                                break;
                            }
                            buffer.append(value);
                            continue;
                        }
                    }
                    // Three clear bits switch back to numeric and skip 3 bits; otherwise the 00100
                    // pattern switches to ISO 646 and skips 5 bits, clamped to the end of the
                    // data.
                    int cursor = state.position;
                    int latchEnd = cursor + 3;
                    latched: {
                        if (latchEnd <= information.size) {
                            while (true) {
                                if (cursor >= latchEnd) {
                                    state.position += 3;
                                    state.encoding = 1;
                                    break latched;
                                }
                                if (information.get(cursor)) {
                                    break;
                                }
                                cursor++;
                            }
                        }
                        if (isAlphaTo646ToAlphaLatch(state.position)) {
                            int latchPosition = state.position;
                            // Past the end the position is clamped to the data size, so decoding
                            // ends there.
                            if (latchPosition + 5 < size) {
                                latchPosition += 5;
                                state.position = latchPosition;
                            } else {
                                state.position = size;
                            }
                            state.encoding = 3;
                        }
                    }
                    // The block ends without finishing; the outer loop repeats while the position
                    // moved.
                    result = new blocks.BlockResult(4);
                    break;
                }
                finished = result.finished;
            } else if (encoding == 3) {
                // ISO/IEC 646 block
                while (true) {
                    int current = state.position;
                    int size = information.size;
                    notIso: {
                        // Characters start with five bits of 5 to 15, seven bits of 64 to 115, or
                        // eight bits of 232 to 252; anything else ends the run.
                        if (current + 5 <= size) {
                            int fiveBits = readBits(current, 5, information);
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (current + 7 > size) {
                                    break notIso;
                                }
                                int sevenBits = readBits(current, 7, information);
                                if (sevenBits < 64 || sevenBits >= 116) {
                                    if (current + 8 > size) {
                                        break notIso;
                                    }
                                    int eightBits = readBits(current, 8, information);
                                    if (eightBits < 232 || eightBits >= 253) {
                                        break notIso;
                                    }
                                }
                            }
                            int charStart = state.position;
                            int fiveBitValue = readBits(charStart, 5, information);
                            rss.DecodedChar decodedChar;
                            if (fiveBitValue == 15) {
                                decodedChar = new rss.DecodedChar('$', charStart + 5);
                            } else if (fiveBitValue >= 5 && fiveBitValue < 15) {
                                decodedChar = new rss.DecodedChar((char) (fiveBitValue + 43), charStart + 5);
                            } else {
                                // Seven-bit 64 to 89 become char codes 65 to 90, so 64 becomes 65.
                                int sevenBitValue = readBits(charStart, 7, information);
                                if (sevenBitValue >= 64 && sevenBitValue < 90) {
                                    decodedChar = new rss.DecodedChar((char) (sevenBitValue + 1), charStart + 7);
                                } else if (sevenBitValue >= 90 && sevenBitValue < 116) {
                                    // Seven-bit 90 to 115 become char codes 97 to 122, so 90
                                    // becomes 97.
                                    decodedChar = new rss.DecodedChar((char) (sevenBitValue + 7), charStart + 7);
                                } else {
                                    int symbol;
                                    // Eight-bit 232 to 252 map through a fixed table to single
                                    // characters; anything else is a FormatException.
                                    switch (readBits(charStart, 8, information)) {
                                        case 232:
                                            symbol = 33;
                                            break;
                                        case 233:
                                            symbol = 34;
                                            break;
                                        case 234:
                                            symbol = 37;
                                            break;
                                        case 235:
                                            symbol = 38;
                                            break;
                                        case 236:
                                            symbol = 39;
                                            break;
                                        case 237:
                                            symbol = 40;
                                            break;
                                        case 238:
                                            symbol = 41;
                                            break;
                                        case 239:
                                            symbol = 42;
                                            break;
                                        case 240:
                                            symbol = 43;
                                            break;
                                        case 241:
                                            symbol = 44;
                                            break;
                                        case 242:
                                            symbol = 45;
                                            break;
                                        case 243:
                                            symbol = 46;
                                            break;
                                        case 244:
                                            symbol = 47;
                                            break;
                                        case 245:
                                            symbol = 58;
                                            break;
                                        case 246:
                                            symbol = 59;
                                            break;
                                        case 247:
                                            symbol = 60;
                                            break;
                                        case 248:
                                            symbol = 61;
                                            break;
                                        case 249:
                                            symbol = 62;
                                            break;
                                        case 250:
                                            symbol = 63;
                                            break;
                                        case 251:
                                            symbol = 95;
                                            break;
                                        case 252:
                                            symbol = 32;
                                            break;
                                        default:
                                            throw com.google.zxing.FormatException.getFormatInstance();
                                    }
                                    decodedChar = new rss.DecodedChar((char) symbol, charStart + 8);
                                }
                            }
                            int newPosition = state.position = decodedChar.newPosition;
                            char value = decodedChar.value;
                            if (value == '$') {
                                rss.DecodedInformation decoded = new rss.DecodedInformation(newPosition, buffer.toString());
                                result = new blocks.BlockResult(decoded, true);
                                break;
                            }
                            buffer.append(value);
                            continue;
                        }
                    }
                    int cursor = state.position;
                    int latchEnd = cursor + 3;
                    latched: {
                        if (latchEnd <= information.size) {
                            while (true) {
                                if (cursor >= latchEnd) {
                                    state.position += 3;
                                    state.encoding = 1;
                                    break latched;
                                }
                                if (information.get(cursor)) {
                                    break;
                                }
                                cursor++;
                            }
                        }
                        // The same 00100 pattern switches back to alphanumeric here, rather than
                        // to ISO 646.
                        if (isAlphaTo646ToAlphaLatch(state.position)) {
                            int latchPosition = state.position;
                            if (latchPosition + 5 < size) {
                                latchPosition += 5;
                                state.position = latchPosition;
                            } else {
                                state.position = size;
                            }
                            state.encoding = 2;
                        }
                    }
                    result = new blocks.BlockResult(4);
                    break;
                }
                finished = result.finished;
            } else {
                // Numeric block
                while (true) {
                    // Numeric is assumed unless the next bits say otherwise; see the checks below.
                    int current = state.position;
                    int size = information.size;
                    boolean stillNumeric;
                    checked: {
                        // With 7 or more bits left: if any of the first three bits is set, the
                        // data stays numeric; if all three are clear, the fourth bit decides. So
                        // 0001 is numeric and 0000 is not.
                        if (current + 7 <= size) {
                            int cursor = current;
                            while (true) {
                                int latchPosition = current + 3;
                                if (cursor >= latchPosition) {
                                    stillNumeric = information.get(latchPosition);
                                    break checked;
                                }
                                if (information.get(cursor)) {
                                    break;
                                }
                                cursor++;
                            }
                            stillNumeric = true;
                        } else {
                            current += 4;
                            if (current > size) {
                                stillNumeric = false;
                            } else {
                                stillNumeric = true;
                            }
                        }
                    }
                    int totalSize = information.size;
                    if (stillNumeric) {
                        int numericStart = state.position;
                        int numericEnd = numericStart + 7;
                        rss.DecodedNumeric numeric;
                        // With fewer than 7 bits left, 4 bits are read: 0 gives two FNC1 markers
                        // (value 10), and v gives the digit v - 1 followed by FNC1. Either way the
                        // position moves to the end.
                        if (numericEnd > totalSize) {
                            int fourBits = readBits(numericStart, 4, information);
                            if (fourBits == 0) {
                                numeric = new rss.DecodedNumeric(totalSize, 10, 10);
                            } else {
                                numeric = new rss.DecodedNumeric(totalSize, fourBits - 1, 10);
                            }
                        } else {
                            // Seven bits minus 8 give two digits by division by 11: 100 becomes
                            // 92, which gives 8 and 4. A 10 in either place is the FNC1 marker.
                            int sevenBits = readBits(numericStart, 7, information) - 8;
                            numeric = new rss.DecodedNumeric(numericEnd, sevenBits / 11, sevenBits % 11);
                        }
                        int newPosition = numeric.newPosition;
                        state.position = newPosition;
                        int firstDigit = numeric.firstDigit;
                        boolean firstIsFnc1 = firstDigit == 10;
                        int secondDigit = numeric.secondDigit;
                        // A leading FNC1 ends the field; a second digit other than 10 is carried
                        // as the remaining value for the next field.
                        if (firstIsFnc1) {
                            rss.DecodedInformation decoded = secondDigit == 10 ? new rss.DecodedInformation(newPosition, buffer.toString()) : new rss.DecodedInformation(buffer.toString(), newPosition, secondDigit);
                            result = new blocks.BlockResult(decoded, true);
                        } else {
                            buffer.append(firstDigit);
                            // Two digits are appended and decoding continues; a trailing FNC1
                            // after one digit finishes the field.
                            if (secondDigit != 10) {
                                buffer.append(secondDigit);
                                continue;
                            }
                            rss.DecodedInformation decoded = new rss.DecodedInformation(state.position, buffer.toString());
                            result = new blocks.BlockResult(decoded, true);
                        }
                    } else {
                        // Latches to alphanumeric when the next four bits are clear, or when the
                        // data runs out before a set bit is found; the position moves by 4.
                        int latchStart = state.position;
                        if (latchStart + 1 <= totalSize) {
                            int offset = 0;
                            while (true) {
                                if (offset < 4) {
                                    int bitPosition = offset + latchStart;
                                    if (bitPosition < totalSize) {
                                        if (information.get(bitPosition)) {
                                            break;
                                        }
                                        offset++;
                                        continue;
                                    }
                                }
                                state.encoding = 2;
                                state.position += 4;
                                break;
                            }
                        }
                        result = new blocks.BlockResult(4);
                    }
                    finished = result.finished;
                    break;
                }
            }
            endPosition = state.position;
        } while ((startPosition != endPosition || finished) && !finished);
        rss.DecodedInformation lastInformation = (rss.DecodedInformation) result.information;
        // The remaining digit from a finishing numeric block is kept so decodeAllCodes can carry
        // it into the next field.
        if (lastInformation != null && lastInformation.remaining) {
            return new rss.DecodedInformation(buffer.toString(), endPosition, lastInformation.remainingValue);
        }
        return new rss.DecodedInformation(endPosition, buffer.toString());
    }

    /**
     * Throws the given throwable as an unchecked one through an unchecked generic cast. It never
     * returns; the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
