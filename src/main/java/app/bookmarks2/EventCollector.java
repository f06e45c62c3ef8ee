/*
 * Collects bookmark events from a flow and reacts to them only while the owner's lifecycle is at
 * least CREATED. Mode 0 handles folder changes by reloading the list, and any other mode handles a
 * user login by rebuilding the DAO and reloading. When no dispatch is needed and the lifecycle is
 * already CREATED or later, the reaction runs inline. Otherwise the same reaction is wrapped in a
 * BookmarkEventAction with the matching mode and passed to a0_2.j, together with the lifecycle,
 * the target state and the dispatcher.
 */
package app.bookmarks2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleDestroyedException;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.a0_2;

import c8.D_2;

import com.zennodor.stay.util.Event;

import app.bookmarks.BookmarkDao;
import app.download.AppDatabase;

public final class EventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    /**
     * Supplies the lifecycle that gates each event, while fragment is the object the reaction acts
     * on; both are BookmarkFragment instances.
     */
    public final BookmarkFragment owner;
    public final BookmarkFragment fragment;

    public EventCollector(BookmarkFragment owner, BookmarkFragment fragment, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Object result = kotlin.Unit.INSTANCE;
        Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
        BookmarkFragment fragment = this.fragment;
        LifecycleOwner owner = this.owner;
        // The two branches differ only in the event type they test and in the mode given to
        // BookmarkEventAction, and these must stay paired. Mode 0 here goes with mode 0 there for
        // folder changes, and the default branch goes with mode 1 for logins.
        switch (this.mode) {
            case 0: {
                Event event = (Event) obj;
                Lifecycle lifecycle = owner.getLifecycle();
                Lifecycle.State created = Lifecycle.State.CREATED;
                if (created.compareTo(created) < 0) {
                    String message = D.g_2.i("target state must be CREATED or greater, found ", created);
                    throw new IllegalArgumentException(message.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = D_2.a;
                d8.c_2 mainDispatcher = h8.o_2.a.e;
                continuation.getContext();
                boolean dispatchNeeded = mainDispatcher.O();
                if (!dispatchNeeded) {
                    // The cast requires the owner's lifecycle to be a LifecycleRegistry; any other
                    // Lifecycle type fails with ClassCastException.
                    Lifecycle.State state = ((LifecycleRegistry) lifecycle).getCurrentState();
                    // A destroyed lifecycle throws LifecycleDestroyedException at once instead of
                    // queueing the event.
                    if (state == destroyed) {
                        throw new LifecycleDestroyedException();
                    }
                    // Already at least CREATED on the main thread: run the action directly.
                    if (state.compareTo(created) >= 0) {
                        if (event instanceof Event.BookmarkFolderChange) {
                            c8.x_2.k(a0_2.f(fragment), null, new BookmarkLoader(fragment, null), 3);
                        }
                        return result;
                    }
                }
                // This line is reached when a dispatch is needed, or when the state is still below
                // CREATED, for example INITIALIZED. The action then runs from BookmarkEventAction
                // instead of inline.
                Object suspended = a0_2.j(lifecycle, created, dispatchNeeded, mainDispatcher, new BookmarkEventAction(event, fragment, 0), continuation);
                // Returning COROUTINE_SUSPENDED tells the caller that emit has suspended; any
                // other result from a0_2.j is replaced by Unit.
                if (suspended == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = suspended;
                }
                return result;
            }
            default: {
                Event event = (Event) obj;
                Lifecycle lifecycle = owner.getLifecycle();
                Lifecycle.State created = Lifecycle.State.CREATED;
                if (created.compareTo(created) < 0) {
                    String message = D.g_2.i("target state must be CREATED or greater, found ", created);
                    throw new IllegalArgumentException(message.toString());
                }
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = D_2.a;
                d8.c_2 mainDispatcher = h8.o_2.a.e;
                continuation.getContext();
                boolean dispatchNeeded = mainDispatcher.O();
                if (!dispatchNeeded) {
                    Lifecycle.State state = ((LifecycleRegistry) lifecycle).getCurrentState();
                    if (state == destroyed) {
                        throw new LifecycleDestroyedException();
                    }
                    // Same inline path as the folder-change branch, except that a login rebuilds
                    // mapper from fragment.database before reloading.
                    if (state.compareTo(created) >= 0) {
                        if (event instanceof Event.UserDidLogin) {
                            AppDatabase appDatabase = fragment.database;
                            T7.h_2.b(appDatabase);
                            fragment.mapper = new BookmarkDao(appDatabase);
                            fragment.reloadBookmarks();
                        }
                        return result;
                    }
                }
                Object suspended = a0_2.j(lifecycle, created, dispatchNeeded, mainDispatcher, new BookmarkEventAction(event, fragment, 1), continuation);
                if (suspended == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = suspended;
                }
                return result;
            }
        }
    }
}
