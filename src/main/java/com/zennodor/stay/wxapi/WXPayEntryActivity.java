package com.zennodor.stay.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zennodor.stay.util.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity WeChat calls back after a PayReq: posts Event.WechatDidPay with WeChat's result
 * code. Whether the order is paid is asked of the server afterwards (the subscribe screen polls
 * the transaction status), never taken from this answer.
 */
public class WXPayEntryActivity extends WechatCallbackActivity {

    @Override
    protected Event answer(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return null;
        }
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("errCode", resp.errCode);
        return new Event.WechatDidPay(userInfo);
    }
}
