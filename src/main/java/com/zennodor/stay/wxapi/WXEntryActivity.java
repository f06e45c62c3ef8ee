package com.zennodor.stay.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zennodor.stay.util.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity WeChat calls back after a SendAuth request (login or binding): posts
 * Event.WechatDidAuth with the code (no code when the user cancelled or WeChat refused), which the
 * login and account screens' collectors take up.
 */
public class WXEntryActivity extends WechatCallbackActivity {

    @Override
    protected Event answer(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return null;
        }
        Map<String, Object> userInfo = new HashMap<>();
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            userInfo.put("code", ((SendAuth.Resp) resp).code);
        }
        userInfo.put("errCode", resp.errCode);
        return new Event.WechatDidAuth(userInfo);
    }
}
