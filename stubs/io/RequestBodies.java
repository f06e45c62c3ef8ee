// Stand-in for a shrunk OkHttp companion object (read once before a cache key is built, its value unused).
package io;

public final class RequestBodies {
    public static final RequestBodies instance = new RequestBodies();

    private RequestBodies() {
    }
}
