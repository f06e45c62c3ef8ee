package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.webextension.ListenerTarget;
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

    public void create(String name, Object alarmCreateInfo) {
        Timer timer = new Timer();
        long when = 0;
        long periodInMillis = 0;
        if(alarmCreateInfo instanceof Map) {
            Map createInfo = (Map)alarmCreateInfo;
            Double whenObject = (Double) createInfo.get("when");
            if (whenObject != null) {
                when = whenObject.longValue();
            }

            Double delay = (Double) createInfo.get("delayInMinutes");
            if(delay != null) {
                when = delay.longValue() * 60 * 1000;
            }

            Double period = (Double) createInfo.get("periodInMinutes");
            if(period != null) {
                periodInMillis = period.longValue() * 60 * 1000;
            }
        }

        if(periodInMillis > 0) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Iterator<ListenerTarget> iterator = onAlarm.listeners.iterator();
                    while (iterator.hasNext()) {
                        ListenerTarget listener = iterator.next();
                        MyWebView webView = javaNativeContext.getWebView(listener.webViewId);
                        if (webView != null && webView.isReady()) {
                            webView.evaluate(listener.message(new NamedValue("name", name)));
                        }
                    }
                }
            }, when, periodInMillis);
        } else {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Iterator<ListenerTarget> iterator = onAlarm.listeners.iterator();
                    while (iterator.hasNext()) {
                        ListenerTarget listener = iterator.next();
                        MyWebView webView = javaNativeContext.getWebView(listener.webViewId);
                        if (webView != null && webView.isReady()) {
                            webView.evaluate(listener.message(new NamedValue("name", name)));
                        }
                    }
                }
            }, when);
        }
        Timer oldTimer = this.timerMap.get(name);
        if(oldTimer != null) {
            oldTimer.cancel();
        }
        this.timerMap.put(name, timer);
    }

    @Override
    public void reloadExtension(String uuid) {
        onAlarm.reloadExtension(uuid);
    }

    @Override
    public void reloadWebView(String id) {
        onAlarm.reloadWebView(id);
    }

    public static class OnAlarm extends JavaScriptAPI {

        ConcurrentLinkedQueue<ListenerTarget> listeners;
        public OnAlarm(JavaNativeContext jsBackend, JavaScriptAPI.ExtensionContext extensionContext) {
            super(jsBackend, extensionContext);
            this.listeners = new ConcurrentLinkedQueue<>();
        }

        @Override
        public String identifier() {
            return "alarms.onAlarm";
        }

        public void addListener(ListenerTarget listener) {
            this.listeners.add(listener);
        }

        public boolean hasListener(ListenerTarget listener) {
            Iterator<ListenerTarget> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ListenerTarget tmp = iterator.next();
                if(tmp.listenerId.equals(listener.listenerId)) {
                    return true;
                }
            }
            return false;
        }

        public void removeListener(ListenerTarget listener) {
            listeners.removeIf(target -> isSameListener(listener, target));
        }

        public static boolean isSameListener(ListenerTarget listener, ListenerTarget target) {
            return target.listenerId.equals(listener.listenerId);
        }

        public static boolean isForExtension(String uuid, ListenerTarget listener) {
            return listener.extensionId.equals(uuid);
        }

        public static boolean isForWebView(String id, ListenerTarget listener) {
            return listener.webViewId.equals(id);
        }

        @Override
        public void reloadExtension(String uuid) {
            this.listeners.removeIf(listener -> isForExtension(uuid, listener));
        }

        @Override
        public void reloadWebView(String id) {
            this.listeners.removeIf(listener -> isForWebView(id, listener));
        }
    }
}
