/*
 * The list means something different depending on which methods use it. add, addLine, addLenient,
 * get, removeAll and build keep header names and values in alternating slots, so the list's length
 * stays even. getEncoder reads it as Entry objects. addTask, findTask and scheduleSyncAll read it
 * as ScheduledTask objects, and getInstance hands out one shared instance.
 */
package app.compat;

import java.util.ArrayList;

import appsync.AppPullTask;
import appsync.AppPushTask;
import app.beldevo.BookmarkPullTask;
import app.beldevo.BookmarkPushTask;
import app.beldevo.OpenedTabPushTask;
import app.beldevo.OpenedBeldeVoTask;
import com.bumptech.glide.load.Encoder;
import http.HttpHeaders;
import registry.Entry;
import app.rules.FilterPullTask;
import app.rules.FilterPushTask;
import app.rules.RuleTagPullTask;
import app.rules.RuleTagPushTask;
import app.sync.filter.TrustedSitePullTask;
import app.sync.filter.TrustedSitePushTask;
import text.StringUtils;
import app.sync.userscript.PullTask;
import app.sync.userscript.PushTask;

/**
 * Shared list holder: header name/value pairs, registry entries, or the registered sync tasks.
 */
public final class Headers {
    /**
     * Created lazily by getInstance, which is synchronized, so two first callers get the same
     * object.
     */
    public static Headers instance;
    public final ArrayList items;

    /**
     * Kind 2 only presizes the list for 20 elements; the other kinds start with the default
     * capacity.
     */
    public Headers(int kind) {
        switch (kind) {
            case 1:
                items = new ArrayList<>();
                return;
            case 2:
                items = new ArrayList<>(20);
                return;
            default:
                items = new ArrayList<>();
                return;
        }
    }

    public static synchronized Headers getInstance() {
        if (instance == null) {
            instance = new Headers(0);
        }
        return instance;
    }

    /**
     * This method differs from addLenient only in the two calls it makes first on the name and
     * value.
     */
    public void add(String name, String value) {
        android.support.v4.media.session.b_2.h(name);
        android.support.v4.media.session.b_2.i(value, name);
        addLenient(name, value);
    }

    /**
     * The task is added and scheduled while the list monitor is held. findTask locks the same
     * list, so it never sees a task that is added but not yet scheduled.
     */
    public void addTask(ScheduledTask task) {
        synchronized (items) {
            items.add(task);
            task.schedule();
            return;
        }
    }

    /**
     * Splits a raw header line at the colon that StringUtils.indexOf finds, and the value is
     * trimmed later in addLenient; for example, "Host: a" becomes name Host and value a. A line
     * that starts with ':' and has no other colon found is stored with an empty name and the rest
     * as the value. A line with no colon at all is stored whole as the value, again with an empty
     * name.
     */
    public void addLine(String line) {
        int index = StringUtils.indexOf(line, ':', 1, false, 4);
        if (index != -1) {
            String name = line.substring(0, index);
            String value = line.substring(index + 1);
            addLenient(name, value);
        } else if (line.charAt(0) == ':') {
            String value = line.substring(1);
            addLenient("", value);
        } else {
            addLenient("", line);
        }
    }

    /**
     * Keeps the name and value in adjacent slots, name first. The name goes in unchanged, and only
     * the value is trimmed.
     */
    public void addLenient(String name, String value) {
        ArrayList items = this.items;
        items.add(name);
        items.add(StringUtils.trim(value).toString());
    }

    /**
     * HttpHeaders gets the flat array in the list's order, each name followed by its value.
     */
    public HttpHeaders build() {
        return new HttpHeaders((String[]) items.toArray(new String[0]));
    }

    /**
     * Returns the encoder of the first Entry whose dataClass is the given class or a supertype of
     * it, so registration order decides between overlapping entries. Returns null when no entry
     * matches.
     */
    public Encoder getEncoder(Class dataClass) {
        synchronized (this) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                Entry entry = (Entry) items.get(i);
                if (entry.dataClass.isAssignableFrom(dataClass)) {
                    return entry.encoder;
                }
            }
            return null;
        }
    }

    /**
     * Starts at the last name slot, size - 2, and steps down by 2, comparing names
     * case-insensitively, then returns the value just after the match. It gives up with null once
     * index last has been checked. Example: for [Accept, a, ACCEPT, b] and the name accept, the
     * search starts at index 2, matches there, and returns b.
     */
    public String get(String name) {
        ArrayList items = this.items;
        int i = items.size() - 2;
        int last = com.bumptech.glide.c_2.p(i, 0, -2);
        if (last <= i) {
            // Walk name/value pairs backwards so the latest value wins
            for (; !name.equalsIgnoreCase((String) items.get(i)); i -= 2) {
                if (i == last) {
                    return null;
                }
            }
            i++;
            return (String) items.get(i);
        }
        return null;
    }

    /**
     * Maps each fixed job name to the first registered task of the matching class; for example,
     * "bookmark-pull" finds a BookmarkPullTask. An unknown name, or no task of that class, gives
     * null. The else-if chain tests a task only against the first class in this order that it is
     * an instance of.
     */
    public ScheduledTask findTask(String scriptJobStatus) {
        synchronized (items) {
            for (ScheduledTask task : (ArrayList<ScheduledTask>) items) {
                if (task instanceof PullTask) {
                    if ("userscript-pull".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof PushTask) {
                    if ("userscript-push".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof AppPullTask) {
                    if ("app-pull".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof AppPushTask) {
                    if ("app-push".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof FilterPullTask) {
                    if ("filter-pull".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof FilterPushTask) {
                    if ("filter-push".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof TrustedSitePullTask) {
                    if ("trusted-site-pull".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof TrustedSitePushTask) {
                    if ("trusted-site-push".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof RuleTagPullTask) {
                    if ("rule-tag-pull".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof RuleTagPushTask) {
                    if ("rule-tag-push".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof BookmarkPushTask) {
                    if ("bookmark-push".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof BookmarkPullTask) {
                    if ("bookmark-pull".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof OpenedTabPushTask) {
                    if ("opened-tab-push".equals(scriptJobStatus)) {
                        return task;
                    }
                } else if (task instanceof OpenedBeldeVoTask && "opened-tab-pull".equals(scriptJobStatus)) {
                    return task;
                }
            }
            return null;
        }
    }

    /** The same lookup as findTask, under the names the settings and account screens use. */
    public ScheduledTask getTask(String name) {
        return findTask(name);
    }

    /**
     * Another alias that does the same lookup as findTask.
     */
    public ScheduledTask find(String name) {
        return findTask(name);
    }

    /**
     * Deletes every pair whose name matches case-insensitively. After a name and its value are
     * removed, the index steps back by 2, so the pair that slid into that slot is checked as well.
     * Example: [a, 1, a, 2] with name a removes both pairs and ends empty.
     */
    public void removeAll(String name) {
        int i = 0;
        while (true) {
            ArrayList items = this.items;
            if (i >= items.size()) {
                return;
            }
            if (name.equalsIgnoreCase((String) items.get(i))) {
                items.remove(i);
                items.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    /**
     * Schedules only the UserSyncTask entries whose needsSync is false; other tasks, such as
     * change pushes, are not scheduled here.
     */
    public void scheduleSyncAll() {
        for (ScheduledTask task : (ArrayList<ScheduledTask>) items) {
            if (task instanceof UserSyncTask) {
                UserSyncTask userSyncTask = (UserSyncTask) task;
                if (!userSyncTask.needsSync) {
                    userSyncTask.schedule();
                }
            }
        }
    }
}
