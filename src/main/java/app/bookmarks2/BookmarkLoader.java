/*
 * Fills the fragment's BookmarkAdapter with the current folder's contents for the signed-in user,
 * in two steps. Child folders come from BookmarkDao.listChildFolders, and bookmarks come from a
 * direct query on the DAO's database. Each step stores its list on the adapter and then calls
 * setItems with the folders and bookmarks. BookmarkEventAction and EventCollector launch it on a
 * folder-change event.
 */
package app.bookmarks2;

import java.util.ArrayList;
import java.util.Map;

import app.bookmarks.BookmarkDao;
import app.storage.BaseDao;
import account.user.UserSession;
import T7.h_2;

public final class BookmarkLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BookmarkFragment fragment;

    public BookmarkLoader(BookmarkFragment bookmarkFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = bookmarkFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new BookmarkLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given continuation and runs invokeSuspend at once, so
        // loading happens synchronously and Unit is returned rather than a suspension marker.
        BookmarkLoader bookmarkLoader = (BookmarkLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        bookmarkLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        M4.d_2.z(obj);
        BookmarkFragment bookmarkFragment = this.fragment;
        BookmarkAdapter adapter = bookmarkFragment.bookmarkAdapter;
        if (adapter == null) {
            h_2.j("bookmarkAdapter");
            throw null;
        }
        BookmarkDao bookmarkDao = bookmarkFragment.mapper;
        if (bookmarkDao == null) {
            h_2.j("mapper");
            throw null;
        }
        // The folder list is assigned to adapter.folders inside the argument expression, so it is
        // stored before setItems runs. This first setItems still pairs the new folders with the
        // bookmarks left from the previous load.
        adapter.setItems(G7.k_2.Q(adapter.folders = bookmarkDao.listChildFolders(UserSession.getInstance().currentUserId, bookmarkFragment.folderId), adapter.bookmarks));
        BookmarkAdapter adapter2 = bookmarkFragment.bookmarkAdapter;
        if (adapter2 == null) {
            h_2.j("bookmarkAdapter");
            throw null;
        }
        BaseDao baseDao = bookmarkFragment.mapper;
        if (baseDao == null) {
            h_2.j("mapper");
            throw null;
        }
        Object[] args = {UserSession.getInstance().currentUserId, bookmarkFragment.folderId};
        // Only rows with type 0 under folderId for the current user are read, ordered by
        // bookmark_pos. Each row map is then turned into a Bookmark by BookmarkDao.fromMap,
        // keeping that order.
        ArrayList rows = baseDao.database.query("SELECT * FROM bookmarks WHERE user_id = ? AND parent_id = ? AND type = 0 ORDER BY bookmark_pos;",
                args);
        ArrayList bookmarks = new ArrayList();
        for (Map map : (ArrayList<Map>) rows) {
            bookmarks.add(BookmarkDao.fromMap(map));
        }
        adapter2.bookmarks = bookmarks;
        adapter2.setItems(G7.k_2.Q(adapter2.folders, bookmarks));
        return kotlin.Unit.INSTANCE;
    }
}
