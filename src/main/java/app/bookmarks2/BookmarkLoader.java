package app.bookmarks2;

import java.util.ArrayList;
import java.util.Map;

import app.bookmarks.BookmarkDao;
import app.db.BaseDao;
import account.user.UserSession;
import T7.h_2;

public final class BookmarkLoader extends L7.i implements S7.p_2 {
    public final BookmarkFragment fragment;

    public BookmarkLoader(BookmarkFragment bookmarkFragment, J7.c_2 continuation) {
        super(2, continuation);
        this.fragment = bookmarkFragment;
    }

    @Override
    public final J7.c_2 create(Object obj, J7.c_2 continuation) {
        return new BookmarkLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BookmarkLoader bookmarkLoader = (BookmarkLoader) create((c8.u_2) obj, (J7.c_2) obj2);
        F7.j unit = F7.j.a;
        bookmarkLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        K7.a_2 coroutineSingletons = K7.a_2.COROUTINE_SUSPENDED;
        M4.d_2.z(obj);
        BookmarkFragment bookmarkFragment = this.fragment;
        BookmarkAdapterHolder adapter = bookmarkFragment.bookmarkAdapter;
        if (adapter == null) {
            h_2.j("bookmarkAdapter");
            throw null;
        }
        BookmarkDao bookmarkDao = bookmarkFragment.mapper;
        if (bookmarkDao == null) {
            h_2.j("mapper");
            throw null;
        }
        adapter.setItems(G7.k_2.Q(adapter.folders = bookmarkDao.getFolders(UserSession.getInstance().currentUserId, bookmarkFragment.folderId), adapter.bookmarks));
        BookmarkAdapterHolder adapter2 = bookmarkFragment.bookmarkAdapter;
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
        ArrayList rows = baseDao.database.query("SELECT * FROM bookmarks WHERE user_id = ? AND parent_id = ? AND type = 0 ORDER BY bookmark_pos;",
                args);
        ArrayList bookmarks = new ArrayList();
        for (Map map : (ArrayList<Map>) rows) {
            bookmarks.add(BookmarkDao.fromMap(map));
        }
        adapter2.bookmarks = bookmarks;
        adapter2.setItems(G7.k_2.Q(adapter2.folders, bookmarks));
        return F7.j.a;
    }
}
