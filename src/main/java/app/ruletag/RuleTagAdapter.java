/*
 * Serves three unrelated roles, and the constructor used decides which one is valid. As a
 * PageAttachListener it finishes a sheet-page transition, and as a LogCallback it imports rule-tag
 * entities into the rule-tag and filter databases and rebuilds the tag filter's rule text. As a
 * DownloadJob it builds one TrackCandidate per track of a group. All three share the four untyped
 * fields and cast them at use, so calling a callback that does not match the constructed role
 * fails with a ClassCastException.
 */
package app.ruletag;

import android.support.v4.media.c_2;
import android.view.animation.AnimationUtils;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import account.user.UserSession;

import app.action.ExtensionFiles;

import app.filter.ErrorCallback;

import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.compat.LogCallback;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import app.filter.FilterManager;
import app.filter.FilterRule;

import app.filter2.FilterDao;

import app.sync.SyncService;

import app.sheet.BindingSheetPage;
import app.sheet.PageAttachListener;
import app.sheet.PageEventListener;
import app.sheet.PageStackController;
import app.sheet.SheetPage;

import db.Database;

import app.rules.RuleTagDao;
import app.rules.RuleTagDaoFactory;
import app.rules.RuleTagDraft;
import app.rules.RuleTagEntity;
import app.rules.RuleTagStatus;

import app.web.ChangeSet;
import app.web.EventBus;
import app.web.Md5Util;
import app.web.ViewUtils;

import com.zennodor.stay.util.Event;

import g1.h0_2;

import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.collect.ImmutableList;
import y6.M_2;
import com.google.common.collect.Ordering;
import common.BookmarkAdapterHolder;

public final class RuleTagAdapter implements DownloadJob, PageAttachListener, LogCallback {
    /**
     * The fields hold a different type per role: a PageStackController, FilterManager or
     * DefaultTrackSelector in owner; the previous SheetPage, the entity list or the selection
     * parameters in items; a BindingSheetPage, ErrorCallback or int array in holder.
     */
    public final Object owner;
    public final Object items;
    public final boolean pushEnabled;
    public final Object holder;

    /**
     * Import-role constructor; the list is cast to AbstractCollection, so a List implementation
     * outside that hierarchy throws here, not later in log.
     */
    public RuleTagAdapter(FilterManager filterManager, List ruleList, boolean pushEnabled, ErrorCallback reloadCallback) {
        this.owner = filterManager;
        this.items = (AbstractCollection) ruleList;
        this.pushEnabled = pushEnabled;
        this.holder = reloadCallback;
    }

    /**
     * General constructor with the flag first; pushEnabled then carries whatever flag the role
     * passes on, such as the last argument of animateBackground or of each TrackCandidate.
     */
    public RuleTagAdapter(boolean flag, Object owner, Object items, Object holder) {
        this.owner = owner;
        this.items = items;
        this.pushEnabled = flag;
        this.holder = holder;
    }

    @Override // app.sheet.PageAttachListener
    public void onPageAttached(SheetPage sheetPage) {
        PageStackController pageStackController = (PageStackController) this.owner;
        PageEventListener pageEventListener = pageStackController.listener;
        // Events 9 and then 2 are sent only when a listener is registered; the visual transition
        // below runs either way.
        if (pageEventListener != null) {
            pageEventListener.onPageEvent(sheetPage, 9);
            pageEventListener.onPageEvent(sheetPage, 2);
        }
        SheetPage previousPage = (SheetPage) this.items;
        // 8 is View.GONE, so the previous page's root no longer takes up layout space during the
        // background animation.
        previousPage.binding.getRoot().setVisibility(8);
        // Animates from the previous page's corner radius to the new page's radius, height and
        // colour.
        pageStackController.animateBackground(previousPage.getCornerRadiusDp(), sheetPage.getCornerRadiusDp(), sheetPage.getHeightDp(), sheetPage.getBackgroundColor(), this.pushEnabled);
        sheetPage.onBeforeTransition();
        sheetPage.onAfterTransition();
        // Cleared only after both page hooks have run, so a new transition cannot start while
        // those hooks are still running.
        pageStackController.transitioning = false;
        // com.zennodor.stay.R.anim.page_enter is the page enter animation resource
        ((BindingSheetPage) this.holder).requireView().startAnimation(AnimationUtils.loadAnimation(pageStackController.activity, com.zennodor.stay.R.anim.page_enter));
    }

    /**
     * The message argument is not read; the call only triggers the import of the entities held in
     * items.
     */
    @Override // app.compat.LogCallback
    public void log(String message) {
        ((FilterManager) this.owner).getClass();
        AbstractCollection entities = (AbstractCollection) this.items;
        // A null or empty list returns at once, with no database write, event, file save or
        // callback.
        if (entities != null && ((List) entities).size() != 0) {
            Database database = DatabaseProvider.getFilterDatabase();
            BaseDao filterDao3 = new FilterDao(database);
            Database database2 = DatabaseProvider.getRuleTagDatabase();
            Database database3 = new RuleTagDaoFactory(database2).database;
            ArrayList arrayList = new ArrayList();
            int size = ((List) entities).size();
            int i9 = 0;
            RuleTagStatus enable;
            // Walks the entities by index; enable is re-read each pass so it is set after the loop
            // ends and is used later as the status filter.
            while (true) {
                enable = RuleTagStatus.Enable;
                if (i9 >= size) {
                    break;
                }
                RuleTagEntity ruleTagEntity2 = (RuleTagEntity) ((List) entities).get(i9);
                // Entities whose rule text does not parse are dropped and never reach rules_tag.
                FilterRule filterRule = SyncService.parseRule(ruleTagEntity2.rule);
                if (filterRule != null) {
                    RuleTagDraft ruleTagDraft = new RuleTagDraft();
                    ruleTagDraft.rule = ruleTagEntity2.rule;
                    ruleTagDraft.uuid = ruleTagEntity2.ruleId;
                    ruleTagDraft.ruleType = Md5Util.md5("__Tag__");
                    ruleTagDraft.recordId = ruleTagEntity2.recordId;
                    ruleTagDraft.userId = ruleTagEntity2.userId;
                    // Unsupported rules are kept as NotSupported, rules with options are dropped,
                    // and all others become Enable.
                    if (filterRule.unsupported) {
                        ruleTagDraft.status = RuleTagStatus.NotSupported;
                    } else if (filterRule.options != null) {
                        // rules with options are skipped
                        ruleTagDraft = null;
                    } else {
                        ruleTagDraft.status = enable;
                    }
                    if (ruleTagDraft != null) {
                        arrayList.add(ruleTagDraft);
                    }
                }
                i9++;
            }
            ArrayList arrayList2 = new ArrayList();
            // One timestamp is shared by every row of this batch, so all imported rows get the
            // same create_time.
            long time = new Date().getTime();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                RuleTagDraft ruleTagDraft2 = (RuleTagDraft) it.next();
                arrayList2.add(new Object[]{ruleTagDraft2.rule, ruleTagDraft2.uuid, ruleTagDraft2.userId, ruleTagDraft2.recordId, ruleTagDraft2.status.value, Long.valueOf(time)});
            }
            // OR IGNORE skips a row that would break a uniqueness constraint instead of failing
            // the whole batch.
            database3.executeBatch("INSERT OR IGNORE INTO rules_tag(rule, uuid, user_id, record_id, status, create_time) values(?,?,?,?,?,?);", arrayList2);
            // The sync bookkeeping below runs only when the import was built with pushEnabled set.
            if (this.pushEnabled) {
                // collect the changed records and hand them to the push task
                ChangeSet changeSet = new ChangeSet(6);
                for (RuleTagDraft ruleTagDraft3 : (ArrayList<RuleTagDraft>) arrayList) {
                    ruleTagDraft3.getClass();
                    ArrayList arrayList3 = new ArrayList();
                    new ArrayList();
                    new ArrayList();
                    int typeCode = FilterDao.DB_VERSION;
                    if (Md5Util.md5("__Tag__").equals(ruleTagDraft3.ruleType)) {
                        Database ruleTagDatabase = DatabaseProvider.getRuleTagDatabase();
                        RuleTagDao ruleTagDao = new RuleTagDao(ruleTagDatabase);
                        // Looks up the record by the session's current user id, not by the draft's
                        // userId.
                        RuleTagEntity findRecord = ruleTagDao.findByUserAndRecord(UserSession.getInstance().currentUserId, ruleTagDraft3.recordId);
                        if (findRecord != null) {
                            // An existing record has its sync_rules_tag row removed, gets a new
                            // change token and is reinserted as not deleted, with the draft's
                            // status.
                            ruleTagDatabase.execute("DELETE FROM sync_rules_tag WHERE user_id = ? AND record_id = ?;", new Object[]{UserSession.getInstance().currentUserId, ruleTagDraft3.recordId});
                            findRecord.changeToken = c_2.i(1L, UserSession.getInstance().ruleTagRemoteChangeToken);
                            findRecord.deleted = false;
                            findRecord.status = ruleTagDraft3.status;
                            arrayList3.add(findRecord);
                            ruleTagDao.insert(findRecord);
                        } else {
                            // Without an existing record, a new entity is built from the draft
                            // with a fresh change token.
                            RuleTagEntity ruleTagEntity3 = new RuleTagEntity();
                            ruleTagEntity3.rule = ruleTagDraft3.rule;
                            ruleTagEntity3.ruleId = ruleTagDraft3.uuid;
                            ruleTagEntity3.changeToken = c_2.i(1L, UserSession.getInstance().ruleTagRemoteChangeToken);
                            ruleTagEntity3.userId = ruleTagDraft3.userId;
                            ruleTagEntity3.recordId = ruleTagDraft3.recordId;
                            ruleTagEntity3.status = ruleTagDraft3.status;
                            arrayList3.add(ruleTagEntity3);
                            ruleTagDao.insert(ruleTagEntity3);
                        }
                        // Commits once per draft, so records handled before a failure stay
                        // written.
                        ruleTagDatabase.commit();
                    }
                    ((ArrayList) changeSet.entities).addAll(arrayList3);
                }
                // The gathered entities from every draft go to the "rule-tag-push" task in one
                // merged change set before it is scheduled.
                ChangeSyncTask changeSyncTask = (ChangeSyncTask) Headers.getInstance().findTask("rule-tag-push");
                changeSyncTask.mergeChanges(changeSet);
                changeSyncTask.schedule();
            }
            StringBuilder sb = new StringBuilder();
            ArrayList rules = new ArrayList();
            Object[] queryArgs = new Object[1];
            String currentUserId = UserSession.getInstance().currentUserId;
            queryArgs[0] = currentUserId;
            // Re-reads every rules_tag row of the current user, so rows stored by earlier imports
            // are rebuilt along with this batch.
            ArrayList rows = database3.query("SELECT * FROM rules_tag WHERE user_id = ?;", queryArgs);
            ArrayList arrayList4 = new ArrayList();
            for (Map map : (ArrayList<Map>) rows) {
                RuleTagDraft ruleTagDraft4 = new RuleTagDraft();
                ruleTagDraft4.ruleType = Md5Util.md5("__Tag__");
                ruleTagDraft4.uuid = (String) map.get("uuid");
                ruleTagDraft4.rule = (String) map.get("rule");
                ruleTagDraft4.status = RuleTagStatus.fromValue(ViewUtils.toInteger(map.get("status")).intValue());
                ruleTagDraft4.userId = currentUserId;
                // recordId is taken from the uuid column, not from a record_id column.
                ruleTagDraft4.recordId = ruleTagDraft4.uuid;
                arrayList4.add(ruleTagDraft4);
            }
            Object[] objArr = new Object[4];
            // total_rules counts every row read back, including NotSupported and disabled ones,
            // not only the enabled rules written out below.
            int size2 = arrayList4.size();
            String userId = UserSession.getInstance().currentUserId;
            String tag = Md5Util.md5("__Tag__");
            objArr[0] = Integer.valueOf(size2);
            objArr[1] = c_2.h();
            objArr[2] = userId;
            objArr[3] = tag;
            // Updates only the filter row whose uuid is the hash of "__Tag__" for the current
            // user.
            filterDao3.database.execute("UPDATE filters SET total_rules = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", objArr);
            // byte offset of each enabled rule inside the joined rule text
            int offset = 0;
            for (RuleTagDraft ruleTagDraft5 : (ArrayList<RuleTagDraft>) arrayList4) {
                // Only rows with Enable status reach the filter text and rule list.
                if (!ruleTagDraft5.status.equals(enable)) {
                    continue;
                }
                // Trimmed, with carriage returns removed; rules that end up empty or fail to parse
                // are skipped and do not advance the offset.
                String replace = ruleTagDraft5.rule.trim().replace("\r", "");
                if (replace.isEmpty()) {
                    continue;
                }
                FilterRule filterRule2 = SyncService.parseRule(replace);
                if (filterRule2 == null) {
                    continue;
                }
                filterRule2.startOffset = offset;
                // Offsets count UTF-8 bytes, not chars: for rules "ab" then "é", the first starts
                // at 0 and the second at 2, and offset ends at 4.
                int length = replace.getBytes(StandardCharsets.UTF_8).length;
                filterRule2.endOffset = length;
                offset += length;
                // Rules are joined with no separator, so the byte offsets are the only way to
                // split the text again.
                sb.append(replace);
                filterRule2.rawText = replace;
                rules.add(filterRule2);
            }
            // Both databases are committed after every write above, the rule-tag one first.
            database2.commit();
            database.commit();
            ConcurrentHashMap subscribers = EventBus.subscribers;
            // The reload event is posted with zero delay, before the filter file and rule list are
            // saved.
            EventBus.postDelayed(new Event.RuleTagNotifyReloadData(null), 0L);
            // The joined text is saved under the current user and the tag hash, and the parsed
            // rules go to saveRules with the holder as error callback.
            ExtensionFiles.saveFilterFile(UserSession.getInstance().currentUserId, sb.toString(), Md5Util.md5("__Tag__"));
            FilterManager.saveRules(Md5Util.md5("__Tag__"), rules, (ErrorCallback) this.holder);
            return;
        }
    }

    @Override // app.ruletag.DownloadJob
    public ImmutableList createSelection(int i9, h0_2 trackGroup, int[] iArr) {
        Ordering ordering = Ordering.natural(); // DefaultTrackSelector.FORMAT_VALUE_ORDERING is private in media3
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector) this.owner;
        defaultTrackSelector.getClass();
        BookmarkAdapterHolder parameters;
        // The parameters from items are used both by the helper and by each candidate.
        SelectionHelper selectionHelper = new SelectionHelper(defaultTrackSelector, parameters = (BookmarkAdapterHolder) this.items);
        // holder is indexed by the group index i9, so the array must have an entry for every group
        // this is called with.
        int i10 = ((int[]) this.holder)[i9];
        ImmutableList.Builder createBuilder = M_2.i();
        // Adds one candidate per track index; iArr must have at least as many entries as the loop
        // runs.
        for (int i11 = 0; i11 < trackGroup.a; i11++) {
            createBuilder.add(new TrackCandidate(i9, trackGroup, i11, parameters, iArr[i11], this.pushEnabled, selectionHelper, i10));
        }
        return createBuilder.build();
    }

    /**
     * The shrunk adapter refresh that DeferredTask kind 23 posts for this class; none of its roles holds a list to
     * refresh, so it does nothing.
     */
    public void h() {
    }
}
