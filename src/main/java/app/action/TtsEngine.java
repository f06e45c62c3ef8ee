/*
 * Holds five untyped fields whose meaning depends on the constructor. The no-argument form is the
 * speech engine: a TextToSpeech, a task queue drained by TtsInitListener, and two maps shared with
 * SpeakTask and UtteranceListener. The three-argument form keeps a call, a finder and a codec, and
 * routes every I/O failure through callFailed. The two-argument form builds keyMap from the pool,
 * itself and utterances, and cancel runs once for it.
 */
package app.action;

import android.speech.tts.TextToSpeech;

import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import app.callbacks.WebViewRegistry;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import T7.Intrinsics;

// Shared holder: speech state for the no-argument constructor, an HTTP exchange or a cache request for the others.
public final class TtsEngine {
    /**
     * Field types follow the constructor: speech code casts them to LinkedList, ConcurrentHashMap
     * and TextToSpeech, call code to p8.i, p8.e_2 and q8.d_2, so a method used on the wrong form
     * throws ClassCastException.
     */
    public final Object pending;
    public final Object utterances;
    /**
     * Set true by a successful init in the speech form; elsewhere set by callFailed and by cancel,
     * which treats an earlier true as already done.
     */
    public boolean ready;
    public final Object tts;
    public final Object keyMap;
    public static TtsEngine instance = null;

    public TtsEngine() {
        this.ready = false;
        this.utterances = new ConcurrentHashMap<>();
        this.keyMap = new ConcurrentHashMap<>();
        this.pending = new LinkedList<>();
        this.tts = new TextToSpeech(MyApp.instance.getApplicationContext(), new TtsInitListener(this));
    }

    /**
     * Synchronized so concurrent first callers share one engine and one TextToSpeech.
     */
    public static synchronized TtsEngine getInstance() {
        if (instance == null) {
            instance = new TtsEngine();
        }
        return instance;
    }

    public void cancel() {
        boolean shouldClose;
        // Reading and setting ready under the pool's lock lets only the first call through: it
        // reads false and sets true, and every later call reads true and does nothing.
        synchronized ((l8.g_2) this.pending) {
            shouldClose = this.ready;
            this.ready = true;
        }
        if (!shouldClose) {
            m8.b_2.d((A8.x_2) this.utterances);
            try {
                ((B1.p_2) this.tts).a();
            } catch (IOException ignored) {
            }
        }
    }

    public TtsEngine(p8.i call, p8.e_2 finder, q8.d_2 codec) {
        Intrinsics.e(call, "call");
        Intrinsics.e(finder, "finder");
        this.tts = call;
        this.utterances = finder;
        this.keyMap = codec;
        this.pending = codec.h();
    }

    public static void dispatchEvent(SpeechState state, String type, int charIndex) {
        if (state.extension != null) {
            WebViewRegistry registry = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews;
            JsFunction callback = state.extension;
            MyWebView webView = registry.findViewByUrl(callback.webViewId);
            if (webView != null) {
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("type", type);
                // Nothing is sent without a callback or a web view matching its webViewId, and
                // charIndex is added only for word events, so the -1 passed with start, end and
                // error never reaches the page.
                if ("word".equals(type) && charIndex >= 0) {
                    eventData.put("charIndex", charIndex);
                }
                String jsCall = callback.buildScript(eventData);
                webView.runScript(jsCall, null);
            }
        }
    }

    public TtsEngine(l8.g_2 pool, B1.p_2 route) {
        this.pending = pool;
        this.tts = route;
        this.utterances = route.k(1);
        this.keyMap = new l8.f_2(pool, this, (A8.x_2) this.utterances);
    }

    public IOException finishCall(boolean requestDone, boolean responseDone, IOException e) {
        // Any exception is recorded through callFailed before being passed with both flags to the
        // call's i method, whose result is returned.
        if (e != null) {
            callFailed(e);
        }
        final p8.i call = (p8.i) this.tts;
        if (responseDone) {
            if (e != null) {
                Intrinsics.e(call, "call");
            } else {
                Intrinsics.e(call, "call");
            }
        }
        if (requestDone) {
            if (e != null) {
                Intrinsics.e(call, "call");
            } else {
                Intrinsics.e(call, "call");
            }
        }
        return call.i(this, responseDone, requestDone, e);
    }

    public l8.E_2 openResponseBody(l8.D_2 response) throws IOException {
        q8.d_2 exchange = (q8.d_2) this.keyMap;
        try {
            String contentType = l8.D_2.b("Content-Type", response);
            long contentLength = exchange.a(response);
            A8.z_2 source = exchange.f(response);
            p8.d_2 source2 = new p8.d_2(this, source, contentLength);
            return new l8.E_2(contentType, contentLength, y4.b_2.b(source2), 1);
        } catch (IOException e) {
            // The failure is recorded through callFailed and then rethrown unchanged, so the
            // caller still sees it.
            Intrinsics.e((p8.i) this.tts, "call");
            callFailed(e);
            throw e;
        }
    }

    public l8.C_2 getResponse(boolean expectContinue) throws IOException {
        try {
            l8.C_2 readResponseHeaders = ((q8.d_2) this.keyMap).g(expectContinue);
            if (readResponseHeaders != null) {
                // A non-null result gets m set to this object; null is returned as is.
                readResponseHeaders.m = this;
            }
            return readResponseHeaders;
        } catch (IOException e) {
            Intrinsics.e((p8.i) this.tts, "call");
            callFailed(e);
            throw e;
        }
    }

    public void callFailed(IOException e) {
        this.ready = true;
        ((p8.e_2) this.utterances).c(e);
        p8.k_2 connection = ((q8.d_2) this.keyMap).h();
        final p8.i call = (p8.i) this.tts;
        synchronized (connection) {
            Intrinsics.e(call, "call");
            if (e instanceof s8.B_2) {
                int errorCode = ((s8.B_2) e).a;
                // Code 8 counts into n: the first such failure only makes n 1, and from the second
                // on j_2 is set and l grows.
                if (errorCode == 8) {
                    connection.n++;
                    if (connection.n > 1) {
                        connection.j_2 = true;
                        connection.l++;
                    }
                } else if (errorCode != 9 || !call.m) {
                    connection.j_2 = true;
                    connection.l++;
                }
            } else if (connection.g == null || (e instanceof s8.a_2)) {
                connection.j_2 = true;
                if (connection.m == 0) {
                    p8.k_2.d(call.a, connection.b, e);
                    connection.l = connection.l + 1;
                }
            }
        }
    }
}
