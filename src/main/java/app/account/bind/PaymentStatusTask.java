/*
 * Runs a UI-thread step of the payment flow. Code 0 finishes a successful payment by refreshing
 * the membership button and then closing and clearing the dialog held in productRepository. Any
 * other code polls the transaction status for the current orderId, and the reply goes to
 * PaymentResponseHandler's status branch.
 */
package app.account.bind;

import com.zennodor.stay.ui.module.account.SubscribeActivity;

import api.ApiClient;
import app.action.ActionLambda;
import app.ui.dialog.DialogLauncher;
import collections.MapUtils;
import kotlin.Pair;

public final class PaymentStatusTask implements Runnable {
    public final int action;
    public final SubscribeActivity activity;

    public PaymentStatusTask(SubscribeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        SubscribeActivity subscribeActivity = this.activity;
        switch (i) {
            case 0:
                int i5 = SubscribeActivity.DEFAULT_STATE;
                subscribeActivity.updateMembershipButton();
                DialogLauncher dialogLauncher = subscribeActivity.productRepository;
                if (dialogLauncher != null) {
                    dialogLauncher.dismiss();
                }
                // The field is cleared after dismiss, so a later run finds null and skips the
                // dismiss.
                subscribeActivity.productRepository = null;
                return;
            default:
                // Poll the status of the pending WeChat transaction
                String str = subscribeActivity.orderId;
                // With no orderId nothing is requested, and because this task schedules nothing
                // else, the poll chain stops here.
                if (str != null) {
                    // An ActionLambda with code 3 handles request errors, and the trailing 4 is
                    // passed as given.
                    ApiClient.request("/payment/wechat-transaction-status", MapUtils.mapOfSingle(new Pair("transaction_id", str)), new PaymentResponseHandler(subscribeActivity, 2), new ActionLambda(3, subscribeActivity), 4);
                    return;
                }
                return;
        }
    }
}
