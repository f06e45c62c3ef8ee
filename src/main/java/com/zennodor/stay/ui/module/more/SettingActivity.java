package com.zennodor.stay.ui.module.more;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import activity.CompatActivity;

import async.Coroutines;

import scopes.LifecycleScopes;

import settings.SettingCloseListener;
import settings.SettingEventSubscriber;
import settings.SettingFragment;
import settings.SettingUpdateSubscriber;

/**
 * @描述:设置页
 */
public final class SettingActivity extends CompatActivity implements SettingCloseListener {

    @Override
    public final void onClose() {
        overridePendingTransition(0, 0);
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogFragment fragment = new SettingFragment();
        FragmentManager fragmentManager =  getSupportFragmentManager();
        fragment.n = false;
        fragment.o = true;
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.o = true;
        transaction.doAddOp(0, fragment, "SettingFragment", 1);
        transaction.commitInternal(false);
        Lifecycle.State state = Lifecycle.State.CREATED;
        Coroutines.launch(LifecycleScopes.lifecycleScope(this), null, new SettingEventSubscriber(this,state, null,this
        ), 3);
        Coroutines.launch(LifecycleScopes.lifecycleScope(this), null, new SettingUpdateSubscriber(this,state, null,this
        ), 3);
    }
}
