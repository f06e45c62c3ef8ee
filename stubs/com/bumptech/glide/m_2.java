// Stand-in for the shrunk name of com.bumptech.glide.RequestManager: holds the real one; q = load(String), i = asBitmap().
package com.bumptech.glide;

public final class m_2 {
    public final RequestManager manager;

    public m_2(RequestManager manager) {
        this.manager = manager;
    }

    /** RequestManager.load(string) */
    public k_2 q(String string) {
        return new k_2(manager.load(string));
    }

    /** RequestManager.asBitmap() */
    public k_2 i() {
        return new k_2(manager.asBitmap());
    }
}
