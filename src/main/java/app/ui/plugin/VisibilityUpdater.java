/*
 * Coroutine body launched by ExtensionsFragment.loadData to fill the installed-extension list.
 * When showDefault is true, it counts the current user's extensions through the fragment's DAO.
 * With a positive count the list is shown, the adapter receives the full list and the empty text
 * is hidden. With zero, the list is hidden and the empty text is shown. It has no suspension
 * point, so the body runs in one step and returns Unit.
 */
package app.ui.plugin;

import databinding.ExtensionsBinding;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.adapter.BaseListAdapter;

import account.user.UserSession;

public final class VisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExtensionsFragment fragment;

    public VisibilityUpdater(ExtensionsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same fragment.
        return new VisibilityUpdater(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Function2 entry used by the coroutine builder; the body ignores the scope argument.
        return ((VisibilityUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure; on a normal start obj is Unit.
        ResultKt.throwOnFailure(obj);


        if (this.fragment.showDefault) {
            // Two queries run: a count, then the list. A count of 3, for example, shows the list
            // and hands the adapter the rows from listExtensions.
            if (this.fragment.mapper.countExtensions(UserSession.getInstance().userId) > 0) {
                ((ExtensionsBinding) this.fragment.getBinding()).recyclerView.setVisibility(0);

                BaseListAdapter baseListAdapter = this.fragment.pluginAdapter;
                if (baseListAdapter != null) {
                    baseListAdapter.setItems(this.fragment.mapper.listExtensions(UserSession.getInstance().userId));
                    ((ExtensionsBinding) this.fragment.getBinding()).emptyView.setVisibility(8);
                } else {
                    // Reached when setupViews has not assigned the adapter. By then the recycler
                    // view has already been made visible.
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
