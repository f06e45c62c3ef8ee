/*
 * Implements the extension alarms API: create schedules a java.util.Timer per alarm name, and each
 * firing evaluates a script carrying the alarm name in every ready web view that registered an
 * onAlarm listener. timerMap keeps the timer per name, so creating an alarm with an existing name
 * cancels the earlier timer. OnAlarm keeps its listeners in a concurrent queue so timer threads
 * can iterate it while listeners are added or removed. Reloading an extension or a web view drops
 * the listeners registered for it.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.ui.widget.MyWebView;

import nativebridge.JavaNativeContext;

import support.NamedValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Alarms extends JavaScriptAPI {

    public OnAlarm onAlarm;
    /**
     * Latest timer per alarm name; create cancels the one it replaces.
     */
    private Map<String, Timer> timerMap;
    public Alarms(JavaNativeContext jsBackend, JavaScriptAPI.ExtensionContext extensionContext) {
        super(jsBackend, extensionContext);
        this.onAlarm = new OnAlarm(jsBackend, extensionContext);
        this.timerMap = new HashMap<>();
    }

    @Override
    public String identifier() {
        return "alarms";
    }

    /**
     * Delay rules: "when" is an absolute epoch-millisecond time turned into a delay clamped at 0;
     * delayInMinutes, if present, overrides it, e.g. 1.5 gives 90000 ms; periodInMinutes 2 gives
     * 120000 ms and selects fixed-delay repetition; without a Map every value stays 0 and the
     * alarm fires once at once.
     */
    public void create(String name, Object alarmCreateInfo) {
        Timer timer = new Timer();
        long when = 0;
        long periodInMillis = 0;
        if(alarmCreateInfo instanceof Map) {
            Map createInfo = (Map)alarmCreateInfo;
            Double whenObject = (Double) createInfo.get("when");
            if (whenObject != null) {
                when = Math.max(0, whenObject.longValue() - System.currentTimeMillis());
            }

            Double delay = (Double) createInfo.get("delayInMinutes");
            if(delay != null) {
                when = (long) (delay * 60 * 1000);
            }

            Double period = (Double) createInfo.get("periodInMinutes");
            if(period != null) {
                periodInMillis = (long) (period * 60 * 1000);
            }
        }

        // Both branches run the same listener dispatch on the timer's background thread; only the
        // repeat period differs.
        if(periodInMillis > 0) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Iterator<JsFunction> iterator = onAlarm.listeners.iterator();
                    while (iterator.hasNext()) {
                        JsFunction listener = iterator.next();
                        // A listener whose web view is gone or not ready is skipped for this
                        // firing but stays registered.
                        MyWebView webView = javaNativeContext.getWebView(listener.webViewId);
                        if (webView != null && webView.isReady()) {
                            webView.evaluate(listener.buildScript(new NamedValue("name", name)));
                        }
                    }
                }
            }, when, periodInMillis);
        } else {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Iterator<JsFunction> iterator = onAlarm.listeners.iterator();
                    while (iterator.hasNext()) {
                        JsFunction listener = iterator.next();
                        MyWebView webView = javaNativeContext.getWebView(listener.webViewId);
                        if (webView != null && webView.isReady()) {
                            webView.evaluate(listener.buildScript(new NamedValue("name", name)));
                        }
                    }
                }
            }, when);
        }
        // The new timer is already scheduled before the old one with the same name is cancelled
        // and replaced.
        Timer oldTimer = this.timerMap.get(name);
        if(oldTimer != null) {
            oldTimer.cancel();
        }
        this.timerMap.put(name, timer);
    }

    @Override
    public void reloadExtension(String uuid) {
        // Only onAlarm's listeners are affected; timerMap is left as is.
        onAlarm.reloadExtension(uuid);
    }

    @Override
    public void reloadWebView(String id) {
        onAlarm.reloadWebView(id);
    }

    public static class OnAlarm extends JavaScriptAPI {

        /**
         * Concurrent queue because TimerTask threads iterate it while add and remove calls change
         * it.
         */
        ConcurrentLinkedQueue<JsFunction> listeners;
        public OnAlarm(JavaNativeContext jsBackend, JavaScriptAPI.ExtensionContext extensionContext) {
            super(jsBackend, extensionContext);
            this.listeners = new ConcurrentLinkedQueue<>();
        }

        @Override
        public String identifier() {
            return "alarms.onAlarm";
        }

        public void addListener(JsFunction listener) {
            this.listeners.add(listener);
        }

        /**
         * Matches by listener id rather than object identity, the same rule removeListener applies
         * through isSameListener.
         */
        public boolean hasListener(JsFunction listener) {
            Iterator<JsFunction> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                JsFunction tmp = iterator.next();
                if(tmp.id.equals(listener.id)) {
                    return true;
                }
            }
            return false;
        }

        public void removeListener(JsFunction listener) {
            listeners.removeIf(target -> isSameListener(listener, target));
        }

        public static boolean isSameListener(JsFunction listener, JsFunction target) {
            return target.id.equals(listener.id);
        }

        public static boolean isForExtension(String uuid, JsFunction listener) {
            return listener.extensionId.equals(uuid);
        }

        public static boolean isForWebView(String id, JsFunction listener) {
            return listener.webViewId.equals(id);
        }

        @Override
        public void reloadExtension(String uuid) {
            // Drops every listener registered by the reloaded extension.
            this.listeners.removeIf(listener -> isForExtension(uuid, listener));
        }

        @Override
        public void reloadWebView(String id) {
            this.listeners.removeIf(listener -> isForWebView(id, listener));
        }
    }
}
