/*
 * Opens the account-binding dialog when the activity is created and keeps two collectors running
 * alongside it. The dialog gets the HEAD_IMAGE_URL string extra from the launching intent. Two
 * coroutines are then launched: one runs AccountLogoutCollector.observeLogout and the other
 * ThemeChangeCollector.observeThemeChange, each collector built with this activity in both of its
 * arguments.
 */
package com.zennodor.stay.ui.module.account;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.a0_2;

import app.account.bind.AccountBindDialog;
import app.account.bind.AccountLogoutCollector;
import app.account.bind.ThemeChangeCollector;

import coroutines.CoroutineScopeKt;

import host.HostLifecycleOwner;

import java.util.concurrent.ConcurrentHashMap;

import app.ui.settings.ResultHost;

import app.web.EventBus;

public final class AccountActivity extends HostLifecycleOwner implements ResultHost {
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // getStringExtra returns null when the intent carries no HEAD_IMAGE_URL, so in that case a
      // null URL reaches the dialog.
      DialogFragment dialog = new AccountBindDialog(this.getIntent().getStringExtra("HEAD_IMAGE_URL"));
      FragmentManager fragmentManager = this.getSupportFragmentManager();

      // Show the account dialog through a reordering-allowed fragment transaction
      dialog.show(fragmentManager, "AccountFragment");
      ConcurrentHashMap flows = EventBus.flows;
      CoroutineScopeKt.launch(a0_2.f(this), null, (scope, c) -> new AccountLogoutCollector(this, this).observeLogout((kotlin.coroutines.Continuation) c), 3);
      CoroutineScopeKt.launch(a0_2.f(this), null, (scope, c) -> new ThemeChangeCollector(this, this).observeThemeChange((kotlin.coroutines.Continuation) c), 3);
   }
}
