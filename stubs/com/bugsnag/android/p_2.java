// Stand-in for the shrunk name of Bugsnag's network-change callback (not served here); nothing calls it here.
package com.bugsnag.android;

public interface p_2 {
}
