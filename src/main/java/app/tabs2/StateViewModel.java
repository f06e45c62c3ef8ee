/*
 * ViewModel holding one MutableLiveData, created with no value.
 */
package app.tabs2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
