/*
 * Reloads a BookmarkFragment's list as a coroutine body that finishes in one step without
 * suspending. It reads the child folders of the fragment's folderId for the signed-in user from
 * BookmarkDao. It stores that raw list on the adapter holder as pendingFolders and gives the
 * adapter a copy ordered by the holder's sortOrder comparator. Both bookmarkAdapter and mapper
 * must be set on the fragment before launch.
 */
package app.bookmarks2;

import account.user.UserSession;

import app.bookmarks.BookmarkDao;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class BookmarkLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkFragment fragment;

    public BookmarkLoader2(BookmarkFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each launch gets a fresh instance that shares only the fragment reference, so no state
        // carries over from an earlier run.
        return new BookmarkLoader2(fragment, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BookmarkLoader2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resumption is rethrown here, before any fragment state is
        // touched.
        ResultKt.throwOnFailure(obj);
        BookmarkFragment fragment = this.fragment;
        BookmarkAdapterHolder bookmarkAdapterHolder = fragment.bookmarkAdapter;
        // This throws the Kotlin uninitialized-property exception naming the field, so a load
        // started before the adapter exists fails loudly.
        if (bookmarkAdapterHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookmarkAdapter");
            throw null;
        }
        BookmarkDao mapper = fragment.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        String userId = UserSession.getInstance().currentUserId;
        String folderId = fragment.folderId;
        List folders = mapper.listChildFolders(userId, folderId);
        // pendingFolders keeps the DAO's order, while the displayed items come from sortedWith,
        // which returns a separate sorted list; later changes to one list do not reorder the
        // other.
        bookmarkAdapterHolder.pendingFolders = folders;
        bookmarkAdapterHolder.setItems(CollectionsKt.sortedWith(folders, bookmarkAdapterHolder.sortOrder));
        return Unit.INSTANCE;
    }
}
