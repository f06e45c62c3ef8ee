/*
 * Account screen that binds OldAccountViewModel to its layout, handles pull-to-refresh and account
 * events, and implements the OldAccountHandler actions for logging out and requesting a user code.
 * The overridden hooks give BaseBindingActivity the binding, the view-model class and the view
 * setup. The view model's observable userCode is the state that requestUserCode reads and writes,
 * and UserCodeCallback reacts to each change of it. Logging out clears UserManager state, posts an
 * event and opens the login start screen in a new task.
 */
package com.zennodor.stay.ui.module.account;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import account.AccountEventSubscriber;
import account.AccountRefreshListener;
import account.OldAccountHandler;
import account.OldAccountViewModel;
import account.UserCodeCallback;

import coroutines.CoroutineScopeKt;

import base.BaseBindingActivity;

import androidx.databinding.ViewDataBinding;

import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.util.Event;

import databinding.ActivityOldAccountBinding;

import errors.ErrorCallbacks;

import app.web.EventBus;

import api.ApiClient;

import collections.EmptyMap;

import responses.ResponseCallbacks;

import scopes.LifecycleScopes;

import kotlin.text.StringsKt;

import user.UserManager;

public final class OldAccountActivity extends BaseBindingActivity implements OldAccountHandler {

    @Override
    public final void initView() {
        // Registers this activity as the layout's handler so the layout's bindings can call the
        // OldAccountHandler methods on it.
        ActivityOldAccountBinding bind = ((ActivityOldAccountBinding) getBinding());
        bind.setHandler(this);

        ActivityOldAccountBinding loginBinding = ((ActivityOldAccountBinding) getBinding());
        AccountRefreshListener onRefreshListener = new AccountRefreshListener(this, 0);
        loginBinding.refreshView.setOnRefreshListener(onRefreshListener);

        // Collects account events in the activity's lifecycle scope, tied to the CREATED state,
        // with this activity passed to the subscriber.
        CoroutineScopeKt.launch(LifecycleScopes.lifecycleScope(this), null, new AccountEventSubscriber(this,
                Lifecycle.State.CREATED,
                null,
                this
        ), 3);
    }

    @Override
    public final ViewDataBinding inflateBinding() {
        ViewDataBinding binding = ActivityOldAccountBinding.inflate(getLayoutInflater());
        return binding;
    }
    @Override
    public final void initViewModel() {
        ActivityOldAccountBinding contentViewBind = ((ActivityOldAccountBinding) getBinding());
        // Binds the view model, starts it, then watches userCode so UserCodeCallback runs on each
        // later change.
        contentViewBind.setViewModel((OldAccountViewModel) getViewModel());
        ((OldAccountViewModel) getViewModel()).start();

        ((OldAccountViewModel) getViewModel()).userCode.addOnPropertyChangedCallback(new UserCodeCallback(this));
    }

    @Override
    public final Class getViewModelClass() {
        return OldAccountViewModel.class;
    }

    /**
     * Clears the stored session and cache, posts Event.UserDidLogin on the EventBus, then starts
     * LoginStartActivity with FLAG_ACTIVITY_NEW_TASK and finishes this screen.
     */
    public final void logout() {
        UserManager.getInstance().clearSession();
        UserManager.getInstance().clearCache();

        EventBus.post(Event.UserDidLogin.INSTANCE);

        Intent intent = new Intent(this, LoginStartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Three cases by userCode value: a non-blank code such as "AB12" hands off to a runnable built
     * with this activity on the UI thread; exactly "" is replaced by a single space and a fetch is
     * made; null or a blank such as " " matches neither branch, so calls while a fetch is pending
     * do nothing.
     */
    public final void requestUserCode() {
        CharSequence userCode = (CharSequence) ((OldAccountViewModel) getViewModel()).userCode.get();
        if (userCode != null &&
                !StringsKt.isBlank(userCode)) {
            runOnUiThread(new androidx.activity.d_2(25, this));
        } else if(StringsKt.equals((String) ((OldAccountViewModel) getViewModel()).userCode.get() ,"",false)) {
            ((OldAccountViewModel) getViewModel()).userCode.set(" ");//激活防抖逻辑
            OldAccountViewModel viewModel = (OldAccountViewModel) getViewModel();
            // GET with no query parameters; success and failure go to callbacks built around the
            // view model.
            ApiClient.get("/user/user-code", EmptyMap.INSTANCE, new ResponseCallbacks(13, viewModel),
                    new ErrorCallbacks(2, viewModel), 4);
        }
    }
}
