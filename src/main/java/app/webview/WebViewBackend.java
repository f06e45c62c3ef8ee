package app.webview;

import com.zennodor.stay.webextension.ResultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Native-message handler of the extensions that are not built in (ExtensionRegistry gives the built-in one
 * ExtensionApiHandler). No native host stands behind them, so each message is answered, like an unknown
 * message type of ExtensionApiHandler, with an empty body.
 */
public final class WebViewBackend implements ResultHandler {

    @Override
    public Object handle(Map message) {
        HashMap response = new HashMap();
        response.put("body", new HashMap());
        return response;
    }
}
