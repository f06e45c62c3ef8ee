// Stand-in for the humanized name "fetch.Fetch" the shrinker gave two library classes: Fetch2's Fetch client as its
// notification receiver drives it (h = its lock; e pause(id), f pause(ids), h resume(ids), c cancel(ids),
// d delete(ids), i retry(ids); handed on to the Fetch2 stand-in com.tonyodev.fetch2.Fetch when one is set), and a
// media3 holder of four message actions g, h, i, j (m_2 kind 1).
package fetch;

import java.util.List;

import A7.m_2;

public class Fetch {
    public com.tonyodev.fetch2.Fetch client;
    public Object g;
    public Object h = new Object();
    public Object i;
    public Object j;

    public Fetch() {
    }

    public Fetch(com.tonyodev.fetch2.Fetch client) {
        this.client = client;
    }

    private static m_2 func(Object callback) {
        return callback instanceof m_2 ? (m_2) callback : null;
    }

    /** pause(id) */
    public Fetch e(int id, Object ok, Object error) {
        if (client != null) {
            client.e(id, func(ok), func(error));
        }
        return this;
    }

    /** pause(ids) */
    public Fetch f(List ids, Object ok, Object error) {
        for (Object id : ids) {
            e(((Number) id).intValue(), null, func(error));
        }
        if (func(ok) != null) {
            func(ok).j(ids);
        }
        return this;
    }

    /** resume(ids) */
    public Fetch h(List ids, Object ok, Object error) {
        if (client != null) {
            client.h(ids, func(ok), func(error));
        }
        return this;
    }

    /** cancel(ids): stops the downloads and keeps them known. */
    public Fetch c(List ids, Object ok) {
        return f(ids, ok, null);
    }

    /** delete(ids) */
    public Fetch d(List ids, Object ok) {
        if (client != null) {
            client.d(ids, func(ok));
        }
        return this;
    }

    /** retry(ids) */
    public Fetch i(List ids, Object ok) {
        return h(ids, ok, null);
    }
}
