/*
 * Shows two script lists plus a search box with a button. One list is filled by a trending request
 * at startup and the other is set up for search results. inflateBinding requires all five views to
 * exist. initViews attaches the input and button listeners, gives each list its own
 * DownloadAdapter with a vertical LinearLayoutManager, and then requests the first trending page.
 * The adapters are created only in initViews, so scriptAdapter and searchScriptAdapter are null
 * until it has run.
 */
package com.zennodor.stay.ui.module.script;

import adapters.DownloadAdapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.tabs2.BaseActivity;

import binding.GreasyForkBinding;

import app.callbacks.ErrorLoggingLambda;

import collections.MapUtils;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

import app.browser.tab.EditorActionHandler;

import http.HttpClient;

import filter.ActivityFinisher;

import kotlin.jvm.internal.Intrinsics;

import app.script.ui.FocusChangeListener;
import app.script.ui.ResponseHandler;

import kotlin.Pair;

import androidx.viewbinding.ViewBinding;

import app.click.DispatchClickListener;

public final class GreasyForkActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public DownloadAdapter scriptAdapter;
    public DownloadAdapter searchScriptAdapter;

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_greasy_fork, null, false);
        int id;
        // Lookups run in the order searchInput, scriptList, searchScriptList, titleBar,
        // searchButton. The first null result records that view's id and stops the chain, so the
        // message names only the earliest missing view.
        EditText searchInput = android.support.v4.media.session.b_2.n(inflate, R.id.searchInput);
        if (searchInput != null) {
            RecyclerView scriptList = android.support.v4.media.session.b_2.n(inflate, R.id.scriptList);
            if (scriptList != null) {
                RecyclerView searchScriptList = android.support.v4.media.session.b_2.n(inflate, R.id.searchScriptList);
                if (searchScriptList != null) {
                    TitleBar titleBar = android.support.v4.media.session.b_2.n(inflate, R.id.titleBar);
                    if (titleBar != null) {
                        TextView searchButton = android.support.v4.media.session.b_2.n(inflate, R.id.searchButton);
                        if (searchButton != null) {
                            return new GreasyForkBinding((LinearLayout) inflate, searchInput, scriptList, searchScriptList, titleBar, searchButton);
                        }
                        id = R.id.searchButton;
                    } else {
                        id = R.id.titleBar;
                    }
                } else {
                    id = R.id.searchScriptList;
                }
            } else {
                id = R.id.scriptList;
            }
        } else {
            id = R.id.searchInput;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        GreasyForkBinding binding = (GreasyForkBinding) getBinding();
        binding.titleBar.setNavigationListener(new ActivityFinisher(this, 5));

        GreasyForkBinding binding2 = (GreasyForkBinding) getBinding();
        binding2.searchInput.setOnEditorActionListener(new EditorActionHandler(6, this));

        GreasyForkBinding binding3 = (GreasyForkBinding) getBinding();
        binding3.searchInput.setOnFocusChangeListener(new FocusChangeListener(0, this));

        GreasyForkBinding binding4 = (GreasyForkBinding) getBinding();
        binding4.searchButton.setOnClickListener(new DispatchClickListener(21, this));

        // Each list gets its own DownloadAdapter, both built with the same argument 2, so the
        // search results and the trending list hold separate contents.
        this.searchScriptAdapter = new DownloadAdapter(2);
        GreasyForkBinding binding5 = (GreasyForkBinding) getBinding();
        DownloadAdapter downloadAdapter = this.searchScriptAdapter;
        // The field was assigned on the line above, so this uninitialized-property check always
        // passes here.
        if (downloadAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchScriptAdapter");
            throw null;
        }
        binding5.searchScriptList.setAdapter(downloadAdapter);

        GreasyForkBinding binding6 = (GreasyForkBinding) getBinding();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding6.searchScriptList.setLayoutManager(linearLayoutManager);

        // The trending list is set up like the search list, adapter first and then a
        // LinearLayoutManager of its own, because one layout manager cannot be attached to two
        // RecyclerViews.
        this.scriptAdapter = new DownloadAdapter(2);
        GreasyForkBinding binding7 = (GreasyForkBinding) getBinding();
        DownloadAdapter downloadAdapter2 = this.scriptAdapter;
        if (downloadAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scriptAdapter");
            throw null;
        }
        binding7.scriptList.setAdapter(downloadAdapter2);

        GreasyForkBinding binding8 = (GreasyForkBinding) getBinding();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        binding8.scriptList.setLayoutManager(linearLayoutManager2);

        HttpClient httpClient = ApiClient.client;
        // Requests "/userscript/trending" with pageNo 0 and pageSize 50, so at most 50 entries
        // come back for that page. The callbacks passed are a ResponseHandler holding this
        // activity and an ErrorLoggingLambda. The call comes after both adapters exist, so a
        // response handled at any point finds them assigned.
        ApiClient.request("/userscript/trending", MapUtils.mapOf(new Pair("pageNo", 0), new Pair("pageSize", 50)), new ResponseHandler(this, 0), new ErrorLoggingLambda(25), 4);
    }
}
