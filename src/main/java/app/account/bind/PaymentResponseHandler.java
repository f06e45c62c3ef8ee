/*
 * Handles three server replies in the subscription payment flow, chosen by the kind code: the
 * product list, the creation of a payment transaction, and a status poll for that transaction.
 * Each branch treats an HTTP status from 200 to 399 as success. On failure it shows the server's
 * msg string as a toast if one is present. A created transaction sends a pay request through the
 * activity's wxApi and stores the returned transaction_id in orderId, which PaymentStatusTask
 * reads when it polls. A poll reply either completes the flow or calls scheduleDelayedUpdate to
 * ask again.
 */
package app.account.bind;

import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Map;

import app.ruletag.OaidCallback;
import app.web.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import collections.ListUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tasks.DelayedSendTask;

public final class PaymentResponseHandler implements Function1 {
    public final int kind;
    /**
     * This is the state the branches share. The transaction branch reads wxApi and writes orderId,
     * the product branch posts the product to the activity, and the status branch either updates
     * the activity or schedules the next poll.
     */
    public final SubscribeActivity activity;

    public PaymentResponseHandler(SubscribeActivity subscribeActivity, int i5) {
        this.kind = i5;
        this.activity = subscribeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        String str;
        int i5 = this.kind;
        SubscribeActivity subscribeActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        // Local success flag, set only when the status is at least 200 and below 400. For example,
        // 204 and 302 both count as success, while 400 does not.
        boolean z8 = false;
        // number and str2 stay null unless the reply carries a value of the expected type, and
        // both the paid check and the toast skip a null.
        Number number = null;
        String str2 = null;
        switch (i5) {
            case 0:
                // Product list
                STResponse sTResponse = (STResponse) obj;
                int i6 = SubscribeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(sTResponse, "it");
                int httpStatus = sTResponse.getHttpStatus();
                if (200 <= httpStatus && httpStatus < 400) {
                    z8 = true;
                }
                if (z8) {
                    // Every successful product reply writes the raw biz map to System.err.
                    System.err.println(sTResponse.getBiz());
                    Map<String, Object> biz = sTResponse.getBiz();
                    Object products = biz != null ? biz.get("products") : null;
                    List list = products instanceof List ? (List) products : null;
                    // ListUtils.single is applied to the products list and its result is cast to
                    // Map. If products is missing or is not a List, the value is null, and that
                    // null is still posted.
                    Object obj4 = list != null ? (Map) ListUtils.single(list) : null;
                    // DelayedSendTask receives selector 24 and the product map, which may be null,
                    // and runs on the UI thread.
                    subscribeActivity.runOnUiThread(new DelayedSendTask(subscribeActivity, 24, obj4));
                } else {
                    Map<String, Object> server = sTResponse.getServer();
                    if (server != null) {
                        obj2 = server.get("msg");
                    } else {
                        obj2 = null;
                    }
                    // If msg is not a String, or there is no server map, nothing is shown and the
                    // failure passes silently.
                    str2 = obj2 instanceof String ? (String) obj2 : null;
                    if (str2 != null) {
                        ViewUtils.showToast(str2);
                    }
                }
                return unit;
            case 1:
                // Transaction created: hand the payment request to WeChat
                STResponse sTResponse2 = (STResponse) obj;
                int i7 = SubscribeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(sTResponse2, "it");
                int httpStatus2 = sTResponse2.getHttpStatus();
                if (200 <= httpStatus2 && httpStatus2 < 400) {
                    z8 = true;
                }
                if (z8) {
                    // Each PayReq field is read from biz under its own key and set to null when
                    // the key is missing or its value is not a String. A numeric timestamp, for
                    // example, ends up as null; it is not converted.
                    PayReq payReq = new PayReq();
                    Object obj5 = null;
                    Map<String, Object> biz2 = sTResponse2.getBiz();
                    if (biz2 != null) {
                        obj5 = biz2.get("app_id");
                    }
                    payReq.appId = obj5 instanceof String ? (String) obj5 : null;
                    Map<String, Object> biz3 = sTResponse2.getBiz();
                    Object obj6 = biz3 != null ? biz3.get("partner_id") : null;
                    payReq.partnerId = obj6 instanceof String ? (String) obj6 : null;
                    Map<String, Object> biz4 = sTResponse2.getBiz();
                    Object obj7 = biz4 != null ? biz4.get("prepay_id") : null;
                    payReq.prepayId = obj7 instanceof String ? (String) obj7 : null;
                    Map<String, Object> biz5 = sTResponse2.getBiz();
                    Object obj8 = biz5 != null ? biz5.get("package_val") : null;
                    payReq.packageValue = obj8 instanceof String ? (String) obj8 : null;
                    Map<String, Object> biz6 = sTResponse2.getBiz();
                    Object obj9 = biz6 != null ? biz6.get("nonce_str") : null;
                    payReq.nonceStr = obj9 instanceof String ? (String) obj9 : null;
                    Map<String, Object> biz7 = sTResponse2.getBiz();
                    Object obj10 = biz7 != null ? biz7.get("timestamp") : null;
                    payReq.timeStamp = obj10 instanceof String ? (String) obj10 : null;
                    Map<String, Object> biz8 = sTResponse2.getBiz();
                    Object obj11 = biz8 != null ? biz8.get("sign") : null;
                    payReq.sign = obj11 instanceof String ? (String) obj11 : null;
                    IWXAPI iwxapi = subscribeActivity.wxApi;
                    // wxApi must be initialised before a transaction reply arrives. If it is not,
                    // this throws UninitializedPropertyAccessException and no pay request is sent.
                    if (iwxapi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wxapi");
                        throw null;
                    }
                    iwxapi.sendReq(payReq);
                    Map<String, Object> biz9 = sTResponse2.getBiz();
                    Object obj12 = biz9 != null ? biz9.get("transaction_id") : null;
                    if (obj12 instanceof String) {
                        str = (String) obj12;
                    } else {
                        str = null;
                    }
                    // orderId is set only after sendReq. A missing transaction_id still overwrites
                    // it, with null, and PaymentStatusTask then makes no poll request.
                    subscribeActivity.orderId = str;
                } else {
                    Map<String, Object> server2 = sTResponse2.getServer();
                    if (server2 != null) {
                        // This reuses the obj parameter. With no server map, obj still holds the
                        // STResponse, which is not a String, so no toast appears.
                        obj = server2.get("msg");
                    }
                    if (obj instanceof String) {
                        str2 = (String) obj;
                    }
                    if (str2 != null) {
                        ViewUtils.showToast(str2);
                    }
                }
                return unit;
            default:
                // Transaction status: 1 means paid, otherwise keep polling
                STResponse sTResponse3 = (STResponse) obj;
                int i8 = SubscribeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(sTResponse3, "it");
                int httpStatus3 = sTResponse3.getHttpStatus();
                if (200 <= httpStatus3 && httpStatus3 < 400) {
                    z8 = true;
                }
                if (z8) {
                    Map<String, Object> biz10 = sTResponse3.getBiz();
                    if (biz10 != null) {
                        // As in the branch above, obj still holds the STResponse when biz is null.
                        // That is not a Number, so the paid check fails and polling continues.
                        obj = biz10.get("payment_status");
                    }
                    if (obj instanceof Number) {
                        number = (Number) obj;
                    }
                    // Only a value whose intValue is 1 counts as paid, so a Double 1.0 also
                    // counts. A value of 0 or 2, or a missing one, leads to a reschedule.
                    if (number != null && number.intValue() == 1) {
                        Intrinsics.checkNotNullParameter(subscribeActivity, "context");
                        // After payment, the device OAID is requested with an OaidCallback tagged
                        // PAY. Then PaymentStatusTask code 0 refreshes the membership button and
                        // closes the pending dialog on the UI thread.
                        UMConfigure.getOaid(subscribeActivity, new OaidCallback(7, "PAY"));
                        subscribeActivity.runOnUiThread(new PaymentStatusTask(subscribeActivity, 0));
                    } else {
                        subscribeActivity.scheduleDelayedUpdate();
                    }
                } else {
                    Map<String, Object> server3 = sTResponse3.getServer();
                    if (server3 != null) {
                        obj = server3.get("msg");
                    }
                    if (obj instanceof String) {
                        str2 = (String) obj;
                    }
                    if (str2 != null) {
                        ViewUtils.showToast(str2);
                    }
                    // Failed replies reschedule as well, so errors do not stop polling; this
                    // handler leaves polling unscheduled only after a paid status.
                    subscribeActivity.scheduleDelayedUpdate();
                }
                return unit;
        }
    }
}
