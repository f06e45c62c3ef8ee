package com.zennodor.stay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennodor.stay.util.Event;

import app.web.EventBus;

/**
 * An activity WeChat calls back: hands the intent to the SDK, posts the event the answer makes
 * (none for an answer of another kind) and finishes.
 */
public abstract class WechatCallbackActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    /** The event this answer makes, or null. */
    protected abstract Event answer(BaseResp resp);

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
        Event event = answer(resp);
        if (event != null) {
            EventBus.post(event);
        }
        finish();
    }
}
