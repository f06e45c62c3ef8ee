/*
 * Lazily creates one shared registry holding a list of ExtensionEntry pairs and answers whether a
 * key is present by scanning that list.
 */
package app.action;

import java.util.ArrayList;

public final class ExtensionKeyRegistry {

    public static ExtensionKeyRegistry instance;
    public ArrayList<ExtensionEntry> entries;

    public static synchronized ExtensionKeyRegistry getInstance() {
        if (instance == null) {
            final ExtensionKeyRegistry registry = new ExtensionKeyRegistry();
            registry.entries = new ArrayList<>();
            instance = registry;
        }
        return instance;
    }

    /**
     * A null argument matches nothing, but an entry whose own key is null throws
     * NullPointerException.
     */
    public boolean containsKey(final String key) {
        for (final ExtensionEntry entry : entries) {
            if (entry.key.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
