/*
 * Reports windows to extensions as a single fixed window sized to the device screen. getCurrent
 * gathers every non-private open view as a tab, while create returns a description only for
 * popups. The onFocusChanged listener shares this API's context and is reloaded right after the
 * parent.
 */
package com.zennodor.stay.webextension.javascriptapis.windows;

import app.action.ExtensionRegistry;
import app.action.Slot;
import app.callbacks.WebViewRegistry;
import app.web.ViewUtils;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.Tabs;
import com.zennodor.stay.webextension.javascriptapis.windows.onfocuschanged.OnFocusChanged;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Windows extends JavaScriptAPI {

    public OnFocusChanged onFocusChanged;

    public Windows(
            WebViewRegistry javaNativeContext,
            ExtensionContext extensionContext
    ) {
        super(javaNativeContext, extensionContext);

        onFocusChanged = new OnFocusChanged(javaNativeContext, extensionContext);
    }

    @Override
    public String identifier() {
        return "windows";
    }

    /**
     * Uses the same Slot.FIRST value that getCurrent assigns as the window id, so scripts
     * comparing the two ids get a match.
     */
    public Integer WINDOW_ID_CURRENT() {
        return Slot.FIRST.value;
    }

    // returns Window
    // for popup window
    public Window create(Map<String, Object> createData) {
        // Any type other than "popup", including a missing one, returns null.
        if (Window.WindowType.POPUP.getValue().equals(createData.get("type"))) {
            String url = (String) createData.get("url");
            ExtensionRegistry extensionRegistry = ExtensionRegistry.getInstance();
            String extensionId = extensionRegistry.findIdInText(url);
            if (extensionId != null) {
                try {
                    URL u = new URL(url);
                    u.getQuery();
                } catch (Exception e) {
                }
            }
            // The returned popup is built from constants and the screen width: height 550, placed
            // at the origin, id from Slot.THIRD. Other createData keys do not change it.
            Window window = new Window();
            window.alwaysOnTop = true;
            window.focused = true;
            window.height = 550;
            window.left = 0;
            window.top = 0;
            window.width = ViewUtils.getScreenWidth(MyApp.instance);
            window.id = Slot.THIRD.value;
            window.state = Window.WindowState.NORMAL.getValue();
            window.type = Window.WindowType.POPUP.getValue();
            return window;
        }
        return null;
    }

    /**
     * Views are taken in queue order. A view is skipped only when its tabData exists and is
     * private, so views with null tabData are included. Iteration over ConcurrentLinkedQueue is
     * weakly consistent, so views added or removed during the loop may or may not appear.
     */
    public Window getCurrent(Map<String, Object> getInfo) {
        ArrayList<Tabs.Tab> tabs = new ArrayList<>();
        ConcurrentLinkedQueue<MyWebView> list = javaNativeContext.openViews;
        for (MyWebView item : list) {
            if (item.tabData != null && item.tabData.isPrivate) continue;
            tabs.add(item.toTab());
        }
        // Sized to the full screen height and width, unlike create's fixed 550 height.
        Window window = new Window();
        window.alwaysOnTop = true;
        window.focused = true;
        window.height = ViewUtils.getScreenHeight(MyApp.instance);
        window.left = 0;
        window.top = 0;
        window.width = ViewUtils.getScreenWidth(MyApp.instance);
        window.id = Slot.FIRST.value;
        window.state = Window.WindowState.NORMAL.getValue();
        window.type = Window.WindowType.NORMAL.getValue();
        window.tabs = tabs;
        return window;
    }


    @Override
    public void reloadExtension(String extensionId) {
        super.reloadExtension(extensionId);
        // Reloaded after super, mirroring how WebRequest forwards to its listeners.
        onFocusChanged.reloadExtension(extensionId);
    }

    @Override
    public void reloadWebView(String webViewId) {
        super.reloadWebView(webViewId);
        onFocusChanged.reloadWebView(webViewId);
    }
}
