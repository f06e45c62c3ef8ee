/*
 * Maps TextToSpeech progress callbacks back to the SpeechState that SpeakTask stored under the
 * utterance id, ignoring ids no longer held, and reports each one to the page through
 * TtsEngine.dispatchEvent. Done and error remove the state from both maps, so later callbacks for
 * that id do nothing.
 */
package app.action;

import android.speech.tts.UtteranceProgressListener;

import java.util.concurrent.ConcurrentHashMap;

public final class UtteranceListener extends UtteranceProgressListener {
    public final TtsEngine manager;

    public UtteranceListener(TtsEngine manager) {
        this.manager = manager;
    }

    @Override
    public final void onStart(String utteranceId) {
        TtsEngine engine = this.manager;
        SpeechState state = (SpeechState) ((ConcurrentHashMap) engine.utterances).get(utteranceId);
        if (state != null) {
            ((ConcurrentHashMap) engine.keyMap).put(state.key, state);
            TtsEngine.dispatchEvent(state, "start", -1);
        }
    }

    @Override
    public final void onDone(String utteranceId) {
        TtsEngine engine = this.manager;
        SpeechState state = (SpeechState) ((ConcurrentHashMap) engine.utterances).get(utteranceId);
        if (state != null) {
            ((ConcurrentHashMap) engine.keyMap).remove(state.key);
            ((ConcurrentHashMap) engine.utterances).remove(utteranceId);
            // A state flagged finished is still removed from both maps but sends no end event.
            if (!state.finished) {
                TtsEngine.dispatchEvent(state, "end", -1);
            }
        }
    }

    @Override
    public final void onError(String utteranceId) {
        TtsEngine engine = this.manager;
        SpeechState state = (SpeechState) ((ConcurrentHashMap) engine.utterances).get(utteranceId);
        if (state != null) {
            ((ConcurrentHashMap) engine.keyMap).remove(state.key);
            ((ConcurrentHashMap) engine.utterances).remove(utteranceId);
            TtsEngine.dispatchEvent(state, "error", -1);
        }
    }

    @Override
    public final void onRangeStart(String utteranceId, int start, int end, int frame) {
        SpeechState state = (SpeechState) ((ConcurrentHashMap) this.manager.utterances).get(utteranceId);
        if (state != null) {
            state.charIndex = start;
            // The page sees the offset plus baseIndex: baseIndex 100 and range start 7 report 107,
            // while charIndex keeps the raw 7.
            TtsEngine.dispatchEvent(state, "word", state.baseIndex + start);
        }
    }
}
