// Stand-in for the shrunk name of a Bugsnag configuration value (send-threads policy; not served here).
package com.bugsnag.android;

public class J1_2 {
}
