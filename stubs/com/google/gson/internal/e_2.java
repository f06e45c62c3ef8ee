// Stand-in for a class the shrinker merged under com.google.gson.internal.e_2, used by ExtensionWebView only as a
// one-field holder (like kotlin.jvm.internal.Ref.ObjectRef) for the referer a filter match reports.
package com.google.gson.internal;

public final class e_2 {
    public String a;
}
