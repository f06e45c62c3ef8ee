package com.zennodor.stay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennodor.stay.util.Event;

import java.util.HashMap;
import java.util.Map;

import app.web.EventBus;

/**
 * The activity WeChat calls back after a SendAuth request (login or binding): hands the answer to
 * the SDK and posts Event.WechatDidAuth with the code (no code when the user cancelled or WeChat
 * refused), which the login and account screens' collectors take up.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            Map<String, Object> userInfo = new HashMap<>();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                userInfo.put("code", ((SendAuth.Resp) resp).code);
            }
            userInfo.put("errCode", resp.errCode);
            EventBus.post(new Event.WechatDidAuth(userInfo));
        }
        finish();
    }
}
