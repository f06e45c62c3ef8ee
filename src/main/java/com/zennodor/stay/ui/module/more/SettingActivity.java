/*
 * Hosts the settings screen as a SettingFragment dialog on an otherwise empty activity and closes
 * itself without a transition when the SettingCloseListener callback fires. Two lifecycle-scoped
 * coroutines subscribe to settings events and settings updates while the activity exists.
 */
package com.zennodor.stay.ui.module.more;

import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.appcompat.app.AppCompatActivity;

import coroutines.CoroutineScopeKt;

import scopes.LifecycleScopes;

import settings.SettingCloseListener;
import settings.SettingEventSubscriber;
import settings.SettingFragment;
import settings.SettingUpdateSubscriber;

/**
 * @描述:设置页
 */
public final class SettingActivity extends AppCompatActivity implements SettingCloseListener {

    @Override
    public final void onClose() {
        // Zero animation resources suppress the exit transition, so the activity disappears
        // together with its dialog.
        overridePendingTransition(0, 0);
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogFragment fragment = new SettingFragment();
        FragmentManager fragmentManager =  getSupportFragmentManager();
        // Only a fresh start shows the dialog; after recreation the FragmentManager restores the
        // existing "SettingFragment", so showing it again would add a second copy.
        if (savedInstanceState == null) {
            fragment.show(fragmentManager, "SettingFragment");
        }
        Lifecycle.State state = Lifecycle.State.CREATED;
        // Both subscribers share the CREATED state and receive this activity as listener.
        CoroutineScopeKt.launch(LifecycleScopes.lifecycleScope(this), null, new SettingEventSubscriber(this,state, null,this
        ), 3);
        CoroutineScopeKt.launch(LifecycleScopes.lifecycleScope(this), null, new SettingUpdateSubscriber(this,state, null,this
        ), 3);
    }
}
