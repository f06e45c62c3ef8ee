/*
 * Handles the buttons of SearchEngineEditFragment by action code. Actions 0 and 1 toggle or delete
 * the fragment's engine in the settings store, close the store, post a SearchEngineDidChange event
 * carrying the engine, and pop the page. Both refuse when that would leave no active engine.
 * Action 2 only pops. Any other action validates the name and URL fields. It then either saves the
 * edited engine or, when adding, shows loading and hands a sanitized URL to MetaScraper.
 */
package app.ui.dialog;

import android.util.Patterns;
import android.view.View;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import app.action.MetaScraper;
import context.AppContext;
import app.callback.DispatchingCallback;
import app.storage.DatabaseProvider;
import app.settings.SearchEngineDao;
import app.ui.ToastUtils;
import app.web.EventBus;
import app.web.ViewUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class SearchEngineClickListener implements View.OnClickListener {

    public final int action;
    public final SearchEngineEditFragment fragment;

    public SearchEngineClickListener(SearchEngineEditFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                final var db = DatabaseProvider.settingStore();
                // No null check here: this listener is attached with actions 0 and 1 only in edit
                // mode, where engine is set.
                final var engine = fragment.engine;
                // Deactivating is refused when fewer than two engines are active for this user,
                // since turning off the only active one would leave none. The store is still
                // closed before breaking out.
                if (engine.active) {
                    final var dao = new SearchEngineDao(db);
                    final var activeCount = dao.countActive(engine.userId);
                    if (activeCount < 2) {
                        ToastUtils.show(AppContext.get().getString(R.string.active_search_engine));
                        db.close();
                        break;
                    }
                }

                engine.active = !engine.active;
                final var dao2 = new SearchEngineDao(db);
                dao2.update(engine);
                if (engine.selected) {
                    new SearchEngineDao(db).selectOnly(engine.userId);
                }
                db.close();

                // Posted with zero delay after the store is closed; listeners get the engine under
                // the key searchEngineBean.
                final var event = new Event.SearchEngineDidChange(MapsKt.mapOf(new Pair<>("searchEngineBean", engine)));
                EventBus.postDelayed(event, 0L);

                fragment.getStack().pop();
                break;
            }

            case 1: {
                final var db = DatabaseProvider.settingStore();
                final var dao = new SearchEngineDao(db);
                final var activeCount = dao.countActive(fragment.engine.userId);
                // Same rule as action 0: an active engine cannot be deleted when countActive
                // returns 1, while an inactive engine is never blocked.
                if (fragment.engine.active && activeCount < 2) {
                    ToastUtils.show(AppContext.get().getString(R.string.active_search_engine));
                    db.close();
                    break;
                }

                new SearchEngineDao(db);
                final var engine = fragment.engine;
                final var sql = "DELETE FROM search_engines WHERE user_id = ? AND uuid = ?";
                // Rows are matched on both user_id and uuid, so only this user's row for the
                // engine is removed.
                db.execSql(sql, new Object[]{engine.userId, engine.uuid});
                if (engine.selected) {
                    new SearchEngineDao(db).selectOnly(engine.userId);
                }
                db.close();

                final var event = new Event.SearchEngineDidChange(MapsKt.mapOf(new Pair<>("searchEngineBean", engine)));
                EventBus.postDelayed(event, 0L);

                fragment.getStack().pop();
                break;
            }

            case 2:
                fragment.getStack().pop();
                break;

            default: {
                // Checks run in order: blank name, blank URL, not a web address, then no '=%s'.
                // The first failure shows its toast and returns.
                final var title = fragment.getBinding().inputName.getText();
                if (title == null || StringsKt.isBlank(title)) {
                    ToastUtils.show(AppContext.get().getString(R.string.hint_enter_name));
                    return;
                }

                final var url = fragment.getBinding().inputUrl.getText();
                if (url == null || StringsKt.isBlank(url)) {
                    ToastUtils.show(AppContext.get().getString(R.string.invalid_url));
                    return;
                }

                // 将占位符 %s 替换后再校验是否为合法网址
                final var isUrl = Patterns.WEB_URL.matcher(b8.t_2.N(fragment.getBinding().inputUrl.getText().toString(), "%s", "s")).matches();
                if (!isUrl) {
                    ToastUtils.show(AppContext.get().getString(R.string.invalid_url));
                    return;
                }

                final var text = fragment.getBinding().inputUrl.getText();
                // The placeholder must follow an equals sign, so a URL ending in ?q=%s passes
                // while one ending in /%s fails.
                final var contains = StringsKt.contains(text, "=%s", false);
                if (!contains) {
                    ToastUtils.show(AppContext.get().getString(R.string.invalid_search_engine_url));
                    return;
                }

                // The keyboard is hidden and focus cleared before either saving or starting the
                // fetch.
                ViewUtils.hideKeyboard(fragment.getBinding().inputUrl);
                fragment.getBinding().inputName.clearFocus();
                fragment.getBinding().inputUrl.clearFocus();

                final var engine = fragment.engine;
                if (engine != null) {
                    final var db = DatabaseProvider.settingStore();
                    // Edit mode overwrites title and searchUrl on the same engine object with the
                    // field text and saves them through update.
                    engine.title = fragment.getBinding().inputName.getText().toString();
                    engine.searchUrl = fragment.getBinding().inputUrl.getText().toString();
                    final var dao = new SearchEngineDao(db);
                    dao.update(engine);
                    db.close();

                    final var event = new Event.SearchEngineDidChange(MapsKt.mapOf(new Pair<>("searchEngineBean", engine)));
                    EventBus.postDelayed(event, 0L);

                    fragment.getStack().pop();
                } else {
                    // Add mode shows loading on the open button, and the DispatchingCallback
                    // carries the fragment and the sanitized keyword for the scrape result.
                    fragment.getBinding().openBtn.showLoading();

                    final var keyword = ViewUtils.sanitizeInput(fragment.getBinding().inputUrl.getText().toString());

                    final var url2 = ViewUtils.toEngineUrl(keyword);
                    final var ctx = fragment.requireContext();
                    DispatchingCallback block = new DispatchingCallback(fragment, 7, keyword);
                    MetaScraper.fetchAndScrape(block, ctx, url2);
                }
                break;
            }
        }
    }

}
