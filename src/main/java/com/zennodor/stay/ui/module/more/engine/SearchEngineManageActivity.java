/*
 * Manages search engines in a RecyclerView under a TabLayout with a built-in tab and a custom tab.
 * The constructor builds the adapter, the SwipeCallback and the move callback, and initViews then
 * wires them to the views from inflateBinding, so getBinding must already return a
 * SearchEngineManageBinding by then. Engine data arrives through coroutines: initViews launches a
 * load block, and the static refreshEngines launches a refresh block. The searchEngines,
 * filteredEngines and selectedIndex fields are public and are not assigned anywhere in this class.
 */
package com.zennodor.stay.ui.module.more.engine;

import actions.NavigationListener;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.a0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tabs2.BaseActivity;

import binding.SearchEngineManageBinding;

import app.callbacks.ActionCallback;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;
import com.google.android.material.tabs.TabLayout;

import app.web.EventBus;

import coroutines.CoroutineScopeKt;

import app.ui.swipe.SwipeCallback;

import engines.EngineAdapter;
import engines.EngineItemListener;
import engines.LoadEnginesBlock;
import engines.RefreshEnginesBlock;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import common.TabSelectionListener;

import androidx.viewbinding.ViewBinding;

public final class SearchEngineManageActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    /**
     * One adapter instance serves both the RecyclerView and the SwipeCallback, which uses it as
     * its state listener.
     */
    public final EngineAdapter adapter;
    public final SwipeCallback dragHelper;
    public final ActionCallback moveCallback;
    
    public ArrayList searchEngines;
    public ArrayList filteredEngines;
    public int selectedIndex;

    public SearchEngineManageActivity() {
        EngineAdapter engineAdapter = new EngineAdapter();
        engineAdapter.animationEnabled = false;
        this.adapter = engineAdapter;
        SwipeCallback swipeCallback = new SwipeCallback();
        swipeCallback.swipeFlags = 3;
        this.dragHelper = swipeCallback;
        this.moveCallback = new ActionCallback(27, this);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_search_engine_manage, null, false);
        int id;
        // Lookups run in the order recyclerView, tabLayout, titleBar. The first null result
        // records its id and skips the rest, so the exception names the earliest missing view.
        RecyclerView rv = android.support.v4.media.session.b_2.n(inflate, R.id.recyclerView);
        if (rv != null) {
            TabLayout tabs = android.support.v4.media.session.b_2.n(inflate, R.id.tabLayout);
            if (tabs != null) {
                TitleBar titleBar = android.support.v4.media.session.b_2.n(inflate, R.id.titleBar);
                if (titleBar != null) {
                    return new SearchEngineManageBinding((LinearLayout) inflate, rv, tabs, titleBar);
                }
                id = R.id.titleBar;
            } else {
                id = R.id.tabLayout;
            }
        } else {
            id = R.id.recyclerView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        RecyclerView recyclerView = ((SearchEngineManageBinding) getBinding()).recyclerView;
        recyclerView.setAdapter(this.adapter);

        SearchEngineManageBinding binding = (SearchEngineManageBinding) getBinding();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Two separate EngineItemListener instances are created. One becomes the adapter's item
        // listener, and the other is registered for the delete button only.
        this.adapter.itemListener = new EngineItemListener(this);
        EngineItemListener listener = new EngineItemListener(this);
        // Child-view click listeners, keyed by view id
        SparseArray sparseArray = this.adapter.viewListeners;
        // An existing map on the adapter is reused, so listeners already stored for other ids
        // survive. A new map with capacity 2 is made only when none exists.
        if (sparseArray == null) {
            sparseArray = new SparseArray<>(2);
        }
        sparseArray.put(R.id.deleteButton, listener);
        this.adapter.viewListeners = sparseArray;

        SearchEngineManageBinding binding2 = (SearchEngineManageBinding) getBinding();
        binding2.titleBar.titleView.setText(getString(R.string.search_engines_title));
        SearchEngineManageBinding binding3 = (SearchEngineManageBinding) getBinding();
        binding3.titleBar.setNavigationListener(new NavigationListener(27, this));

        this.dragHelper.attachToRecyclerView(((SearchEngineManageBinding) getBinding()).recyclerView);
        this.dragHelper.stateListener = this.adapter;
        this.dragHelper.moveListener = this.moveCallback;

        TabLayout tabLayout = ((SearchEngineManageBinding) getBinding()).tabLayout;
        // The listener is added before any tab exists, so it also sees the initial selection.
        // Material TabLayout selects the first tab added to an empty layout and notifies its
        // listeners.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(4, this));

        com.google.android.material.tabs.TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(R.string.engine_tab_builtin);
        tabLayout.addTab(tab1);

        com.google.android.material.tabs.TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(R.string.engine_tab_custom);
        tabLayout.addTab(tab2);

        ConcurrentHashMap flows = EventBus.flows;
        // The load is started last, in the scope obtained from this activity, so the adapter,
        // listeners and tabs are already configured when it begins.
        CoroutineScopeKt.launch(a0_2.f(this), null, new LoadEnginesBlock(this, null, this), 3);
    }

    public static final void refreshEngines(SearchEngineManageActivity activity) {
        // getClass throws NullPointerException for a null activity, so a null argument fails here
        // before any coroutine is launched.
        activity.getClass();
        CoroutineScopeKt.launch(a0_2.f(activity), null, new RefreshEnginesBlock(activity, null), 3);
    }
}
