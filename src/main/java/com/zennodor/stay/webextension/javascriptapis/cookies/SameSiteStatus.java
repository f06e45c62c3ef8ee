/*
 * Maps same-site policy names to constants in both directions; fromValue scans every constant and
 * falls back to UNSPECIFIED for unknown or null input.
 */
package com.zennodor.stay.webextension.javascriptapis.cookies;

public enum SameSiteStatus {
    NO_RESTRICTION("no_restriction"),
    LAX("lax"),
    STRICT("strict"),
    UNSPECIFIED("unspecified");

    private final String value;

    SameSiteStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static SameSiteStatus fromValue(String value) {
        for (SameSiteStatus status : SameSiteStatus.values()) {
            // Comparison is case-sensitive, so "Lax" falls back to UNSPECIFIED.
            if (status.value.equals(value)) {
                return status;
            }
        }
        return UNSPECIFIED; // Default to unspecified if no match
    }
}
