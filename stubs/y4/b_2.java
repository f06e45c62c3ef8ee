// Stand-in for a shrunk Kotlin stdlib facade (y4.b_2; d = kotlin.io.CloseableKt.closeFinally): hands on to it.
package y4;

import java.io.Closeable;

public final class b_2 {
    private b_2() {
    }

    /** Closes the stream after a use block; a close failure is added to cause when there is one. */
    public static void d(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** okio.Okio.buffer(source) */
    public static okio.BufferedSource b(okio.Source source) {
        return okio.Okio.buffer(source);
    }

    /** As EmojiCompat's MetadataRepoLoaderCallback (app.dispatch.TaskRunnable kind 7): onFailed(throwable). */
    public void u(Throwable throwable) {
    }

    /** Guava Ascii.toUpperCase(string) */
    public static String C(String string) {
        return com.google.common.base.Ascii.toUpperCase(string);
    }

    /** EmojiCompat MetadataRepoLoaderCallback.onLoaded(metadataRepo): nothing to hand on to here. */
    public void v(e3.i metadataRepo) {
    }
}
