/*
 * Fragment base that, once its view exists, observes a LiveData and forwards each update to a
 * CallbackHandler.
 */
package app.tabs2;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import app.handler.CallbackHandler;

public abstract class ViewModelFragment<VM extends StateViewModel, VB extends ViewBinding> extends BaseFragment2<VB> {
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The fragment's StateViewModel from its ViewModelProvider, the one its updates are
        // posted to, is observed.
        LiveData liveData = new ViewModelProvider(this).get(StateViewModel.class).liveData;
        // Bound to the view lifecycle, so LiveData drops the observer when the view is destroyed.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CallbackHandler callback = new CallbackHandler(13, this);
        liveData.observe(viewLifecycleOwner, new LiveDataObserver(callback));
    }
}
