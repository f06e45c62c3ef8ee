/*
 * Extends IllegalArgumentException for WebViewEvaluator's argument checks. It removes every stack
 * frame that belongs to WebViewEvaluator, so the trace begins at the code that passed the bad
 * argument rather than at the checking helper.
 */
package app.util;

import java.util.ArrayList;

public final class TrimmedArgumentException extends IllegalArgumentException {
    /**
     * Frames are matched against this exact class name, so frames from WebViewEvaluator subclasses
     * or nested classes are kept.
     */
    public static final String UTILS_CLASS_NAME = WebViewEvaluator.class.getName();

    public TrimmedArgumentException(String str) {
        super(str);
    }

    // Leaves the checking helpers' frames out of the stack trace.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        super.fillInStackTrace();
        StackTraceElement[] stackTrace = getStackTrace();
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!stackTraceElement.getClassName().equals(UTILS_CLASS_NAME)) {
                arrayList.add(stackTraceElement);
            }
        }
        setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
        return this;
    }
}
