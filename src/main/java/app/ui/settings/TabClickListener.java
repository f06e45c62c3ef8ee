package app.ui.settings;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import account.user.UserSession;
import app.settings.ConfigDao;
import app.storage.DatabaseProvider;
import com.zennodor.stay.ui.module.more.SearchSuggestionsActivity;
import databinding.SearchSuggestionsBinding;
import db.Database;
import kotlin.jvm.internal.Ref;

/**
 * A row of the search suggestion settings: a tap turns its source on or off in the
 * Item_Search_Suggestions setting (index 0 open tabs "tab", 1 "bookmark", 2 "history"), saves
 * the setting for the current user and shows or hides the row's check mark.
 */
public final class TabClickListener implements View.OnClickListener {
    private static final String[] KEYS = {"tab", "bookmark", "history"};

    public final Ref.ObjectRef settings;
    public final SearchSuggestionsActivity activity;
    public final int index;

    public TabClickListener(Ref.ObjectRef settings, SearchSuggestionsActivity activity, int index) {
        this.settings = settings;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        String key = KEYS[this.index];
        Map current = (Map) this.settings.element;
        Map<String, Object> updated = current != null ? new HashMap<>(current) : new HashMap<>();
        boolean enabled = !Boolean.TRUE.equals(updated.get(key));
        updated.put(key, enabled);
        this.settings.element = updated;

        Database db = DatabaseProvider.settingStore();
        new ConfigDao(db).setMap(UserSession.getInstance().userId, "Item_Search_Suggestions", updated);
        db.close();

        SearchSuggestionsBinding binding = (SearchSuggestionsBinding) this.activity.getBinding();
        View check = this.index == 0 ? binding.tabCheck : this.index == 1 ? binding.bookmarkCheck : binding.historyCheck;
        check.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
