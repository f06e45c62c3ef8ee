/*
 * Mutable record of one utterance, shared by SpeakTask, UtteranceListener and
 * TtsEngine.dispatchEvent.
 */
package app.action;

import com.zennodor.stay.webextension.JsFunction;

public final class SpeechState {
    public boolean finished;
    public String key;
    public int baseIndex;
    public int charIndex;
    public JsFunction extension;
    public String text;
    public String utteranceId;
}
