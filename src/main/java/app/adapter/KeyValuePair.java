/*
 * Mutable pair of a string key and a string value, both public and null until assigned.
 */
package app.adapter;

public final class KeyValuePair {
    public String key;
    public String value;
}
