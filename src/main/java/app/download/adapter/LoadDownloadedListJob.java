/*
 * Loads finished downloads of one media type from the selected folder into the activity's list
 * adapter. The SQL matches the current user, the selected folder's uuid, the given media type code
 * and status 4, newest create_time first. The repository's fromMap turns each row map into an
 * item.
 */
package app.download.adapter;

import app.adapter.BaseListAdapter;
import app.download.DirectoryRecord;
import app.download.DownloadRepository;
import app.download.MediaType;
import account.user.UserSession;

import com.zennodor.stay.ui.module.download.DownloadedListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class LoadDownloadedListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadedListActivity activity;
    public final MediaType mediaType;

    public LoadDownloadedListJob(DownloadedListActivity downloadedListActivity, MediaType mediaType, Continuation continuation) {
        super(2, continuation);
        this.activity = downloadedListActivity;
        this.mediaType = mediaType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDownloadedListJob(this.activity, this.mediaType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh job for the given continuation and runs its body straight through,
        // returning Unit; the body never suspends.
        LoadDownloadedListJob job = (LoadDownloadedListJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        M4.d_2.z(obj);
        DownloadedListActivity downloadedListActivity = this.activity;
        BaseListAdapter baseListAdapter = downloadedListActivity.downloadAdapter;
        // Throws if the activity has not created its adapter yet.
        if (baseListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadAdapter");
            throw null;
        }
        DownloadRepository downloadRepository = downloadedListActivity.taskMapper;
        String str = UserSession.current().currentUserId;
        DirectoryRecord directoryRecord = downloadedListActivity.selectedFolder;
        String directoryId;
        // With no folder selected, or a folder without a uuid, the empty string is used, so only
        // rows whose directory_id is empty match.
        if (directoryRecord == null || (directoryId = directoryRecord.uuid) == null) {
            directoryId = "";
        }
        downloadRepository.getClass();
        ArrayList rows = downloadRepository.db.query("SELECT * FROM downloads WHERE user_id = ? AND directory_id = ? and status = 4 and media_type = ? order by create_time desc;", new Object[]{str, directoryId, this.mediaType.code});
        ArrayList arrayList = new ArrayList();
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            arrayList.add(downloadRepository.fromMap((Map) it.next()));
        }
        // An empty result still replaces the adapter contents, which clears the list.
        baseListAdapter.setItems(arrayList);
        return Unit.INSTANCE;
    }
}
