/*
 * Splits a request's "cookie" header into name/value pairs when constructed and lets callers
 * iterate over the cookie names.
 */
package http.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.util.PathUtils;

/**
 * Parses the name/value pairs of a request's "cookie" header.
 */
public final class CookieStore implements Iterable {

    public final HashMap cookies;

    public final ArrayList queue;

    public CookieStore(HashMap httpHeaders) {
        this.queue = new ArrayList();
        this.cookies = new HashMap();
        String cookieHeader = (String) httpHeaders.get("cookie");
        if (cookieHeader != null) {
            String[] cookies = cookieHeader.split(";");
            for (String cookie : cookies) {
                // Pieces are trimmed before splitting, and only those with exactly one "=" are
                // kept. For "a=1; b=x=y; c=", only a→1 is stored: "b=x=y" splits into three parts,
                // and "c=" into one part because the trailing empty string is dropped. A repeated
                // name keeps its last value.
                String[] cookieSplit = cookie.trim().split("=");
                if (cookieSplit.length == 2) {
                    this.cookies.put(cookieSplit[0], cookieSplit[1]);
                }
            }
        }
    }

    /**
     * Returns normally when the queue is empty; otherwise it throws the error built from the
     * queue's iterator.
     */
    public final void unloadQueue() {
        Iterator iterator = this.queue.iterator();
        if (iterator.hasNext()) {
            throw PathUtils.createError(iterator);
        }
    }

    @Override
    public final Iterator iterator() {
        return this.cookies.keySet().iterator();
    }
}
