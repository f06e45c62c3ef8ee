// Stand-in for the shrunk name of a Bugsnag remote-config discard rule (not served here): a = matches the payload.
package com.bugsnag.android;

public interface T_2 {
    boolean a(c0_2 payload);
}
