/*
 * Fills a SpaceFragment for TabManager's current space tab in a single non-suspending step. With
 * no current tab it hides the header and gives the adapter an empty list. Otherwise it shows the
 * header, sets the icon, title and combined tab count, and builds one list: saved tabs, a marker
 * SyncTab, then temporary tabs. It stores the marker's index in anchorPosition, scrolls to
 * TabManager's last tab if it is in the list, and hands the list to spaceAdapter. tabDao,
 * tempTabDao and spaceAdapter must all be set before launch.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import account.user.UserSession;

import app.action.TabManager;
import app.adapter.BaseListAdapter;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;

import app.databinding.SpaceBinding;

import kotlin.ResultKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class SpaceLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpaceFragment fragment;

    public SpaceLoader(SpaceFragment spaceFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = spaceFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SpaceLoader(fragment, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpaceLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any view is touched.
        ResultKt.throwOnFailure(obj);
        TabManager tabManager = TabManager.getInstance();
        SyncTab currentSpaceTab = tabManager.getCurrentSpaceTab();
        SpaceFragment spaceFragment = fragment;
        // The visibility codes 0 and 8 used in this method are View.VISIBLE and View.GONE.
        if (currentSpaceTab != null) {
            ((SpaceBinding) spaceFragment.getBinding()).headerView.setVisibility(0);

            SpaceBinding binding = (SpaceBinding) spaceFragment.getBinding();
            // Two flags pick the icon: synced and private gives ic_space_synced_private, synced
            // alone ic_space_synced, private alone ic_space_local_private, and neither
            // ic_space_local.
            int iconRes = currentSpaceTab.isSynced ? currentSpaceTab.isPrivate ? R.drawable.ic_space_synced_private : R.drawable.ic_space_synced : currentSpaceTab.isPrivate ? R.drawable.ic_space_local_private : R.drawable.ic_space_local;
            binding.iconView.setImageResource(iconRes);

            ((SpaceBinding) spaceFragment.getBinding()).titleText.setText(currentSpaceTab.title);

            SpaceBinding binding2 = (SpaceBinding) spaceFragment.getBinding();

            // tabDao and tempTabDao are null-checked at every use; a missing one throws the
            // uninitialized-property exception under the name "mapper" or "tempMapper".
            TabDao2 mapper = spaceFragment.tabDao;
            if (mapper != null) {
                String currentUserId = UserSession.getInstance().currentUserId;
                int savedCount = mapper.countByParent(currentUserId, currentSpaceTab.uuid);
                TempTabDao tempMapper = spaceFragment.tempTabDao;
                if (tempMapper != null) {
                    String currentUserId2 = UserSession.getInstance().currentUserId;
                    // The header count adds temporary and saved tabs, so 4 saved and 2 temporary
                    // tabs pass 6 to the format string.
                    Object[] args = {new Integer(tempMapper.countTempTabs(currentUserId2, currentSpaceTab.uuid) + savedCount)};
                    String string = spaceFragment.getString(R.string.space_tab_count_format, args);
                    binding2.countText.setText(string);
                    TabDao2 mapper2 = spaceFragment.tabDao;
                    if (mapper2 != null) {
                        ArrayList listTabsByParent = mapper2.listTabsByParent(UserSession.getInstance().currentUserId, currentSpaceTab.uuid);
                        // anchorPosition equals the saved-tab count, which is the index the marker
                        // gets next: saved tabs at 0–3 put the marker at 4.
                        spaceFragment.anchorPosition = listTabsByParent.size();
                        // Marker entry placed between the saved tabs and the temporary tabs
                        SyncTab syncTab = new SyncTab();
                        // The marker is a new SyncTab with only type and title set here; the
                        // adapter receives it as an ordinary list entry.
                        syncTab.type = 3;
                        syncTab.title = "temp";
                        listTabsByParent.add(syncTab);
                        TempTabDao tempMapper2 = spaceFragment.tempTabDao;
                        if (tempMapper2 != null) {
                            listTabsByParent.addAll(tempMapper2.listTempTabsByParent(UserSession.getInstance().currentUserId, currentSpaceTab.uuid));
                            SyncTab lastTab = TabManager.getInstance().lastTab;
                            if (lastTab != null) {
                                String lastTabId = lastTab.uuid;
                                if (lastTabId != null) {
                                    // The loop does not stop at the first match, so a uuid
                                    // appearing more than once triggers scrollToPosition for each
                                    // index, and the last match is requested last.
                                    int size = listTabsByParent.size();
                                    for (int index = 0; index < size; index++) {
                                        if (Intrinsics.areEqual(((SyncTab) listTabsByParent.get(index)).uuid, lastTabId)) {
                                            ((SpaceBinding) spaceFragment.getBinding()).recycler.scrollToPosition(index);
                                        }
                                    }
                                }
                            }
                            // The scroll is requested before setItems, using an index into this
                            // new list, which the adapter receives next.
                            BaseListAdapter baseListAdapter = spaceFragment.spaceAdapter;
                            if (baseListAdapter != null) {
                                baseListAdapter.setItems(listTabsByParent);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tempMapper");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapper");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tempMapper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapper");
                throw null;
            }
        } else {
            ((SpaceBinding) spaceFragment.getBinding()).headerView.setVisibility(8);
            // With no current space the adapter still gets a list, EmptyList, so rows from an
            // earlier space are cleared.
            BaseListAdapter baseListAdapter2 = spaceFragment.spaceAdapter;
            if (baseListAdapter2 != null) {
                baseListAdapter2.setItems(EmptyList.INSTANCE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("spaceAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
