/*
 * Runs the deferred reaction to a bookmark event on a fragment. Mode 0 reloads the list in a
 * coroutine when the event is a folder change. Any other mode rebuilds the fragment's BookmarkDao
 * from its database and reloads when the event is a user login. EventCollector hands these actions
 * to a0_2.j.
 */
package app.bookmarks2;

import androidx.lifecycle.a0_2;

import com.zennodor.stay.util.Event;

import app.bookmarks.BookmarkDao;
import app.download.AppDatabase;
import T7.h_2;

public final class BookmarkEventAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Event event;
    public final BookmarkFragment fragment;

    public BookmarkEventAction(Event event, BookmarkFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BookmarkFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Events of any other type are ignored, and Unit is returned either way.
                if (this.event instanceof Event.BookmarkFolderChange) {
                    c8.x_2.k(a0_2.f(fragment), null, new BookmarkLoader(fragment, null), 3);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.event instanceof Event.UserDidLogin) {
                    AppDatabase appDatabase = fragment.database;
                    h_2.b(appDatabase);
                    fragment.mapper = new BookmarkDao(appDatabase);
                    fragment.reloadBookmarks();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
