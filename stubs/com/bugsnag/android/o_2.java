// Stand-in for the shrunk name of Bugsnag's CallbackState (not served here): d = the on-send callbacks.
package com.bugsnag.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 {
    public final List<Object> d = new CopyOnWriteArrayList<>();
}
