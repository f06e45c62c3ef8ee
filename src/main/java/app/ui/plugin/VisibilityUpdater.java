package app.ui.plugin;

import databinding.ExtensionsBinding;

import intrinsic.CoroutineSingletons;

import lambda.SuspendLambda;

import result.ResultChecks;

import functions.Function2;

import runtime.Intrinsics;

import types.Unit;

import J7.Continuation;

import coroutines.CoroutineScope;

import app.adapter.BaseListAdapter;

import account.user.UserSession;

public final class VisibilityUpdater extends SuspendLambda implements Function2 {
    public final ExtensionsFragment fragment;

    public VisibilityUpdater(ExtensionsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VisibilityUpdater(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VisibilityUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);


        if (this.fragment.showDefault) {
            if (this.fragment.mapper.countByUser(UserSession.getInstance().userId) > 0) {
                ((ExtensionsBinding) this.fragment.getBinding()).recyclerView.setVisibility(0);

                BaseListAdapter baseListAdapter = this.fragment.pluginAdapter;
                if (baseListAdapter != null) {
                    baseListAdapter.setItems(this.fragment.mapper.listByUser(UserSession.getInstance().userId));
                    ((ExtensionsBinding) this.fragment.getBinding()).emptyView.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pluginAdapter");
                    throw null;
                }
            } else {
                ((ExtensionsBinding) this.fragment.getBinding()).recyclerView.setVisibility(8);
                ((ExtensionsBinding) this.fragment.getBinding()).emptyView.setVisibility(0);
            }
        }

        return Unit.INSTANCE;
    }
}
