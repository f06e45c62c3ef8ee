/*
 * Implements the alarms API: create turns the options into tasks on the shared Scheduler executor,
 * each calling onAlarm.postMessage with the alarm, and stores the alarm in a concurrent queue.
 * clear cancels and removes an alarm by name, get finds one by name, and reload events are passed
 * to the onAlarm listener.
 */
package com.zennodor.stay.webextension.javascriptapis.alarms;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.alarms.onalarm.OnAlarm;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import app.web.Scheduler;

public class Alarms extends JavaScriptAPI {
    public OnAlarm onAlarm;

    public ConcurrentLinkedQueue<Alarm> alarmList;

    public Alarms(WebViewRegistry registry, ExtensionContext javaNativeContext) {
        super(registry, javaNativeContext);

        onAlarm = new OnAlarm(registry, javaNativeContext);

        alarmList = new ConcurrentLinkedQueue<>();
    }

    @Override
    public String identifier() {
        return "alarms";
    }

    public boolean clear(String name) {
        // A null name means the empty name, the same way create stores it.
        if (name == null)
            name = "";

        Iterator<Alarm> iterator = alarmList.iterator();
        while (iterator.hasNext()) {
            Alarm alarm = iterator.next();
            if (name.equals(alarm.name)) {
                // cancel(false) stops future runs but lets a run already in progress finish.
                if (alarm.timeoutId != null)
                    alarm.timeoutId.cancel(false);
                if (alarm.intervalId != null)
                    alarm.intervalId.cancel(false);
                iterator.remove();
                return true;
            }
        }

        return false;
    }

    public Object create(String name, Map<String, Object> options) {
        if (name == null)
            name = "";
        Alarm alarm = new Alarm();
        alarm.name = name;
        // Numbers arrive as Double, and the stored minutes are truncated, so a delay of 1.5 is
        // kept as 1 while the task below waits 90000 ms.
        if (options.get("scheduledTime") != null)
            alarm.scheduledTime = ((Double) options.get("scheduledTime")).longValue();
        if (options.get("delayInMinutes") != null)
            alarm.delayInMinutes = ((Double) options.get("delayInMinutes")).intValue();
        if (options.get("periodInMinutes") != null)
            alarm.periodInMinutes = ((Double) options.get("periodInMinutes")).intValue();

        long delayMs = options.get("delayInMinutes") != null ? (long) ((Double) options.get("delayInMinutes") * 60 * 1000) : 0;
        long periodMs = options.get("periodInMinutes") != null ? (long) ((Double) options.get("periodInMinutes") * 60 * 1000) : 0;

        // An absolute scheduledTime takes priority for the one-shot task; a delay alone becomes a
        // one-shot only when no period is set.
        if (alarm.scheduledTime != null)
            alarm.timeoutId = Scheduler.executor.schedule(() -> onAlarm.postMessage(alarm), alarm.scheduledTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        else if (alarm.delayInMinutes != null && alarm.periodInMinutes == null)
            alarm.timeoutId = Scheduler.executor.schedule(() -> onAlarm.postMessage(alarm), delayMs, TimeUnit.MILLISECONDS);
        // With a period, the first repeat waits the delay if one is given, else one period: delay
        // 2 and period 5 fire at 120000 ms, then every 300000 ms.
        if (alarm.periodInMinutes != null)
            alarm.intervalId = Scheduler.executor.scheduleAtFixedRate(() -> onAlarm.postMessage(alarm), alarm.delayInMinutes != null ? delayMs : periodMs, periodMs, TimeUnit.MILLISECONDS);

        // Clearing before adding replaces any alarm of the same name and cancels its tasks, so a
        // name is stored at most once.
        clear(name);
        alarmList.add(alarm);
        return null;
    }

    public Alarm get(String name) {
        if (name == null)
            name = "";

        for (Alarm alarm : alarmList)
            if (alarm.name.equals(name))
                return alarm;

        return null;
    }

    @Override
    public void reloadWebView(String uiId) {
        onAlarm.reloadWebView(uiId);
    }

    @Override
    public void reloadExtension(String id) {
        onAlarm.reloadExtension(id);
    }
}
