/*
 * Hosts a search screen built from two fragments: a suggestion preview in one frame and a search
 * fragment in another. The search fragment is handed the preview instance, so both work on the
 * same object. inflateBinding requires both frames to exist. setupContent then adds the fragments
 * in one transaction, launches a SearcherThemeSubscriber through a lambda, and applies layout
 * handling to the search container. onResume and onPause forward to the search fragment, so
 * setupContent must have run before them, because it is what sets the searcher field.
 */
package com.zennodor.stay.ui;

import app.cues.ThreadFactoryCounter;

import binding.SearcherBinding;

import app.click.ConfigurableLambda;
import app.click.SearcherThemeSubscriber;

import app.browser.tab.SearchFragment;

import app.view.ViewHelper;
import app.view.ViewTags;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.a0_2;

import app.tabs2.BaseActivity;

import c8.x_2;

import androidx.viewbinding.ViewBinding;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.browser.tab2.SuggestionView;

import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.R;

public final class SearcherActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public SuggestionView previewer;
    public SearchFragment searcher;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and not attached, so the binding below owns the returned root
        // view.
        View view = getLayoutInflater().inflate(R.layout.activity_searcher, null, false);
        // missingId tracks the ID being checked, so the exception names the first frame not found:
        // searcher is checked first, then previewer.
        int missingId = R.id.searcher;
        FrameLayout searcherContainer = (FrameLayout) b_2.n(view, R.id.searcher);
        if (searcherContainer != null) {
            missingId = R.id.previewer;
            if ((FrameLayout) b_2.n(view, R.id.previewer) != null) {
                // Only the searcher frame is stored in the binding; the previewer frame is checked
                // for presence and not kept.
                return new SearcherBinding((LinearLayout) view, searcherContainer);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached when either frame is absent. For example, if searcher exists but previewer does
        // not, missingId has already been switched to R.id.previewer, so that name appears in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupContent() {
        var rootView = ((SearcherBinding) getBinding()).rootView;
        ThreadFactoryCounter insetsListener = new ThreadFactoryCounter(19);
        WeakHashMap viewTags = ViewTags.tags;
        ViewHelper.setOnApplyWindowInsetsListener(rootView, insetsListener);

        // Initialize preview fragment
        var fm = getSupportFragmentManager();
        var transaction = fm.beginTransaction();
        // The preview must exist before the search fragment is created, because the search
        // fragment is given it as suggestionView.
        previewer = new SuggestionView();
        transaction.replace(R.id.previewer, previewer);

        // Initialize search fragment
        searcher = new SearchFragment();
        searcher.suggestionView = previewer;
        searcher.voiceEnabled = getIntent().getBooleanExtra("IGNORE_CUR_TAB", false);
        transaction.add(R.id.searcher, searcher, null);
        // A single commit covers both the replace and the add; FragmentManager schedules it rather
        // than attaching the fragments immediately.
        transaction.commit();

        ConcurrentHashMap subscribers = EventBus.subscribers;
        x_2.k(a0_2.f(this), null, (scope, c) -> new SearcherThemeSubscriber(this, this).invoke((kotlin.coroutines.Continuation) c), 3);

        ViewUtils.setupLayout(
                this,
                ((SearcherBinding) getBinding()).searcherContainer,
                ((SearcherBinding) getBinding()).rootView,
                new ConfigurableLambda(0, this),
                12);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // searcher is only non-null after setupContent; resume is forwarded to it through
        // onAfterTransition.
        searcher.onAfterTransition();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pause is forwarded to the searcher through onPrepareTransition, after the base pause has
        // run.
        searcher.onPrepareTransition();
    }

}
