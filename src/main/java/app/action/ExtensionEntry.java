/*
 * Plain mutable pair of strings, held in ExtensionKeyRegistry's entries list.
 */
package app.action;

public final class ExtensionEntry {

    public String key;
    public String value;
}
