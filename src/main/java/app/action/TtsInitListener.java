/*
 * Receives the TextToSpeech init result for a TtsEngine. On status 0, TextToSpeech.SUCCESS, it
 * marks the engine ready, attaches an UtteranceListener for progress events and runs each queued
 * Runnable in order until the queue is empty; on any other status it only null-checks the engine,
 * leaving ready false.
 */
package app.action;

import android.speech.tts.TextToSpeech;

import java.util.LinkedList;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsEngine manager;

    public TtsInitListener(TtsEngine manager) {
        this.manager = manager;
    }

    @Override
    public final void onInit(int status) {
        TtsEngine engine = this.manager;
        if (status == 0) {
            engine.ready = true;
            ((TextToSpeech) engine.tts).setOnUtteranceProgressListener(new UtteranceListener(engine));
            // Run the tasks queued before the engine was ready.
            while (true) {
                LinkedList pendingQueue = (LinkedList) engine.pending;
                if (!pendingQueue.isEmpty()) {
                    ((Runnable) pendingQueue.poll()).run();
                } else {
                    return;
                }
            }
        } else {
            engine.getClass();
        }
    }
}
