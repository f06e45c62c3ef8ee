package app.events;

import app.action.LoginHelper;

import com.zennodor.stay.util.Event;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Block that a lifecycle-bound event collector runs once its owner is at least CREATED.
 * kind 1: a WechatDidAuth event finishes the WeChat app login with the code it carries
 * (WechatAuthCollector runs it at once when its owner is already CREATED).
 */
public final class EventTask implements Function0 {
    public final int kind;
    public final Object event;

    public EventTask(int kind, Object event) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                if (event instanceof Event.WechatDidAuth) {
                    Map<String, Object> userInfo = ((Event.WechatDidAuth) event).getUserInfo();
                    Object codeVal = userInfo == null ? null : userInfo.get("code");
                    String code = codeVal instanceof String ? (String) codeVal : null;
                    if (code == null || b8.l_2.a0(code)) {
                        LoginHelper.finishLogin("wechat_app", false, null, null, null, 124);
                    } else {
                        LoginHelper.finishLogin("wechat_app", true, null, code, null, 116);
                    }
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
