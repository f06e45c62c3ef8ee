/*
 * Lets extension scripts use text-to-speech through one shared TtsEngine. speak, stop and
 * getVoices wrap their work in a task that runs at once when engine.ready is set, and otherwise is
 * appended to engine.pending. Voice results come back through deliverVoices into buildVoices,
 * which sends them to the calling page. pause and resume skip the queue and work directly on the
 * SpeechState stored in engine.keyMap under this extension's id.
 */
package com.zennodor.stay.webextension.javascriptapis.tts;

import app.action.SpeakTask;
import app.action.SpeechState;
import app.action.TtsEngine;
import app.callback.TaskRunnable;
import app.callbacks.WebViewRegistry;
import app.webview.TabCallback;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Tts extends JavaScriptAPI {

    public Tts(WebViewRegistry javaNativeContext, ExtensionContext extensionContext) {
        super(javaNativeContext, extensionContext);
    }

    /**
     * Static bridge to the private buildVoices, so code holding only a Tts reference can hand a
     * voice set back to the waiting script function.
     */
    public static void deliverVoices(Tts tts, JsFunction function, Set voices) {
        tts.buildVoices(function, voices);
    }

    @Override
    public String identifier() {
        return "tts";
    }

    /**
     * Nothing is returned: function is wrapped in a TabCallback and given to the engine task, so
     * the voice list reaches the script asynchronously.
     */
    public void getVoices(JsFunction function) {
        TtsEngine engine = TtsEngine.getInstance();
        TabCallback callback = new TabCallback(this, 0, function);
        TaskRunnable task = new TaskRunnable(engine, 18, callback);
        // Run now if the engine is ready, otherwise queue until it is
        if (engine.ready) {
            task.run();
        } else {
            ((LinkedList) engine.pending).add(task);
        }
    }

    /**
     * Every voice gets extensionId null and the fixed event types start, end and error. The list
     * is sent as the argument of function's script.
     */
    private void buildVoices(JsFunction function, Set<Voice> voices) {
        ArrayList<TtsVoice> ttsVoices = new ArrayList<>();
        for (Voice voice : voices) {
            TtsVoice ttsVoice = new TtsVoice();
            ttsVoice.voiceName = voice.getName();
            // A voice with no locale keeps lang null instead of failing. Otherwise toLanguageTag
            // yields a tag such as "en-US".
            if (voice.getLocale() != null) ttsVoice.lang = voice.getLocale().toLanguageTag();
            ttsVoice.remote = voice.isNetworkConnectionRequired();
            ttsVoice.extensionId = null;
            ttsVoice.eventTypes = Arrays.asList("start", "end", "error");
            ttsVoices.add(ttsVoice);
        }
        // If no open view matches webViewId, the list is dropped with no error reported to the
        // script.
        MyWebView target = javaNativeContext.findViewByUrl(function.webViewId);
        if (target != null) {
            target.runScript(function.buildScript(ttsVoices), null);
        }
    }

    /**
     * A callback that is not a JsFunction becomes null, so speech still runs with no completion
     * call. The task carries the extension id, which is how stop, pause and resume find this
     * extension's speech state.
     */
    public void speak(
            String utterance,
            Map<String, Object> parameters,
            Object extra,
            Object callback
    ) {
        TtsEngine engine = TtsEngine.getInstance();
        String id = extensionContext.id;
        JsFunction function = callback instanceof JsFunction ? (JsFunction) callback : null;
        SpeakTask task = new SpeakTask(engine, id, utterance, function, parameters, 0);
        if (engine.ready) {
            task.run();
        } else {
            ((LinkedList) engine.pending).add(task);
        }
    }

    /**
     * Queued the same way as speak, so a stop issued before the engine is ready is appended after
     * any speak already waiting in engine.pending.
     */
    public void stop() {
        TtsEngine engine = TtsEngine.getInstance();
        String id = extensionContext.id;
        TaskRunnable task = new TaskRunnable(engine, 17, id);
        if (engine.ready) {
            task.run();
        } else {
            ((LinkedList) engine.pending).add(task);
        }
    }

    /**
     * Only acts when this extension has a SpeechState. Marking it finished first lets resume tell
     * a paused utterance from a running one. The engine's stop call halts whatever it is currently
     * speaking.
     */
    public void pause() {
        TtsEngine engine = TtsEngine.getInstance();
        String id = extensionContext.id;
        SpeechState state = (SpeechState) ((ConcurrentHashMap) engine.keyMap).get(id);
        if (state != null) {
            state.finished = true;
            ((TextToSpeech) engine.tts).stop();
        }
    }

    /**
     * Does nothing unless a state exists and was marked finished by pause.
     */
    public void resume() {
        TtsEngine engine = TtsEngine.getInstance();
        String id = extensionContext.id;
        SpeechState state = (SpeechState) ((ConcurrentHashMap) engine.keyMap).get(id);
        if (state != null && state.finished) {
            // Continue from where the previous segment stopped
            int position = state.baseIndex += state.charIndex;
            String text = state.text;
            // For example, with baseIndex 0, charIndex 12 and a 40-character text, baseIndex
            // becomes 12 and the last 28 characters are spoken. If position reaches the text
            // length, nothing is spoken, yet baseIndex stays advanced and finished stays true.
            if (position < text.length()) {
                String remaining = text.substring(state.baseIndex);
                // finished is cleared before speaking again. Queue mode 0 is
                // TextToSpeech.QUEUE_FLUSH, and the original utteranceId is reused.
                state.finished = false;
                ((TextToSpeech) engine.tts).speak(remaining, 0, null, state.utteranceId);
            }
        }
    }
}
