// Stand-in for com.bugsnag.android.DeliveryStatus (Bugsnag is not served here).
package com.bugsnag.android;

public enum DeliveryStatus {
    DELIVERED,
    UNDELIVERED,
    FAILURE
}
