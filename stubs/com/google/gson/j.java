// Stand-in for the shrunk name of com.google.gson.GsonBuilder: i = escapeHtmlChars, a() = create().
package com.google.gson;

public final class j {
    /** Whether HTML characters are escaped (GsonBuilder.disableHtmlEscaping() when false). */
    public boolean i = true;

    /** GsonBuilder.create() */
    public i a() {
        GsonBuilder builder = new GsonBuilder();
        if (!i) {
            builder.disableHtmlEscaping();
        }
        return new i(builder.create());
    }
}
