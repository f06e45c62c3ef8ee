package com.zennodor.stay.ui.module.account;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.s_2;
import androidx.lifecycle.a0_2;

import app.account.bind.AccountBindDialog;
import app.account.bind.AccountLogoutCollector;
import app.account.bind.ThemeChangeCollector;

import coroutines.CoroutineLauncher;

import host.HostLifecycleOwner;

import java.util.concurrent.ConcurrentHashMap;

import screen.AccountScreen;

import app.web.EventBus;

public final class AccountActivity extends HostLifecycleOwner implements AccountScreen {
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      s_2 dialog = new AccountBindDialog(this.getIntent().getStringExtra("HEAD_IMAGE_URL"));
      FragmentManager fragmentManager = this.getSupportFragmentManager();

      // Show the account dialog through a reordering-allowed fragment transaction
      dialog.n = false;
      dialog.o = true;
      a_2 transaction = new a_2(fragmentManager);
      transaction.o = true;
      transaction.f(0, dialog, "AccountFragment", 1);
      transaction.d(false);
      ConcurrentHashMap flows = EventBus.flows;
      CoroutineLauncher.launch(a0_2.f(this), null, new AccountLogoutCollector(this, null, this), 3);
      CoroutineLauncher.launch(a0_2.f(this), null, new ThemeChangeCollector(this, null, this), 3);
   }
}
