/*
 * Runnable whose int mode decides how its five untyped fields are read. In mode 0 it starts speech
 * on a TtsEngine: it records a SpeechState under a fresh utterance id and under the caller's key,
 * picks the voice named in the options, then hands the text to TextToSpeech so UtteranceListener
 * can later find the state by that id. Any other mode reads the fields as a TaskHost, an AsyncJob,
 * two AtomicBoolean values and a JobHandle, and chains a BlobDataTask onto the job's result.
 */
package app.action;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.zennodor.stay.webextension.JsFunction;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SpeakTask implements Runnable {
    /**
     * Mode 0 needs owner to be a TtsEngine, key and text Strings, extension a JsFunction and
     * options a Map; the casts sit outside the try, so a wrong type throws ClassCastException out
     * of run.
     */
    public final int mode;
    public final Object owner;
    public final Object key;
    public final Serializable text;
    public final Object extension;
    public final Object options;

    public SpeakTask(Object owner, Object key, Serializable text, Object extension, Object options, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.text = text;
        this.extension = extension;
        this.options = options;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TtsEngine engine = (TtsEngine) this.owner;

                String speechKey = (String) this.key;
                String speechText = (String) this.text;
                JsFunction callback = (JsFunction) this.extension;
                Map optionsMap = (Map) this.options;

                try {
                    String utteranceId = UUID.randomUUID().toString();
                    SpeechState state = new SpeechState();
                    state.utteranceId = utteranceId;
                    state.key = speechKey;
                    state.text = speechText;
                    state.extension = callback;
                    ((ConcurrentHashMap) engine.utterances).put(utteranceId, state);

                    ConcurrentHashMap keyMap = (ConcurrentHashMap) engine.keyMap;
                    // A state already stored for this key means that key is speaking, so the
                    // engine's current speech is stopped before the new state replaces the old one
                    // in keyMap.
                    SpeechState existing = (SpeechState) keyMap.get(speechKey);
                    if (existing != null) {
                        ((TextToSpeech) engine.tts).stop();
                    }
                    keyMap.put(speechKey, state);

                    String voiceName = (String) optionsMap.get("voiceName");
                    // The first voice whose name equals the voiceName option is used; when none
                    // matches, the engine keeps the voice it had.
                    for (Voice voice : ((TextToSpeech) engine.tts).getVoices()) {
                        if (voice.getName().equals(voiceName)) {
                            ((TextToSpeech) engine.tts).setVoice(voice);
                            break;
                        }
                    }

                    // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so anything still queued is
                    // dropped in favour of this utterance.
                    Bundle params = new Bundle();
                    ((TextToSpeech) engine.tts).speak(speechText, 0, params, utteranceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                app.adapter2.TaskHost host = (app.adapter2.TaskHost) this.owner;

                host.getClass();
                ((app.task3.AsyncJob) this.key).run().i(new camera.surface.BlobDataTask(host, (AtomicBoolean) this.text, (app.task3.JobHandle) this.extension, (AtomicBoolean) this.options, 5), D6.s_2.INSTANCE);
                break;
        }
    }
}
