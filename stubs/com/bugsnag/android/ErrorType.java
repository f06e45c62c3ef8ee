// Stand-in for com.bugsnag.android.ErrorType (Bugsnag is not served here).
package com.bugsnag.android;

public enum ErrorType {
    UNKNOWN,
    ANDROID,
    REACTNATIVEJS,
    C
}
