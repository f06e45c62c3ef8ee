// Stand-in for the shrunk name of com.google.gson.internal.ObjectConstructor: v() = construct().
package com.google.gson.internal;

public interface l_2 {
    Object v();
}
