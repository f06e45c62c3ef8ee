// Stand-in for the shrunk name of com.bumptech.glide.Glide: a = get(context), e = with(context), f = with(view),
// b = getRetriever(context); the instance members are the pieces of clearMemory()/trimMemory() that callers inline.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class b_2 {
    public final Glide glide;
    /** The bitmap pool: p() = clearMemory(). */
    public final Pool a;
    /** The memory cache: h(0) = clear it. */
    public final Cache b;
    /** The array pool, as the readable name the callers use. */
    public final cache.MemoryCache d;

    private b_2(Glide glide) {
        this.glide = glide;
        this.a = new Pool(glide);
        this.b = new Cache(glide);
        this.d = new cache.MemoryCache(glide.getArrayPool());
    }

    /** Glide.get(context) */
    public static b_2 a(Context context) {
        return new b_2(Glide.get(context));
    }

    /** Glide.trimMemory(level) */
    public void d(int level) {
        glide.trimMemory(level);
    }

    /** Glide.getRetriever(context), through Glide.get(context).getRequestManagerRetriever(). */
    public static Retriever b(Context context) {
        return new Retriever(Glide.get(context).getRequestManagerRetriever());
    }

    /** Glide.with(context) */
    public static m_2 e(Context context) {
        return new m_2(Glide.with(context));
    }

    /** Glide.with(view) */
    public static m_2 f(View view) {
        return new m_2(Glide.with(view));
    }

    /** Stands for RequestManagerRetriever: f/g/h = get(Context/Fragment/FragmentActivity). */
    public static final class Retriever {
        public final RequestManagerRetriever retriever;

        Retriever(RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        public m_2 f(Context context) {
            return new m_2(retriever.get(context));
        }

        public m_2 g(Fragment fragment) {
            return new m_2(retriever.get(fragment));
        }

        public m_2 h(FragmentActivity activity) {
            return new m_2(retriever.get(activity));
        }

        public m_2 h(Activity activity) {
            return new m_2(retriever.get(activity));
        }
    }

    /** Stands for the bitmap pool. */
    public static final class Pool {
        private final Glide glide;

        Pool(Glide glide) {
            this.glide = glide;
        }

        /** BitmapPool.clearMemory() */
        public void p() {
            glide.getBitmapPool().clearMemory();
        }
    }

    /** Stands for the memory cache, which Glide reaches only through clearMemory(). */
    public static final class Cache {
        private final Glide glide;

        Cache(Glide glide) {
            this.glide = glide;
        }

        /** LruCache.trimToSize(size): with 0, clears the memory caches (Glide.clearMemory()). */
        public void h(long size) {
            if (size <= 0) {
                glide.clearMemory();
            }
        }
    }
}
