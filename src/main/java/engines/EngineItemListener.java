/*
 * Handles clicks on views whose tag is a SearchEngine and ignores all other views. The view with
 * id deleteButton deletes the engine from the setting store; any other tagged view opens the edit
 * dialog. After a successful delete, a change event is posted on EventBus so subscribers can
 * reload the list.
 */
package engines;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.settings.SearchEngine;
import app.settings.SearchEngineDao;
import app.storage.DatabaseProvider;
import app.ui.ToastUtils;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.SearchEngineEditFragment;
import app.web.EventBus;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;
import com.zennodor.stay.util.Event;

import db.Database;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Clicks on the engine management list. A row opens the engine's edit sheet; its delete button
 * deletes the engine (at least one active engine stays; a deleted selected engine hands the
 * selection to the first active one).
 */
public final class EngineItemListener implements View.OnClickListener {
    public final SearchEngineManageActivity activity;

    public EngineItemListener(SearchEngineManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof SearchEngine)) {
            return;
        }
        SearchEngine engine = (SearchEngine) tag;
        if (view.getId() == R.id.deleteButton) {
            delete(engine);
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        new DialogLauncher(activity, fragmentManager, new SearchEngineEditFragment(engine), false, null).show();
    }

    private void delete(SearchEngine engine) {
        Database db = DatabaseProvider.settingStore();
        // An active engine is kept when countActive is below 2, since it is the last active one;
        // only a toast shows. An inactive engine is always deleted.
        if (engine.active && new SearchEngineDao(db).countActive(engine.userId) < 2) {
            ToastUtils.show(activity.getString(R.string.active_search_engine));
            db.close();
            return;
        }
        db.execSql("DELETE FROM search_engines WHERE user_id = ? AND uuid = ?", new Object[]{engine.userId, engine.uuid});
        // This runs after the row is deleted, so selectOnly works on the engines that remain.
        if (engine.selected) {
            new SearchEngineDao(db).selectOnly(engine.userId);
        }
        db.close();
        // The event is posted with delay 0 after the database is closed. LoadEnginesBlock's
        // subscriber reloads the list when it arrives.
        EventBus.postDelayed(new Event.SearchEngineDidChange(MapsKt.mapOf(new Pair<>("searchEngineBean", engine))), 0L);
    }
}
