/*
 * Packs many unrelated roles into one class whose two Object slots, primary and secondary, are
 * reinterpreted per role: polynomial coefficients over a field, values grouped by key in a linked
 * list, a lock-guarded token map, per-holder records with PRE and POST bits, a one-entry cache in
 * front of another loader, file checks and preallocation through a Context, and a Preference table
 * accessor. Each constructor sets kind and fills the slots, and every method casts the slots back
 * to the types it expects. Calling a method on an instance built for another role therefore fails
 * with ClassCastException. Callbacks d and g switch on kind, and their default branch handles
 * every kind not listed.
 */
package app.adapter2;

import D6.B_2;

import E.M0_2;
import E.P0_2;
import E.b0_2;
import E.d0_2;

import H1.K_2;

import J0.A_2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;

import androidx.media3.common.util.H_2;
import androidx.media3.common.util.w_2;
import androidx.work.impl.WorkDatabase_Impl;

import app.callback.TaskRunnable;
import app.timeline.SwipeCallbackRight;

import com.bugsnag.android.internal.dag.ContextModule;

import tasks.DelayedRunnable;

import e6.F_2;

import g1.J_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import o2.C_2;
import o2.E_2;
import o2.z_2;

import W2.d_2;
import W2.j;

import r.S_2;

import x2.W_2;
import x2.e0_2;

import y6.M_2;
import com.google.common.collect.ImmutableList;

/**
 * Multi-purpose holder: {@link #kind} selects the role that the two slots play.
 */
public class WorkerSettings implements I.c_2, A_2, z_2, androidx.media3.common.util.c_2, t1.s_2, x6.j, z5.a_2 {
    /**
     * Fixed at construction and read only by toString, d and g; every other method assumes the
     * matching constructor was used.
     */
    public final int kind;
    /**
     * What each slot holds depends on the constructor, and several constructors leave one slot
     * null, for example kind 22 leaves secondary null until the first cached load fills it.
     */
    public Object primary, secondary;

    /**
     * The assignments cross over: the second argument goes to secondary and the third to primary.
     * flag is ignored.
     */
    public WorkerSettings(int kind, Object firstPrim, Object secThis, boolean flag) {
        this.kind = kind;
        this.secondary = firstPrim;
        this.primary = secThis;
    }

    /**
     * Both slots stay null and flag is ignored.
     */
    public WorkerSettings(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Unlike the four-argument constructor, the first argument goes to primary here.
     */
    public WorkerSettings(Object firstThis, int kind, Object secPrim) {
        this.kind = kind;
        this.primary = firstThis;
        this.secondary = secPrim;
    }

    /**
     * Role used by preallocate, prepareFile, canOpen and hasPermission, which all cast primary to
     * Context.
     */
    public WorkerSettings(Context context, String defaultTempDir) {
        this.kind = 1;
        T7.h_2.e(context, "context");
        T7.h_2.e(defaultTempDir, "defaultTempDir");
        this.primary = context;
        this.secondary = defaultTempDir;
    }

    /**
     * primary ends up null when the lookup throws or returns something other than a
     * StorageManager, so readers of this role must handle null.
     */
    public WorkerSettings(ContextModule appModule) {
        this.kind = 18;
        Context appContext = appModule.a;
        StorageManager storageManager = null;
        try {
            // A RuntimeException from the service lookup is swallowed so that construction itself
            // never fails on it.
            Object systemService = appContext.getSystemService("storage");
            storageManager = systemService instanceof StorageManager ? (StorageManager) systemService : null;
        } catch (RuntimeException ignored) {
        }
        this.primary = storageManager;
        this.secondary = com.bugsnag.android.m_2.f(appContext);
    }

    public WorkerSettings(K8.a_2 source, String message, Object[] args) {
        this.kind = 5;
        // getClass forces a NullPointerException on a null source before m is called.
        source.getClass();
        this.primary = source.m();
        // Formatting runs once here, so a message that does not match args throws at construction,
        // not when toString is called.
        this.secondary = String.format(message, args);
    }

    /**
     * Kinds other than 10, 11 and 26 get the sentinel plus map used by put, get, removeLast and
     * toString case 4.
     */
    public WorkerSettings(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.primary = Collections.emptyList();
                this.secondary = Collections.emptyList();
                return;
            case 11:
                // A private lock object: tokenFor, removeToken, removeTokens and hasToken all
                // synchronize on it before touching the map in secondary.
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                return;
            case 26:
                // primary maps holders to records for popInfo, setPostInfo, clearFirstFlag and
                // removeHolder; secondary is scanned by removeHolder.
                this.primary = new androidx.collection.ArrayMap();
                this.secondary = new androidx.collection.j();
                return;
            default:
                // Sentinel head: removeLast and toString stop when their walk returns to this
                // object, so it must never be unlinked or replaced.
                this.primary = new J3.d_2(null);
                this.secondary = new HashMap();
                return;
        }
    }

    public WorkerSettings(H.k_2 jobs) {
        this.kind = 21;
        this.primary = jobs;
        // Counter starts at zero beside the jobs object.
        this.secondary = new AtomicInteger(0);
    }

    public WorkerSettings(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        // getLongValue and insert read the database from primary and the record accessor from
        // secondary.
        this.secondary = new UserScriptRecordDao(workDatabase, 1);
    }

    public WorkerSettings(b7.b_2 range) {
        this.kind = 13;
        // One array slot per row from h to i inclusive; e.g. h=3 and i=7 give 5 slots, and
        // indexFor maps row 3 to slot 0. If i is less than h-1 the array size is negative and
        // construction throws.
        this.primary = new b7.b_2(range);
        this.secondary = new b2.e_2[range.i - range.h + 1];
    }

    public WorkerSettings(Q6.a_2 field, int[] coefficients) {
        this.kind = 7;
        // An empty coefficient array is rejected because isZero, coefficient and evaluateAt all
        // read element 0.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.primary = field;
        int length = coefficients.length;
        // A single coefficient or an already nonzero first element is stored as given, without a
        // copy, so later writes to the caller's array show through.
        if (length <= 1 || coefficients[0] != 0) {
            this.secondary = coefficients;
            return;
        }
        // Strip leading zero coefficients
        int firstNonZero = 1;
        // Index 0 is known to be zero, so the scan starts at 1; e.g. {0,0,5,3} stops at 2 and
        // keeps {5,3}, degree 1.
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == length) {
            // All-zero input collapses to the single form {0}, which isZero and toString treat as
            // the zero polynomial.
            this.secondary = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - firstNonZero];
        this.secondary = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    public WorkerSettings(androidx.media3.common.util.c_2 loader) {
        this.kind = 22;
        // The cache in secondary starts null; a, i and j fill it after their first delegated load.
        this.primary = loader;
    }

    public WorkerSettings(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 17;
        this.primary = cryptoInfo;
        // A pattern object is allocated once per instance alongside the wrapped crypto info.
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public WorkerSettings(EditText editText) {
        this.kind = 12;
        // The watcher is attached before the editable factory is swapped, so it sees the text that
        // is already there.
        this.primary = editText;
        Y0.i watcher = new Y0.i(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation: the shared object in Y0.a_2.b is built at most once, under the
        // lock Y0.a_2.a, and rechecked inside the lock so two threads cannot both build it.
        if (Y0.a_2.b == null) {
            synchronized (Y0.a_2.a) {
                if (Y0.a_2.b == null) {
                    Y0.a_2 factory = new Y0.a_2();
                    try {
                        // A failed class lookup is ignored; Y0.a_2.c keeps its old value and the
                        // factory is still published below.
                        Y0.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, Y0.a_2.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    Y0.a_2.b = factory;
                }
            }
        }
        editText.setEditableFactory(Y0.a_2.b);
    }

    public WorkerSettings(F1.d_2 delegate) {
        this.kind = 2;
        // Only secondary is set; primary stays null for this role.
        this.secondary = delegate;
    }

    public WorkerSettings(ImmutableList source, int[] values) {
        this.kind = 16;
        // primary holds the result of M_2.k on the source, and values is kept by reference.
        this.primary = M_2.k(source);
        this.secondary = values;
    }

    public WorkerSettings(C_2 owner) {
        this.kind = 19;
        this.secondary = owner;
        // A 4-byte buffer reused by b for every entry it parses, so b is not reentrant on one
        // instance.
        this.primary = new K_2(new byte[4], 4);
    }

    /**
     * Scalar 0 returns field.c and scalar 1 returns this very instance, not a copy; otherwise each
     * coefficient is combined with the scalar through field.b, and the new instance's constructor
     * strips any leading zeros.
     */
    public WorkerSettings multiply(int scalar) {
        Q6.a_2 field = (Q6.a_2) this.primary;
        if (scalar == 0) {
            return field.c;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefficients = (int[]) this.secondary;
        int length = coefficients.length;
        int[] product = new int[length];
        for (int i = 0; i < length; i++) {
            product[i] = field.b(coefficients[i], scalar);
        }
        return new WorkerSettings(field, product);
    }

    /**
     * Returns null when the holder is absent, its record is null, or the requested bit is not set.
     * Otherwise it clears the bit and returns b for flag 4 or c for flag 8. Example: flags 12, pop
     * 4 leaves 8 and keeps the record; a later pop of 8 leaves 0 and the record is removed.
     */
    public J0.z_2 popInfo(W_2 holder, int flag) {
        androidx.collection.ArrayMap infos = (androidx.collection.ArrayMap) this.primary;
        int indexOfKey = infos.indexOfKey(holder);
        if (indexOfKey < 0) {
            return null;
        }
        e0_2 record = (e0_2) infos.valueAt(indexOfKey);
        if (record != null) {
            int flags = record.a;
            if ((flags & flag) != 0) {
                int remaining = flags & (~flag);
                record.a = remaining;
                J0.z_2 info;
                if (flag == 4) {
                    info = record.b;
                } else if (flag == 8) {
                    info = record.c;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                // 12 covers bits 4 and 8 only, so a record still carrying bit 1 is removed too
                // once both infos are popped. Cleared fields go with it to e0_2.d.d.
                if ((remaining & 12) == 0) {
                    infos.removeAt(indexOfKey);
                    record.a = 0;
                    record.b = null;
                    record.c = null;
                    e0_2.d.d(record);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * An empty path throws FileNotFoundException, and a size below 1 returns before the context is
     * touched. Plain paths go to u8.d_2.a. Content URIs are extended through a writable
     * descriptor, and file URIs are resolved to their path first. Checked exceptions leave through
     * sneakyThrow without being declared.
     */
    public void preallocate(long size, String filePath) {
        try {
            T7.h_2.e(filePath, "file");
            if (filePath.length() == 0) {
                throw new FileNotFoundException(filePath.concat(" file_not_found"));
            }
            if (size < 1) {
                return;
            }
            Context context = (Context) this.primary;
            T7.h_2.e(context, "context");
            if (!s4.h_2.H(filePath)) {
                u8.d_2.a(new File(filePath), size);
                return;
            }
            Uri uri = Uri.parse(filePath);
            String scheme = uri.getScheme();
            if (scheme != null) {
                int hashCode = scheme.hashCode();
                // The hash test picks the branch and equals confirms it; a missing scheme or any
                // other scheme falls through to the throw at the end of the try block.
                if (hashCode != 3143036) {
                    if (hashCode == 951530617 && scheme.equals("content")) {
                        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                        if (descriptor == null) {
                            throw new IOException("file_allocation_error");
                        }
                        if (size <= 0) {
                            return;
                        }
                        try (FileOutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
                            // A file that already has exactly the requested length is left
                            // untouched.
                            if (stream.getChannel().size() == size) {
                                return;
                            }
                            // Writing one byte at size-1 makes the length exactly size; e.g. size
                            // 1024 writes at position 1023. A longer file is not shortened, and
                            // its byte at size-1 is overwritten.
                            stream.getChannel().position(size - 1);
                            stream.write(1);
                            return;
                        } catch (Exception ex) {
                            // Any failure while writing is replaced by the same generic
                            // IOException, so the original cause is not kept.
                            throw new IOException("file_allocation_error");
                        }
                    }
                } else if (scheme.equals("file")) {
                    String path = uri.getPath();
                    if (path != null) {
                        // A file URI without a path falls back to the raw string.
                        filePath = path;
                    }
                    u8.d_2.a(new File(filePath), size);
                    return;
                }
            }
            throw new IOException("file_allocation_error");
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached and only ends the path;
            // the caller gets the original Throwable unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A new key's group is linked between head.d and head, i.e. at the back end that removeLast
     * walks from. Values under one key stack, so get and removeLast return the most recently put
     * value first.
     */
    public void put(J3.i key, Object value) {
        HashMap groups = (HashMap) this.secondary;
        J3.d_2 entry = (J3.d_2) groups.get(key);
        if (entry == null) {
            entry = new J3.d_2(key);
            entry.d = entry;
            J3.d_2 head = (J3.d_2) this.primary;
            entry.d = head.d;
            entry.c = head;
            head.d = entry;
            entry.d.c = entry;
            groups.put(key, entry);
        } else {
            // The map already holds an equal key object for this group, so a() is called on the
            // caller's duplicate.
            key.a();
        }
        if (entry.b == null) {
            entry.b = new ArrayList();
        }
        entry.b.add(value);
    }

    public W2.k_2 removeToken(j id) {
        W2.k_2 token;
        // All token access holds the lock in primary, so concurrent callers see each id mapped to
        // at most one token.
        synchronized (this.primary) {
            token = (W2.k_2) ((LinkedHashMap) this.secondary).remove(id);
        }
        return token;
    }

    /**
     * Matches are copied out first and removed afterwards, because removing from the map while
     * iterating its entrySet would throw ConcurrentModificationException. The result follows the
     * map's insertion order.
     */
    public List removeTokens(String workSpecId) {
        List list;
        T7.h_2.e(workSpecId, "workSpecId");
        synchronized (this.primary) {
            LinkedHashMap tokens = (LinkedHashMap) this.secondary;
            LinkedHashMap matching = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (T7.h_2.a(((j) entry.getKey()).a, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator it = matching.keySet().iterator();
            while (it.hasNext()) {
                ((LinkedHashMap) this.secondary).remove((j) it.next());
            }
            list = G7.k_2.V(matching.values());
        }
        return list;
    }

    /**
     * -2 clears only bit 1; a missing holder is a no-op, and the record is kept even if all its
     * bits are now 0.
     */
    public void clearFirstFlag(W_2 holder) {
        e0_2 record = (e0_2) ((androidx.collection.ArrayMap) this.primary).get(holder);
        if (record == null) {
            return;
        }
        record.a &= -2;
    }

    /**
     * Walks backwards from head.d, the end that get links to least recently. The first group with
     * values gives up its last value. Groups found empty, including those with a null list, are
     * unlinked, their key dropped from the map and a() called on it. Returns null once only the
     * head is left.
     */
    public Object removeLast() {
        J3.d_2 head = (J3.d_2) this.primary;
        J3.d_2 entry = head.d;
        while (!entry.equals(head)) {
            ArrayList values = entry.b;
            Object removed = (values != null ? values.size() : 0) > 0 ? entry.b.remove(values.size() - 1) : null;
            if (removed != null) {
                return removed;
            }
            // Unlink the empty group and drop its key
            J3.d_2 previous = entry.d;
            previous.c = entry.c;
            entry.c.d = previous;
            ((HashMap) this.secondary).remove(entry.a);
            entry.a.a();
            // entry.d still points at the previous group after unlinking, so the walk continues
            // safely from there.
            entry = entry.d;
        }
        return null;
    }

    /**
     * Scans secondary from the end for the entry whose h(index) is this exact holder object
     * (identity, not equals); only the last such entry has its slot in c set to j.e and a set, and
     * only if it was not already j.e. Then the holder's record is removed and cleared.
     */
    public void removeHolder(W_2 holder) {
        androidx.collection.j keys = (androidx.collection.j) this.secondary;
        int index = keys.g() - 1;
        while (true) {
            if (index < 0) {
                break;
            }
            if (holder == keys.h(index)) {
                Object[] values = keys.c;
                Object current = values[index];
                Object deleted = androidx.collection.j.e;
                if (current != deleted) {
                    values[index] = deleted;
                    keys.a = true;
                }
                break;
            } else {
                index--;
            }
        }
        e0_2 record = (e0_2) ((androidx.collection.ArrayMap) this.primary).remove(holder);
        if (record != null) {
            record.a = 0;
            record.b = null;
            record.c = null;
            e0_2.d.d(record);
        }
    }

    /**
     * Get-or-create under the lock: the same id always yields the same token until removeToken or
     * removeTokens drops it.
     */
    public W2.k_2 tokenFor(j id) {
        W2.k_2 token;
        synchronized (this.primary) {
            LinkedHashMap tokens = (LinkedHashMap) this.secondary;
            token = (W2.k_2) tokens.get(id);
            if (token == null) {
                token = new W2.k_2(id);
                tokens.put(id, token);
            }
        }
        return token;
    }

    /**
     * One-entry cache: a hit needs the cached uri to equal request.m or the cached bytes to equal
     * request.k. A miss delegates to primary, and a null result returns without replacing the
     * cached entry. Each successful miss overwrites the single cached entry.
     */
    @Override
    public B_2 a(J_2 request) {
        B_2 loaded;
        z5.c_2 cached = (z5.c_2) this.secondary;
        if (cached != null) {
            Uri uri = (Uri) cached.c;
            if (uri != null && uri.equals(request.m)) {
                loaded = (B_2) ((z5.c_2) this.secondary).d;
                // getClass makes a null cached value throw NullPointerException instead of being
                // returned.
                loaded.getClass();
                return loaded;
            }
            byte[] bytes = (byte[]) cached.b;
            if (bytes != null && Arrays.equals(bytes, request.k)) {
                loaded = (B_2) ((z5.c_2) this.secondary).d;
                loaded.getClass();
                return loaded;
            }
        }
        B_2 result = ((androidx.media3.common.util.c_2) this.primary).a(request);
        if (result == null) {
            return null;
        }
        this.secondary = new z5.c_2(request, result);
        return result;
    }

    @Override
    public Object apply_2(Object obj) {
        // Forwards to the target held by the SwipeCallbackRight in primary, which must implement
        // x6.j.
        return ((x6.j) ((SwipeCallbackRight) this.primary).target).apply_2(obj);
    }

    @Override
    public void b(w_2 data) {
        C_2 owner;
        // Parsing only continues when the first C() call returns 0 and the second has bit 128 set.
        if (data.C() != 0) {
            return;
        }
        if ((data.C() & 128) == 0) {
            return;
        }
        data.Q(6);
        // Each entry takes 4 bytes; e.g. a() of 10 gives 2 entries, and the 2 bytes left over are
        // not read.
        int entryCount = data.a() / 4;
        int index = 0;
        while (true) {
            owner = (C_2) this.secondary;
            if (index >= entryCount) {
                break;
            }
            K_2 bits = (K_2) this.primary;
            data.l(0, bits.b, 4);
            bits.r(0);
            int value = bits.i(16);
            bits.u(3);
            // When the 16-bit value is 0, the remaining 13 positions are skipped and no key is
            // registered.
            if (value == 0) {
                bits.u(13);
            } else {
                int key = bits.i(13);
                // Keys already present are kept, so n counts only keys newly added by this pass.
                if (owner.h.get(key) == null) {
                    owner.h.put(key, new o2.A_2(new androidx.media3.common.util.k_2(owner, key)));
                    owner.n++;
                }
            }
            index++;
        }
        // Key 0 is removed afterwards unless owner.a is 2.
        if (owner.a != 2) {
            owner.h.remove(0);
        }
    }

    /**
     * Intentionally empty; this role needs no setup.
     */
    @Override
    public void c(H_2 timestamp, H1.q_2 output, E_2 track) {
    }

    @Override
    public void d(Throwable error) {
        // Kind 6 and 9 only log. The default branch handles camera configuration failures held in
        // secondary.
        switch (this.kind) {
            case 6:
                N.m_2 node = (N.m_2) this.primary;
                // A cancellation while node.f is 2 gets the shorter VideoCapture message; every
                // other case logs the target with the error.
                if (node.f != 2 || !(error instanceof CancellationException)) {
                    M2.a_2.C("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + a.a_2.p(node.f), error);
                } else {
                    M2.a_2.e("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                }
                break;
            case 9:
                M2.a_2.e("Recorder", "Error in ReadyToReleaseFuture: " + error);
                break;
            default:
                P0_2 closedConfig = null;
                if (error instanceof b0_2) {
                    r.A_2 camera = (r.A_2) this.secondary;
                    d0_2 surface = ((b0_2) error).a;
                    // Finds the first session config whose b() contains the failed surface; if
                    // none matches, nothing is posted.
                    Iterator<P0_2> it = ((Collection<P0_2>) camera.a_5.A()).iterator();
                    while (it.hasNext()) {
                        P0_2 next = it.next();
                        if (next.b().contains(surface)) {
                            closedConfig = next;
                            break;
                        }
                    }
                    if (closedConfig != null) {
                        r.A_2 owner = (r.A_2) this.secondary;
                        owner.getClass();
                        H.d_2 executor = G.e_2.A();
                        M0_2 listener = closedConfig.f;
                        // The listener is run on the executor from G.e_2.A, not on the calling
                        // thread.
                        if (listener != null) {
                            owner.w("Posting surface closed", new Throwable());
                            executor.execute(new m1.r_2(listener, 21, closedConfig));
                        }
                    }
                } else if (error instanceof CancellationException) {
                    ((r.A_2) this.secondary).w("Unable to configure camera cancelled", null);
                } else {
                    // State 10 is moved to 10 again with a wrapped error before logging.
                    if (((r.A_2) this.secondary).L == 10) {
                        ((r.A_2) this.secondary).H(10, new y.e_2(4, error), true);
                    }
                    M2.a_2.j("Camera2CameraImpl", "Unable to configure camera " + ((r.A_2) this.secondary), error);
                    r.A_2 current = (r.A_2) this.secondary;
                    // F runs only when the camera's l is still the same object held in primary, so
                    // a failure reported for an older value does not trigger it.
                    if (current.l == ((S_2) this.primary)) {
                        current.F();
                    }
                }
                break;
        }
    }

    @Override
    public C1.r_2 e(t1.o_2 input, t1.l_2 config) {
        ((n6.f_2) this.primary).getClass();
        t1.r_2 request = new t1.r_2(input, config);
        // The list in secondary is passed along by reference into every result.
        return new SubscribeFragment(25, request, (List) this.secondary, false);
    }

    @Override
    public void f(e.a_2 result) {
        // The callback gets a one-element array only when result is non-null and its a equals -1;
        // otherwise it gets null.
        Uri[] uris = (result == null || result.a != -1) ? null : new Uri[]{(Uri) this.primary};
        ((ValueCallback) this.secondary).onReceiveValue(uris);
    }

    @Override
    public void g(Object value) {
        switch (this.kind) {
            case 6:
                N.n_2 output = (N.n_2) value;
                output.getClass();
                O.e_2 owner = (O.e_2) ((r7.c_2) this.secondary).b;
                // Released state is read once; if set, the output is closed here instead of being
                // handed on.
                boolean released = owner.g.get();
                Objects.requireNonNull(output);
                if (!released) {
                    owner.b(new TaskRunnable(owner, 25, output), new DelayedRunnable(14, output));
                } else {
                    output.close();
                }
                break;
            case 9:
                // A null encoder is only logged and changes nothing.
                Z.i encoder = (Z.i) value;
                M2.a_2.e("Recorder", "VideoEncoder can be released: " + encoder);
                if (encoder != null) {
                    U.q_2 recorder = (U.q_2) this.secondary;
                    Future future = recorder.x;
                    // cancel(false) does not interrupt a running task; U.q_2.l runs only when the
                    // cancel succeeded and the current encoder is the one reported.
                    if (future != null && future.cancel(false)) {
                        Z.s_2 current = recorder.t;
                        if (current != null && current == encoder) {
                            U.q_2.l(current);
                        }
                    }
                    recorder.z = (N.g_2) this.primary;
                    recorder.p(null);
                    recorder.n();
                    break;
                }
                break;
            default:
                // Moves to state 11 only when s.b() is 2 and the state is 10; otherwise nothing
                // happens.
                if (((r.A_2) this.secondary).s.b() == 2 && ((r.A_2) this.secondary).L == 10) {
                    ((r.A_2) this.secondary).G(11);
                    break;
                }
                break;
        }
    }

    @Override
    public C1.r_2 h() {
        // Same wrapping as e, built from primary.h() instead of a new request.
        return new SubscribeFragment(25, ((n6.f_2) this.primary).h(), (List) this.secondary, false);
    }

    @Override
    public B_2 i(byte[] data) {
        B_2 loaded;
        // Keyed on bytes only; the cached uri is ignored here.
        z5.c_2 cached = (z5.c_2) this.secondary;
        if (cached != null) {
            byte[] bytes = (byte[]) cached.b;
            if (bytes != null && Arrays.equals(bytes, data)) {
                loaded = (B_2) ((z5.c_2) this.secondary).d;
                loaded.getClass();
                return loaded;
            }
        }
        B_2 result = ((androidx.media3.common.util.c_2) this.primary).i(data);
        // Unlike a, the result is cached even when null, replacing the previous entry.
        this.secondary = new z5.c_2(data, result);
        return result;
    }

    @Override
    public B_2 j(Uri uri) {
        B_2 loaded;
        z5.c_2 cached = (z5.c_2) this.secondary;
        if (cached != null) {
            Uri cachedUri = (Uri) cached.c;
            if (cachedUri != null && cachedUri.equals(uri)) {
                loaded = (B_2) ((z5.c_2) this.secondary).d;
                loaded.getClass();
                return loaded;
            }
        }
        B_2 result = ((androidx.media3.common.util.c_2) this.primary).j(uri);
        // Also caches a null result, replacing the previous entry.
        this.secondary = new z5.c_2(uri, result);
        return result;
    }

    // Adds two polynomials over the same field (coefficient-wise XOR)
    public WorkerSettings add(WorkerSettings other) {
        Q6.a_2 otherField = (Q6.a_2) other.primary;
        Q6.a_2 field = (Q6.a_2) this.primary;
        // Polynomials over different fields cannot be combined, so equal fields are required
        // before any arithmetic.
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other instance itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = (int[]) this.secondary;
        int[] smaller = (int[]) other.secondary;
        // Equal lengths also swap, which is harmless; afterwards larger is never shorter than
        // smaller.
        if (larger.length <= smaller.length) {
            int[] swap = smaller;
            smaller = larger;
            larger = swap;
        }
        int[] sum = new int[larger.length];
        // Arrays are aligned at their low-degree ends; e.g. {1,2,3} plus {4,5} gives offset 1 and
        // sum {1,2^4,3^5} = {1,6,6}.
        int offset = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, offset);
        for (int i = offset; i < larger.length; i++) {
            sum[i] = smaller[i - offset] ^ larger[i];
        }
        // Leading terms can cancel, e.g. {3,1} plus {3,2} gives {0,3}; the constructor trims it to
        // {3}.
        return new WorkerSettings(field, sum);
    }

    /**
     * Get-or-create the holder's record, store info in c and set bit 8 so popInfo(holder, 8) can
     * return it later.
     */
    public void setPostInfo(W_2 holder, J0.z_2 info) {
        androidx.collection.ArrayMap infos = (androidx.collection.ArrayMap) this.primary;
        e0_2 record = (e0_2) infos.get(holder);
        if (record == null) {
            record = e0_2.a();
            infos.put(holder, record);
        }
        record.c = info;
        record.a |= 8;
    }

    public boolean hasToken(j id) {
        boolean containsKey;
        // Takes the same lock as the other token methods, so the answer reflects a consistent map.
        synchronized (this.primary) {
            containsKey = ((LinkedHashMap) this.secondary).containsKey(id);
        }
        return containsKey;
    }

    @Override
    public J0.M0_2 n(View view, J0.M0_2 insets) {
        // The four values are copied into a fresh object on every call, so primary.l may change
        // its copy without altering the initial values in secondary.
        C1.h_2 padding = new C1.h_2();
        C1.h_2 initial = (C1.h_2) this.secondary;
        padding.a = initial.a;
        padding.b = initial.b;
        padding.c = initial.c;
        padding.d = initial.d;
        return ((F_2) this.primary).l(view, insets, padding);
    }

    /**
     * Plain paths go to u8.d_2.g with flag. A content URI is only checked by opening and closing a
     * writable descriptor, and the original string is returned. A file URI is resolved to its path
     * first. Any other scheme throws IOException with "FNC".
     */
    public String prepareFile(String filePath, boolean flag) {
        try {
            T7.h_2.e(filePath, "file");
            Context context = (Context) this.primary;
            T7.h_2.e(context, "context");
            if (!s4.h_2.H(filePath)) {
                return u8.d_2.g(filePath, flag);
            }
            Uri uri = Uri.parse(filePath);
            String scheme = uri.getScheme();
            if (scheme != null) {
                int hashCode = scheme.hashCode();
                if (hashCode != 3143036) {
                    if (hashCode == 951530617 && scheme.equals("content")) {
                        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                        if (descriptor != null) {
                            descriptor.close();
                            return filePath;
                        }
                        throw new IOException("FNC");
                    }
                } else if (scheme.equals("file")) {
                    String path = uri.getPath();
                    if (path != null) {
                        filePath = path;
                    }
                    return u8.d_2.g(filePath, flag);
                }
            }
            throw new IOException("FNC");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Point 0 returns the constant term and point 1 the XOR of all coefficients. Otherwise a
     * Horner-style pass runs from the highest degree: each step passes point and the running value
     * to b and XORs in the next coefficient.
     */
    public int evaluateAt(int point) {
        if (point == 0) {
            return coefficient(0);
        }
        Q6.a_2 defaultField = Q6.a_2.h;
        int result = 0;
        Object coefficients = this.secondary;
        if (point == 1) {
            for (int value : (int[]) coefficients) {
                result ^= value;
            }
            return result;
        }
        int value = ((int[]) coefficients)[0];
        int length = ((int[]) coefficients).length;
        for (int i = 1; i < length; i++) {
            value = ((Q6.a_2) this.primary).b(point, value) ^ ((int[]) coefficients)[i];
        }
        return value;
    }

    /**
     * An empty path or any exception while opening gives false; a successful open is closed at
     * once, so only the ability to open is tested.
     */
    public boolean canOpen(String filePath) {
        T7.h_2.e(filePath, "file");
        if (filePath.length() == 0) {
            return false;
        }
        try {
            ContentResolver contentResolver = ((Context) this.primary).getContentResolver();
            T7.h_2.d(contentResolver, "getContentResolver(...)");
            u8.d_2.l(filePath, contentResolver).close();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * An unknown key gets a new empty group, so a miss still leaves a group for removeLast to
     * discard later. The group is then relinked just after the head, keeping recently requested
     * groups furthest from where removeLast starts. Pops and returns the group's last value, or
     * null.
     */
    public Object get(J3.i key) {
        HashMap groups = (HashMap) this.secondary;
        J3.d_2 entry = (J3.d_2) groups.get(key);
        if (entry == null) {
            entry = new J3.d_2(key);
            groups.put(key, entry);
        } else {
            key.a();
        }
        // Move the group right after the head
        J3.d_2 previous = entry.d;
        previous.c = entry.c;
        entry.c.d = previous;
        entry.d = (J3.d_2) this.primary;
        J3.d_2 following = entry.d.c;
        entry.c = following;
        following.d = entry;
        entry.d.c = entry;
        ArrayList values = entry.b;
        return (values != null ? values.size() : 0) > 0 ? entry.b.remove(values.size() - 1) : null;
    }

    public b2.e_2 nearestEntry(int row) {
        b2.e_2[] entries = (b2.e_2[]) this.secondary;
        // The exact slot is tried first; a row whose index falls outside the array throws here,
        // since only the neighbour checks are bounds-guarded.
        b2.e_2 entry = entries[indexFor(row)];
        if (entry != null) {
            return entry;
        }
        // Searches alternately below then above, up to 4 slots away; e.g. index 7 checks 6, 8, 5,
        // 9, 4, 10, 3, 11 and returns null if all are empty.
        for (int distance = 1; distance < 5; distance++) {
            int below = indexFor(row) - distance;
            if (below >= 0) {
                b2.e_2 candidate = entries[below];
                if (candidate != null) {
                    return candidate;
                }
            }
            int above = indexFor(row) + distance;
            if (above < entries.length) {
                b2.e_2 candidate = entries[above];
                if (candidate != null) {
                    return candidate;
                }
            }
        }
        return null;
    }

    public int coefficient(int degree) {
        int[] coefficients = (int[]) this.secondary;
        // Coefficients are stored highest degree first, so {5,3} gives coefficient(0)=3 and
        // coefficient(1)=5; a degree above degree() throws.
        return coefficients[(coefficients.length - 1) - degree];
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                J3.d_2 head = (J3.d_2) this.primary;
                boolean any = false;
                // Walks forward through c from the front, printing each group's key and value
                // count.
                for (J3.d_2 entry = head.c; !entry.equals(head); entry = entry.c) {
                    sb.append('{');
                    sb.append(entry.a);
                    sb.append(':');
                    ArrayList values = entry.b;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    any = true;
                }
                if (any) {
                    // Drops the trailing ", " left by the last group.
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            case 5:
                return "<" + ((String) this.primary) + ">: " + ((String) this.secondary);
            case 7:
                if (isZero()) {
                    return "0";
                }
                StringBuilder sb2 = new StringBuilder(degree() * 8);
                for (int power = degree(); power >= 0; power--) {
                    int coefficient = coefficient(power);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            sb2.append(power == degree() ? "-" : " - ");
                            coefficient = -coefficient;
                        } else if (sb2.length() > 0) {
                            sb2.append(" + ");
                        }
                        // A coefficient of 1 is omitted except on the constant term; others print
                        // as a power of a taken from field.b, with 0 printed as 1 and 1 as a.
                        if (power == 0 || coefficient != 1) {
                            Q6.a_2 field = (Q6.a_2) this.primary;
                            if (coefficient == 0) {
                                field.getClass();
                                throw new IllegalArgumentException();
                            }
                            int exponent = field.b[coefficient];
                            if (exponent == 0) {
                                sb2.append('1');
                            } else if (exponent == 1) {
                                sb2.append('a');
                            } else {
                                sb2.append("a^");
                                sb2.append(exponent);
                            }
                        }
                        if (power != 0) {
                            if (power == 1) {
                                sb2.append('x');
                            } else {
                                sb2.append("x^");
                                sb2.append(power);
                            }
                        }
                    }
                }
                return sb2.toString();
            case 13:
                Formatter formatter = new Formatter();
                try {
                    b2.e_2[] entries = (b2.e_2[]) this.secondary;
                    int index = 0;
                    for (b2.e_2 entry : entries) {
                        if (entry == null) {
                            // Empty slots print as blank columns so the rows stay aligned by
                            // index.
                            formatter.format("%3d:    |   %n", Integer.valueOf(index));
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(index), Integer.valueOf(entry.f), Integer.valueOf(entry.e));
                        }
                        index++;
                    }
                    return formatter.toString();
                } finally {
                    formatter.close();
                }
            default:
                return super.toString();
        }
    }

    public int degree() {
        // The zero polynomial {0} reports degree 0, the same as a nonzero constant; use isZero to
        // tell them apart.
        return ((int[]) this.secondary).length - 1;
    }

    public Long getLongValue(String key) {
        y2.m_2 query = y2.m_2.l(1, "SELECT long_value FROM Preference where `key`=?");
        query.j(1, key);
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.primary;
        workDatabase.b();
        Cursor cursor = workDatabase.m(query, null);
        try {
            // Gives null both when no row matches and when the stored value is NULL.
            Long value = !cursor.moveToFirst() ? null : cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
            cursor.close();
            query.n();
            return value;
        } catch (Throwable th) {
            cursor.close();
            query.n();
            throw th;
        }
    }

    public int indexFor(int row) {
        // No bounds check: a row below h gives a negative index.
        return row - ((b7.b_2) this.primary).h;
    }

    public void insert(d_2 preference) {
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.primary;
        workDatabase.b();
        workDatabase.c();
        try {
            ((UserScriptRecordDao) this.secondary).q(preference);
            // o runs only when q returns normally, while j runs on every path, including when q
            // throws.
            workDatabase.o();
        } finally {
            workDatabase.j();
        }
    }

    public boolean hasPermission(s2.H_2 caller, String permission) {
        int pid = caller.b;
        Object target = this.primary;
        // A negative pid switches to a package-level check by caller.a; otherwise pid and caller.c
        // are checked. 0 is PERMISSION_GRANTED.
        if (pid < 0) {
            return ((Context) target).getPackageManager().checkPermission(permission, caller.a) == 0;
        }
        Context context = (Context) target;
        return context.checkPermission(permission, pid, caller.c) == 0;
    }

    public boolean isZero() {
        // Relies on the constructor's trimming: only the form {0} has a zero first element.
        return ((int[]) this.secondary)[0] == 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked at run time, and T is inferred as
        // RuntimeException at the call sites, so checked exceptions pass through undeclared.
        throw (T) thrown;
    }
}
