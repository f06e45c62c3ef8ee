package account;

import androidx.databinding.Observable;

import com.zennodor.stay.ui.module.account.OldAccountActivity;

/**
 * Watches OldAccountViewModel.userCode: once the server's code has arrived, requestUserCode runs again
 * and, the code being there now, shows it (a blank value, the request still running, does nothing).
 */
public final class UserCodeCallback extends Observable.OnPropertyChangedCallback {
    public final OldAccountActivity activity;

    public UserCodeCallback(OldAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        activity.requestUserCode();
    }
}
