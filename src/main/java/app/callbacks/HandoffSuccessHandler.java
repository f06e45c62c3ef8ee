package app.callbacks;

import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.widget.ExtensionWebView;

import java.util.Map;

import app.util.WebViewEvaluator;
import collections.EmptyMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer of the handoff calls that ExtensionJsInterface makes.
 * kind 0 ("/handoff/commit"): nothing more to do once the server stored the page.
 * kind 1 ("/handoff/get-continue"): the page to continue (the response's biz) is sent to the
 * active extension view as the "stay.handoff.getContinue" event (code 20).
 */
public final class HandoffSuccessHandler implements Function1 {
    public final int kind;

    public HandoffSuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        STResponse response = (STResponse) o;
        if (kind == 1) {
            Map biz = response.getBiz();
            ExtensionWebView view = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
            if (view != null) {
                WebViewEvaluator.dispatchWebEvent(view, 20, biz != null ? biz : EmptyMap.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
