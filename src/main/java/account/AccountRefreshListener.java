package account;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennodor.stay.ui.module.account.OldAccountActivity;

import databinding.ActivityOldAccountBinding;

/**
 * Pull-to-refresh listener created as new AccountRefreshListener(activity, kind). Kind 0: the old account
 * screen reads the profile again (OldAccountViewModel.start) and ends the refresh.
 */
public final class AccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OldAccountActivity activity;
    public final int kind;

    public AccountRefreshListener(OldAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        if (kind == 0) {
            OldAccountViewModel viewModel = (OldAccountViewModel) activity.getViewModel();
            if (viewModel != null) {
                viewModel.start();
            }
            ((ActivityOldAccountBinding) activity.getBinding()).refreshView.setRefreshing(false);
        }
    }
}
