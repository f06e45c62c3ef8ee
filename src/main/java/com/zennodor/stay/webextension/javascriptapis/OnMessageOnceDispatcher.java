/*
 * Tracks one round of onMessage delivery: the listeners to call, how many have finished, and flags
 * about the response. isOnMessageExecutedEnd turns true once onMessageExecuted has been called as
 * many times as there are listeners. Listeners added after counting starts move that target.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.webextension.JsFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class OnMessageOnceDispatcher {
    private final List<JsFunction> listeners = new ArrayList<>();
    public boolean sendResponseReceived = false;
    private int onMessageFinished = 0;
    public ScheduledFuture<?> undefinedSentId;
    public boolean hasUndefinedSending = false;

    public boolean hasReturnTrue = false;

    public void addListener(JsFunction jsFunction){
        listeners.add(jsFunction);
    }

    public List<JsFunction> getListeners() {
        return listeners;
    }

    public boolean isOnMessageExecutedEnd(){
        return onMessageFinished == listeners.size();
    }

    public void onMessageExecuted(){
        onMessageFinished++;
    }
}
