/*
 * Maps cookie change cause strings to constants: fromValue scans the constants in declaration
 * order and returns the one whose value matches exactly, or null for any other input, including
 * null.
 */
package com.zennodor.stay.webextension.javascriptapis.cookies.onchanged;

public enum OnChangedCause {
    EXPLICIT("explicit"),
    OVERWRITE("overwrite"),
    EXPIRED("expired"),
    EVICTED("evicted"),
    EXPIRED_OVERWRITE("expired_overwrite");

    public final String value;

    OnChangedCause(String value) {
        this.value = value;
    }

    public static OnChangedCause fromValue(String value) {
        for (OnChangedCause cause : values()) {
            if (cause.value.equals(value)) {
                return cause;
            }
        }
        return null;
    }
}
