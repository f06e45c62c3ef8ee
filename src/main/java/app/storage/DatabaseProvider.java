/*
 * Provides static helpers for the storage layer. Each database accessor builds its config once and
 * then wraps the shared config in a new database object on every call. The configs live in static
 * DbConfig fields, and all accessors guard them with that class's lock. There are also parsers and
 * encoders for file URIs, hosts, IPv6 literals, a byte trie and a metadata table in a mapped
 * buffer. canonicalHost relies on parseIpv6, whose checked failure leaves through sneakyThrow, and
 * writeTree recurses into itself, buffering each child level before appending it.
 */
package app.storage;

import A8.k_2;

import H7.g_2;

import T7.h_2;

import b8.l_2;
import b8.t_2;

import app.download.AppDatabase;

import app.extension.ExtensionDatabase;

import app.settings.SettingsDatabase;

import k2.f_2;

import android.app.ActivityManager;
import android.app.Application;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class DatabaseProvider {
    /**
     * Throws IllegalArgumentException when the h_2.a check of the scheme against "file" fails or
     * the Uri has no path. Otherwise the File wraps the path as getPath returns it, which on
     * Android is the decoded form.
     */
    public static final File toFile(Uri uri) {
        if (!h_2.a(uri.getScheme(), "file")) {
            throw new IllegalArgumentException(("Uri lacks 'file' scheme: " + uri).toString());
        }
        String path = uri.getPath();
        if (path == null) {
            throw new IllegalArgumentException(("Uri path is null: " + uri).toString());
        }
        return new File(path);
    }

    /**
     * Builds the user database config on the first call and gives every caller a new AppDatabase
     * around that same config. The method holds DatabaseProvider.class and the block holds
     * DbConfig.class, so the null check and the assignment cannot interleave with the other
     * accessors that fill DbConfig fields.
     */
    public static synchronized AppDatabase userDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.userDbConfig == null) {
                DbConfig config = new DbConfig();
                // The config is stored before name and version are set, but all three writes
                // finish before the DbConfig lock is released, so any reader holding that lock
                // sees them filled.
                DbConfig.userDbConfig = config;
                config.name = "user_prod.db";
                config.version = 1;
            }
            instance = DbConfig.userDbConfig;
        }
        return new AppDatabase(instance);
    }

    /**
     * Same lazy pattern as userDb, keyed on userScriptDbConfig; repeated calls share the config
     * but not the AppDatabase.
     */
    public static synchronized AppDatabase userScriptDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.userScriptDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.userScriptDbConfig = config;
                config.name = "userscript_prod.db";
                config.version = 1;
            }
            instance = DbConfig.userScriptDbConfig;
        }
        return new AppDatabase(instance);
    }

    /**
     * Returns true at the first character that passes the h_2.f test against 128 or
     * Character.isLetter. An empty string returns false without any check.
     */
    public static final boolean containsLetter(String s) {
        for (int i = 0; i < s.length(); i++) {
            char charAt = s.charAt(i);
            if (h_2.f(charAt, 128) >= 0 || Character.isLetter(charAt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lazy config pattern, but the shared browser config is wrapped in an ExtensionDatabase.
     */
    public static synchronized ExtensionDatabase browserDb() {
        DbConfig browser;
        synchronized (DbConfig.class) {
            if (DbConfig.browserDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.browserDbConfig = config;
                config.name = "browser_prod.db";
                config.version = 1;
            }
            browser = DbConfig.browserDbConfig;
        }
        return new ExtensionDatabase(browser);
    }

    /**
     * b() runs on the inner a set before its i count is read, so the count reflects that call. A
     * count of zero or less swaps the argument for the shared H7.j.b; otherwise the same object
     * comes back.
     */
    public static H7.j orEmpty(H7.j set) {
        g_2 builtSet = set.a;
        builtSet.b();
        if (builtSet.i <= 0) {
            return H7.j.b;
        }
        return set;
    }

    // Writes the keys in [from, to) as a trie node; negative values written point to child nodes.
    public static void writeTree(long nodeOffset, A8.h_2 sink, int depth, ArrayList keys, int from, int to, ArrayList values) {
        // An empty range is rejected, and every key in it must reach at least depth, since
        // f(depth) is read from the first and last keys.
        if (!(from < to)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        for (int index = from; index < to; index++) {
            if (!(((k_2) keys.get(index)).c() >= depth)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        k_2 first = (k_2) keys.get(from);
        k_2 last = (k_2) keys.get(to - 1);
        int prefixValue;
        // A key ending exactly at depth has no byte here, so its value goes into the node header
        // as prefixValue and the range continues from the next key. Without such a key the header
        // holds -1.
        if (depth == first.c()) {
            prefixValue = ((Number) values.get(from)).intValue();
            from++;
            first = (k_2) keys.get(from);
        } else {
            prefixValue = -1;
        }
        // The node type rests on the first and last keys alone: differing bytes at depth give a
        // select node, equal ones a scan node.
        if (first.f(depth) != last.f(depth)) {
            // Select node: one branch per distinct byte at this depth
            int start = from;
            // Counts changes between neighbouring f(depth) values; for example, values 5, 5, 7
            // give branchCount 2.
            int branchCount = 1;
            for (int index = start + 1; index < to; index++) {
                if (((k_2) keys.get(index - 1)).f(depth) != ((k_2) keys.get(index)).f(depth)) {
                    branchCount++;
                }
            }
            // Children start after this node's 2 header entries, branchCount byte entries and
            // branchCount targets, and the node itself begins at nodeOffset plus sink.b/4. With
            // branchCount 2, the first child sits 6 entries past the node's start.
            long childOffset = (sink.b / 4) + nodeOffset + 2 + (branchCount * 2);
            sink.Y(branchCount);
            sink.Y(prefixValue);
            for (int index = start; index < to; index++) {
                byte current = ((k_2) keys.get(index)).f(depth);
                // Writes each distinct byte once, in range order, so the i-th byte lines up with
                // the i-th target written below.
                if (index == start || current != ((k_2) keys.get(index - 1)).f(depth)) {
                    sink.Y(current & 0xff);
                }
            }
            // Child nodes go into a separate buffer so that all of this node's targets come first.
            // The buffer is appended at the end, which is where childOffset points.
            A8.h_2 children = new A8.h_2();
            while (start < to) {
                byte current = ((k_2) keys.get(start)).f(depth);
                int next = start + 1;
                int rangeEnd = to;
                int scan = next;
                // Finds rangeEnd: the first index whose byte at depth differs from current, or to
                // when the rest all match.
                while (true) {
                    if (scan >= to) {
                        break;
                    } else if (current != ((k_2) keys.get(scan)).f(depth)) {
                        rangeEnd = scan;
                        break;
                    } else {
                        scan++;
                    }
                }
                // A branch holding one key that ends right after this byte stores its value
                // inline. Any other branch gets a negated offset to a child built at the children
                // buffer's current end, so each later child's offset grows as earlier children are
                // written.
                if (next == rangeEnd && depth + 1 == ((k_2) keys.get(start)).c()) {
                    sink.Y(((Number) values.get(start)).intValue());
                } else {
                    sink.Y(((int) ((children.b / 4) + childOffset)) * -1);
                    writeTree(childOffset, children, depth + 1, keys, start, rangeEnd, values);
                }
                // Ranges do not overlap, so each key is written under exactly one branch.
                start = rangeEnd;
            }
            sink.U(children);
            return;
        }
        // Scan node: bytes shared by every key in the range
        int min = Math.min(first.c(), last.c());
        // Counts the bytes from depth onward that the first and last keys share, stopping at the
        // shorter key. For example, at depth 0, if they agree on positions 0 to 2 and differ at 3,
        // sharedLength is 3.
        int sharedLength = 0;
        int position = depth;
        while (position < min && first.f(position) == last.f(position)) {
            sharedLength++;
            position++;
        }
        // A scan node spans 2 header entries, sharedLength bytes and one target, so with
        // sharedLength 3 its child starts 6 entries past the node's start. The first header entry
        // holds the negated length, unlike a select node's branch count.
        long childOffset = (sink.b / 4) + nodeOffset + 2 + sharedLength + 1;
        sink.Y(-sharedLength);
        sink.Y(prefixValue);
        int sharedEnd = depth + sharedLength;
        while (depth < sharedEnd) {
            sink.Y(first.f(depth) & 0xff);
            depth++;
        }
        // A single remaining key must end exactly where the shared bytes end, else
        // IllegalStateException is thrown. Its value then becomes the node's target and no child
        // is built.
        if (from + 1 == to) {
            if (!(sharedEnd == ((k_2) keys.get(from)).c())) {
                throw new IllegalStateException("Check failed.");
            }
            sink.Y(((Number) values.get(from)).intValue());
            return;
        }
        A8.h_2 child = new A8.h_2();
        // Otherwise the target is a negated offset to one child, which continues at depth
        // sharedEnd over the same range.
        sink.Y(((int) ((child.b / 4) + childOffset)) * -1);
        writeTree(childOffset, child, sharedEnd, keys, from, to, values);
        sink.U(child);
    }

    /**
     * Same lazy pattern for the code database config.
     */
    public static synchronized AppDatabase codeDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.codeDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.codeDbConfig = config;
                config.name = "code_prod.db";
                config.version = 1;
            }
            instance = DbConfig.codeDbConfig;
        }
        return new AppDatabase(instance);
    }

    // Parses an IPv6 literal in input[pos, limit), returning null when it is malformed.
    public static final InetAddress parseIpv6(String input, int pos, int limit) {
        // Groups fill address two bytes at a time. byteCount counts the filled bytes,
        // compressionIndex is the byteCount right after a "::" (or -1), and groupOffset is where
        // the next group's text begins.
        byte[] address = new byte[16];
        int byteCount = 0;
        int compressionIndex = -1;
        int groupOffset = -1;
        while (pos < limit) {
            // A further group would go past the 16 bytes, so it yields null.
            if (byteCount == 16) {
                return null;
            }
            int afterColons = pos + 2;
            if (afterColons <= limit && t_2.O(pos, input, "::", false)) {
                // Only one "::" run of zero groups is allowed
                if (compressionIndex != -1) {
                    return null;
                }
                // A "::" also takes two bytes, which stay zero, and marks where the zero fill is
                // later inserted. When it ends the input, nothing follows and the loop stops.
                byteCount += 2;
                if (afterColons == limit) {
                    compressionIndex = byteCount;
                    break;
                }
                compressionIndex = byteCount;
                groupOffset = afterColons;
            } else {
                // Between groups a single ":" separator is required, while the first group needs
                // none. A "." instead switches to the IPv4 tail.
                if (byteCount != 0) {
                    if (!t_2.O(pos, input, ":", false)) {
                        if (t_2.O(pos, input, ".", false)) {
                            // Trailing dotted IPv4 part; the last group read is re-parsed as its first octet
                            int addressOffset = byteCount - 2;
                            int ipv4Start = addressOffset;
                            int digitsEnd;
                            for (; groupOffset < limit; groupOffset = digitsEnd) {
                                if (addressOffset == 16) {
                                    return null;
                                }
                                // Every octet after the first must be preceded by a '.'.
                                if (addressOffset != ipv4Start) {
                                    if (input.charAt(groupOffset) != '.') {
                                        return null;
                                    }
                                    groupOffset++;
                                }
                                int octet = 0;
                                for (digitsEnd = groupOffset; digitsEnd < limit; digitsEnd++) {
                                    char charAt = input.charAt(digitsEnd);
                                    if (h_2.f(charAt, 48) < 0 || h_2.f(charAt, 57) > 0) {
                                        break;
                                    }
                                    // A zero value followed by more digits means a leading zero,
                                    // as in "01", which gives null.
                                    if (octet == 0 && groupOffset != digitsEnd) {
                                        return null;
                                    }
                                    octet = (octet * 10) + charAt - 48;
                                    if (octet > 255) {
                                        return null;
                                    }
                                }
                                // An empty octet, as in "1..2", gives null.
                                if (digitsEnd - groupOffset == 0) {
                                    return null;
                                }
                                address[addressOffset] = (byte) octet;
                                addressOffset++;
                            }
                            // Exactly four octets bring addressOffset to byteCount + 2, so the
                            // tail adds two bytes beyond the re-read group. Any other count falls
                            // through to null.
                            if (addressOffset == byteCount + 2) {
                                byteCount += 2;
                                break;
                            }
                        }
                        return null;
                    }
                    pos++;
                }
                groupOffset = pos;
            }
            // Reads until m8.b_2.s returns -1, shifting in four bits per digit. The group must
            // have 1 to 4 digits.
            pos = groupOffset;
            int groupValue = 0;
            for (; pos < limit; pos++) {
                int digit = m8.b_2.s(input.charAt(pos));
                if (digit == -1) {
                    break;
                }
                groupValue = (groupValue << 4) + digit;
            }
            int groupLength = pos - groupOffset;
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            // The group's value is stored high byte first.
            int lowIndex = byteCount + 1;
            address[byteCount] = (byte) ((groupValue >>> 8) & 255);
            byteCount += 2;
            address[lowIndex] = (byte) (groupValue & 255);
        }
        // Fewer than 16 bytes is only valid with a "::": the bytes after compressionIndex move to
        // the end and the gap is zeroed. For "1::2", byteCount ends at 6 and compressionIndex at
        // 4, so bytes 4 and 5 move to 14 and 15, and bytes 4 to 13 are cleared. The result is
        // 0001, then six zero groups, then 0002.
        if (byteCount != 16) {
            if (compressionIndex != -1) {
                int movedBytes = byteCount - compressionIndex;
                System.arraycopy(address, compressionIndex, address, 16 - movedBytes, movedBytes);
                Arrays.fill(address, compressionIndex, (16 - byteCount) + compressionIndex, (byte) 0);
            } else {
                return null;
            }
        }
        // address always has 16 bytes, a length getByAddress accepts. The checked
        // UnknownHostException is still rethrown, undeclared, through sneakyThrow.
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same lazy pattern for the download database config.
     */
    public static synchronized AppDatabase downloadDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.downloadDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.downloadDbConfig = config;
                config.name = "download_prod.db";
                config.version = 1;
            }
            instance = DbConfig.downloadDbConfig;
        }
        return new AppDatabase(instance);
    }

    /**
     * Null-safe equality: two nulls are equal through ==, a null left with a non-null right is not
     * equal, and otherwise left.equals decides.
     */
    public static boolean areEqual(Object left, Object right) {
        return left == right || (left != null && left.equals(right));
    }

    /**
     * Same lazy pattern for the filter database config.
     */
    public static synchronized AppDatabase filterDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.filterDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.filterDbConfig = config;
                config.name = "filter_prod.db";
                config.version = 1;
            }
            instance = DbConfig.filterDbConfig;
        }
        return new AppDatabase(instance);
    }

    /**
     * Same lazy pattern for the home database config.
     */
    public static synchronized AppDatabase homeDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.homeDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.homeDbConfig = config;
                config.name = "home_prod.db";
                config.version = 1;
            }
            instance = DbConfig.homeDbConfig;
        }
        return new AppDatabase(instance);
    }

    /**
     * Returns the intercepted() result when the argument is an kotlin.coroutines.jvm.internal.ContinuationImpl and that result is non-null.
     * In every other case the argument itself comes back.
     */
    public static kotlin.coroutines.Continuation intercept(kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.jvm.internal.ContinuationImpl interceptableContinuation;
        h_2.e(continuation, "<this>");
        if (continuation instanceof kotlin.coroutines.jvm.internal.ContinuationImpl) {
            interceptableContinuation = (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation;
        } else {
            interceptableContinuation = null;
        }
        if (interceptableContinuation != null) {
            kotlin.coroutines.Continuation intercepted = interceptableContinuation.intercepted();
            if (intercepted != null) {
                continuation = intercepted;
            }
        }
        return continuation;
    }

    // With an application, true when one of its tasks has activities; otherwise judged by process importance.
    public static final Boolean isInForeground(Application application) {
        try {
            if (application != null) {
                // Gives false when u8.d_2.k yields null, when no task is listed, or when every
                // task reports zero activities.
                ActivityManager activityManager = u8.d_2.k(application);
                boolean hasActivities = false;
                if (activityManager != null) {
                    List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
                    if (appTasks != null && !appTasks.isEmpty()) {
                        Iterator<ActivityManager.AppTask> iterator = appTasks.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getTaskInfo().numActivities > 0) {
                                hasActivities = true;
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(hasActivities);
            }
            // Without an application, the state of the calling process decides. Lower importance
            // values are more important, so anything at 125 or below counts as foreground.
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            return Boolean.valueOf(runningAppProcessInfo.importance <= 125);
        } catch (RuntimeException unused) {
            return null;
        }
    }

    /**
     * Only the exact, case-sensitive strings "GET" and "HEAD" return false; any other method,
     * including "get", returns true.
     */
    public static final boolean requiresBody(String method) {
        h_2.e(method, "method");
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }

    public static X0.b_2 parseMetadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        // Works on a duplicate, which shares the content, so the caller's buffer keeps its own
        // position and byte order.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        // After 4 skipped bytes, the table count is read as an unsigned 16-bit value; more than
        // 100 tables is treated as unreadable.
        int tableCount = 65535 & duplicate.getShort();
        if (tableCount <= 100) {
            ((Buffer) duplicate).position(duplicate.position() + 6);
            // Each table record is 16 bytes: a tag, 4 skipped bytes, an unsigned 32-bit offset and
            // 4 more skipped bytes.
            long metaOffset = -1;
            for (int table = 0; table < tableCount; table++) {
                int tag = duplicate.getInt();
                ((Buffer) duplicate).position(duplicate.position() + 4);
                long offset = 4294967295L & duplicate.getInt();
                ((Buffer) duplicate).position(duplicate.position() + 4);
                // "meta" table
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
            }
            // A metaOffset still at -1 means no matching table was found, which ends in
            // IOException.
            if (metaOffset != -1) {
                ((Buffer) duplicate).position(((int) (metaOffset - duplicate.position())) + duplicate.position());
                ((Buffer) duplicate).position(duplicate.position() + 12);
                // Reached after moving to metaOffset, measured from the buffer start, and skipping
                // 12 bytes. Each entry read below is 12 bytes: a tag, a data offset relative to
                // metaOffset and an ignored int.
                long entryCount = 4294967295L & duplicate.getInt();
                for (int entry = 0; entry < entryCount; entry++) {
                    int tag = duplicate.getInt();
                    int dataOffset = (int) (4294967295L & duplicate.getInt());
                    duplicate.getInt();
                    // "Emji" or "emji" entry
                    if (1164798569 == tag || 1701669481 == tag) {
                        ((Buffer) duplicate).position(dataOffset + ((int) metaOffset));
                        // The first matching entry wins. From its data start the buffer switches
                        // to little-endian, and rootOffset is read without moving. a becomes the
                        // data start plus rootOffset, b is a minus the int stored at a, and c is
                        // the short stored at b. The duplicate keeps its position at the data
                        // start.
                        X0.b_2 metadata = new X0.b_2();
                        duplicate.order(ByteOrder.LITTLE_ENDIAN);
                        int rootOffset = duplicate.getInt(duplicate.position());
                        metadata.d = duplicate;
                        metadata.a = duplicate.position() + rootOffset;
                        metadata.b = metadata.a - ((ByteBuffer) metadata.d).getInt(metadata.a);
                        metadata.c = ((ByteBuffer) metadata.d).getShort(metadata.b);
                        return metadata;
                    }
                }
            }
            // Also reached when no entry in the table matches.
            throw new IOException("Cannot read metadata.");
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * With no scriptDao, null names give null, a single name gives its map value as is, and
     * several names build a fresh f_2 that receives each value through a(). With a scriptDao, each
     * named value goes to its a() and scriptDao is returned. An empty names array returns
     * scriptDao unchanged.
     */
    public static f_2 collectFilters(f_2 scriptDao, String[] names, Map map) {
        if (scriptDao == null) {
            if (names == null) {
                return null;
            }
            if (names.length == 1) {
                return (f_2) map.get(names[0]);
            }
            if (names.length > 1) {
                f_2 combined = new f_2();
                int length = names.length;
                for (int i = 0; i < length; i++) {
                    combined.a((f_2) map.get(names[i]));
                }
                return combined;
            }
        } else if (names != null && names.length == 1) {
            scriptDao.a((f_2) map.get(names[0]));
            return scriptDao;
        } else if (names != null && names.length > 1) {
            int length = names.length;
            for (int i = 0; i < length; i++) {
                scriptDao.a((f_2) map.get(names[i]));
            }
        }
        return scriptDao;
    }

    /**
     * Same lazy pattern. This config and ruleTagDb's start at version 30, unlike the others at 1
     * or 10.
     */
    public static synchronized AppDatabase ruleFixedDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.ruleFixedDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.ruleFixedDbConfig = config;
                config.name = "rule-fixed_prod.db";
                config.version = 30;
            }
            instance = DbConfig.ruleFixedDbConfig;
        }
        return new AppDatabase(instance);
    }

    public static synchronized AppDatabase ruleTagDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.ruleTagDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.ruleTagDbConfig = config;
                config.name = "rule-tag_prod.db";
                config.version = 30;
            }
            instance = DbConfig.ruleTagDbConfig;
        }
        return new AppDatabase(instance);
    }

    /**
     * Collections.singleton returns an immutable one-element set, so callers cannot add to it.
     */
    public static Set singletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        h_2.d(singleton, "singleton(...)");
        return singleton;
    }

    /**
     * Same lazy pattern, wrapped in a SettingsDatabase.
     */
    public static synchronized SettingsDatabase settingStore() {
        DbConfig settings;
        synchronized (DbConfig.class) {
            if (DbConfig.settingDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.settingDbConfig = config;
                config.name = "setting_prod.db";
                config.version = 1;
            }
            settings = DbConfig.settingDbConfig;
        }
        return new SettingsDatabase(settings);
    }

    /**
     * Same lazy pattern, with version 10.
     */
    public static synchronized AppDatabase tabDb() {
        DbConfig instance;
        synchronized (DbConfig.class) {
            if (DbConfig.tabDbConfig == null) {
                DbConfig config = new DbConfig();
                DbConfig.tabDbConfig = config;
                config.name = "tab_prod.db";
                config.version = 10;
            }
            instance = DbConfig.tabDbConfig;
        }
        return new AppDatabase(instance);
    }

    // Normalizes a host: IP literals to their canonical form, names to lower-case ASCII; null if invalid.
    public static final String canonicalHost(String host) {
        InetAddress address;
        h_2.e(host, "<this>");
        // The l_2.Q check for ":" routes to the IP-literal branch. A host wrapped in "[" and "]"
        // is parsed without the brackets; any other host is parsed whole.
        if (l_2.Q(host, ":", false)) {
            if (t_2.P(host, "[", false) && t_2.K(host, "]")) {
                address = parseIpv6(host, 1, host.length() - 1);
            } else {
                address = parseIpv6(host, 0, host.length());
            }
            if (address == null) {
                return null;
            }
            byte[] bytes = address.getAddress();
            if (bytes.length == 16) {
                // Longest run of at least two zero groups is written as "::"
                int longestRunOffset = -1;
                int longestRunLength = 0;
                int runEnd;
                // Each pass measures the zero run starting at runStart, then skips past the group
                // that ended it. A run needs at least 4 bytes, and only a strictly longer run
                // replaces the best, so the first of equal runs wins. For 1:0:0:2:0:0:0:3, the run
                // at byte 8 with length 6 is chosen. runEnd stays even, so runEnd + 1 never passes
                // 15.
                for (int runStart = 0; runStart < bytes.length; runStart = runEnd + 2) {
                    runEnd = runStart;
                    while (runEnd < 16 && bytes[runEnd] == 0 && bytes[runEnd + 1] == 0) {
                        runEnd += 2;
                    }
                    int runLength = runEnd - runStart;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart;
                        longestRunLength = runLength;
                    }
                }
                A8.h_2 sink = new A8.h_2();
                int index = 0;
                // At the chosen run one V(58) is written and the run is skipped. The next group
                // adds its own leading V(58), and a run reaching byte 16 gets its second one here.
                // Other groups are separated by V(58) and written through X as one 16-bit value.
                while (index < bytes.length) {
                    if (index == longestRunOffset) {
                        sink.V(58);
                        index += longestRunLength;
                        if (index == 16) {
                            sink.V(58);
                        }
                    } else {
                        if (index > 0) {
                            sink.V(58);
                        }
                        byte high = bytes[index];
                        byte[] utilBytes = m8.b_2.a;
                        sink.X(((high & 0xff) << 8) | (bytes[index + 1] & 0xff));
                        index += 2;
                    }
                }
                return sink.O();
            } else if (bytes.length == 4) {
                return address.getHostAddress();
            } else {
                throw new AssertionError("Invalid IPv6 address: '" + host + "'");
            }
        } else {
            try {
                // IDN.toASCII throws IllegalArgumentException for names it cannot convert, and the
                // catch turns that into null.
                String ascii = IDN.toASCII(host);
                h_2.d(ascii, "toASCII(host)");
                Locale US = Locale.US;
                h_2.d(US, "US");
                String lowerCase = ascii.toLowerCase(US);
                h_2.d(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                // An empty result gives null. Otherwise each character is checked against the
                // h_2.f bounds 31 and 127 and searched for in the listed set with l_2.X; any hit
                // gives null.
                if (lowerCase.length() == 0) {
                    return null;
                }
                int length = lowerCase.length();
                int index = 0;
                while (index < length) {
                    char charAt = lowerCase.charAt(index);
                    if (h_2.f(charAt, 31) <= 0 || h_2.f(charAt, 127) >= 0 || l_2.X(" #%/:?@[\\]", charAt, 0, false, 6) != -1) {
                        return null;
                    }
                    index++;
                }
                return lowerCase;
            } catch (IllegalArgumentException unused) {
                return null;
            }
        }
    }

    public abstract boolean isSameKey(g3.h_2 owner, g3.c_2 first, g3.c_2 second);

    public abstract boolean equalValues(g3.h_2 owner, Object first, Object second);

    public abstract boolean compareEntries(g3.h_2 owner, g3.g_2 first, g3.g_2 second);

    public abstract void onPut(g3.g_2 node, g3.g_2 next);

    public abstract void onThreadChange(g3.g_2 node, Thread thread);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked exception leaves
        // without a throws clause. The return type only lets callers write "throw sneakyThrow(e)"
        // so the compiler sees that path end.
        throw (T) thrown;
    }

    // Other names callers use for the accessors above.
    public static SettingsDatabase openSettingsDatabase() {
        return settingStore();
    }

    public static SettingsDatabase getSettingsDatabase() {
        return settingStore();
    }

    public static AppDatabase getFilterDatabase() {
        return filterDb();
    }

    public static AppDatabase openFilterDb() {
        return filterDb();
    }

    public static AppDatabase getRuleTagDatabase() {
        return ruleTagDb();
    }

    public static AppDatabase getTagDatabase() {
        return ruleTagDb();
    }

    public static AppDatabase getTabsDatabase() {
        return tabDb();
    }

    public static AppDatabase openContentDatabase() {
        return tabDb();
    }

    public static AppDatabase openDirectoryDatabase() {
        return downloadDb();
    }

    public static AppDatabase scriptDatabase() {
        return userScriptDb();
    }
}
