/*
 * Click handler for the detail screen's two site lists, with four kinds. Kind 0 clears the black
 * list and kind 2 the white list, each then saving locally, pushing to sync, posting a reload
 * event and refreshing the adapter; kind 1 and any other value open a text-input dialog whose
 * entry a ListAddHandler adds to the black or white list. The activity's script is read at click
 * time, so a script loaded after this listener was built is the one used.
 */
package app.script.ui;

import app.click.ItemAdapter;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.util.Event;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.ui.dialog.DialogLauncher;
import app.ui.dialog.InputFragment;

import app.userscript.UserScript;

import app.web.EventBus;

import T7.Intrinsics;

public final class ListActionListener implements View.OnClickListener {
    public final ScriptDetailActivity activity;
    public final ItemAdapter adapter;
    /**
     * 0 clears the black list, 1 adds to it, 2 clears the white list, any other value adds to the
     * white list.
     */
    public final int kind;

    public ListActionListener(ScriptDetailActivity scriptDetailActivity, ItemAdapter itemAdapter, int i) {
        this.kind = i;
        this.activity = scriptDetailActivity;
        this.adapter = itemAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScriptDetailActivity scriptDetailActivity = this.activity;
        ItemAdapter itemAdapter = this.adapter;
        switch (this.kind) {
            case 0:
                UserScript userScript = scriptDetailActivity.script;
                // With no script loaded the click does nothing, and the adapter keeps its items.
                if (userScript != null) {
                    userScript.blackList.clear();
                    // Local update first, then the sync push, then a reload event with zero delay;
                    // the add handler follows the same sequence.
                    userScript.applyLocalAction("update");
                    userScript.pushChangeToSync("update");
                    ConcurrentHashMap concurrentHashMap = EventBus.flows;
                    EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                    List list = userScript.blackList;
                    Intrinsics.d(list, "blackList");
                    // The adapter gets the script's own list object, now empty, so it shows no
                    // entries.
                    itemAdapter.setItems(list);
                    break;
                }
                break;
            case 1:
                int i = ScriptDetailActivity.DEFAULT_VALUE;
                FragmentManager supportFragmentManager = scriptDetailActivity.getSupportFragmentManager();
                Intrinsics.d(supportFragmentManager, "getSupportFragmentManager(...)");
                // Handler kind 0 routes the typed text to the black list; the kind 1 handler below
                // routes it to the white list.
                InputFragment inputFragment = new InputFragment(new ListAddHandler(scriptDetailActivity, itemAdapter, 0));
                new DialogLauncher(scriptDetailActivity, supportFragmentManager, inputFragment, false, null, 24).show();
                break;
            case 2:
                UserScript userScript2 = scriptDetailActivity.script;
                if (userScript2 != null) {
                    userScript2.whiteList.clear();
                    userScript2.applyLocalAction("update");
                    userScript2.pushChangeToSync("update");
                    ConcurrentHashMap concurrentHashMap2 = EventBus.flows;
                    EventBus.postDelayed(new Event.UserscriptNotifyReloadData(null), 0L);
                    List list2 = userScript2.whiteList;
                    Intrinsics.d(list2, "whiteList");
                    itemAdapter.setItems(list2);
                    break;
                }
                break;
            default:
                int i9 = ScriptDetailActivity.DEFAULT_VALUE;
                FragmentManager supportFragmentManager2 = scriptDetailActivity.getSupportFragmentManager();
                Intrinsics.d(supportFragmentManager2, "getSupportFragmentManager(...)");
                InputFragment inputFragment2 = new InputFragment(new ListAddHandler(scriptDetailActivity, itemAdapter, 1));
                new DialogLauncher(scriptDetailActivity, supportFragmentManager2, inputFragment2, false, null, 24).show();
                break;
        }
    }
}
