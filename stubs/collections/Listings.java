// Stand-in for the humanized name of kotlin.collections.CollectionsKt.listOf(element): hands on to it; also the
// shrinker outlines enqueue (Fetch2 enqueue) and readBytes (kotlin.io readBytes).
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Listings {
    private Listings() {
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** Shrinker outline: fetch.enqueue(request, null, onError) on the Fetch2 stand-in. */
    public static void enqueue(com.tonyodev.fetch2.Fetch fetch, q7.o_2 request, A7.m_2 onError) {
        fetch.enqueue(request, null, onError);
    }

    /** Shrinker outline of kotlin.io.ByteStreamsKt.readBytes(InputStream). */
    public static byte[] readBytes(java.io.InputStream in) throws java.io.IOException {
        return kotlin.io.ByteStreamsKt.readBytes(in);
    }
}
