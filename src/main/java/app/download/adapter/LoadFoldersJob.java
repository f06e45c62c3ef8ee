/*
 * Coroutine body that fetches the current user's folders through FolderListFragment's DirectoryDao
 * and hands them to its adapter. invoke creates a fresh copy and runs the body at once without
 * suspending.
 */
package app.download.adapter;

import app.download.DirectoryDao;
import account.user.UserSession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class LoadFoldersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FolderListFragment fragment;

    public LoadFoldersJob(FolderListFragment folderListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = folderListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFoldersJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadFoldersJob job = (LoadFoldersJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        M4.d_2.z(obj);
        FolderListFragment folderListFragment = this.fragment;
        DownloadListAdapter downloadListAdapter = folderListFragment.folderAdapter;
        // initView sets folderAdapter and mapper before u launches this job; if either is still
        // unset, the job throws UninitializedPropertyAccessException.
        if (downloadListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
            throw null;
        }
        DirectoryDao directoryDao = folderListFragment.mapper;
        if (directoryDao != null) {
            // The result replaces whatever the adapter held, so a user with no folders sees an
            // empty list.
            downloadListAdapter.setItems(directoryDao.listByUser(UserSession.current().currentUserId));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapper");
        throw null;
    }
}
