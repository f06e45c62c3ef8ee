/*
 * Shows the bookmarks under one parent folder in a titled screen: inflateBinding builds a binding
 * that holds a title bar and requires a fragment container, and setupViews reads the launching
 * intent, sets the title, wires the back button and attaches a BookmarkFragment. The fragment
 * receives the parent id in its arguments. setupViews casts getBinding() to
 * ActivityBookmarkBinding, so it relies on the binding made by inflateBinding already being in
 * place.
 */
package com.zennodor.stay.ui.module.tab;

import databinding.ActivityBookmarkBinding;

import T7.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.bookmarks2.BookmarkFragment;

import app.tabs2.BaseActivity;

import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;

import filter.ActivityFinisher;

import androidx.viewbinding.ViewBinding;

public final class BookmarkActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public String parentId = "";
    public String title;


    @Override
    public final void setupViews() {

        Intent intent = getIntent();

        String stringExtra = intent.getStringExtra("parentId");
        // A missing "parentId" extra becomes an empty string, so this field and the fragment
        // argument are never null.
        this.parentId = stringExtra == null ? "" : stringExtra;
        // The "title" extra may be absent, and then setText gets null and the title bar shows
        // empty text.
        this.title = intent.getStringExtra("title");
        TitleBar titleBar = ((ActivityBookmarkBinding)this.getBinding()).titleBar;
        android.widget.TextView titleView = titleBar.titleView;
        titleView.setText(this.title);

        ActivityBookmarkBinding bookmarkBinding = (ActivityBookmarkBinding)this.getBinding();
        TitleBar bar = bookmarkBinding.titleBar;
        bar.setOnBackClickListener(new ActivityFinisher(this, 7));
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        a_2 ft = new a_2(fragmentManager);

        BookmarkFragment fragment = new BookmarkFragment();
        Intrinsics.e(parentId, "parentId");
        Bundle arguments = new Bundle();
        // The fragment gets the id through its argument Bundle, under the same "parentId" key the
        // intent uses.
        arguments.putString("parentId", parentId);
        fragment.setArguments(arguments);
        // The fragment is placed in R.id.fragment_container, which inflateBinding checks for
        // before any binding exists.
        ft.i(R.id.fragment_container, fragment);

        ft.d(false);
    }


    @Override
    public final ViewBinding inflateBinding() {
        @NonNull View view = this.getLayoutInflater().inflate(R.layout.activity_bookmark, null, false);
        int id = R.id.fragment_container;
        @Nullable FrameLayout fragmentContainer = (FrameLayout) b_2.n(view, id);
        if (fragmentContainer != null) {
            id = R.id.titleBar;
            @Nullable TitleBar titleBar = (TitleBar) b_2.n(view, id);
            if (titleBar != null) {
                LinearLayout root = (LinearLayout) view;
                return new ActivityBookmarkBinding(root, titleBar);
            }
        }

        // id holds the last id checked, and fragment_container is checked before titleBar, so the
        // message names the first required view that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
