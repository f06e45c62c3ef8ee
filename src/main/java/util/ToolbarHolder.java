package util;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The URL schemes of other apps that pages may open (filled once by CalendarItemStyle.getInstance()),
 * plus aliases: a scheme opened the way another known scheme is.
 */
public final class ToolbarHolder {
    private static final Set<String> schemes = new LinkedHashSet<>();
    private static final Map<String, String> aliases = new LinkedHashMap<>();

    private ToolbarHolder() {
    }

    public static synchronized void addScheme(String scheme) {
        schemes.add(scheme.toLowerCase(Locale.ROOT));
    }

    public static synchronized void addSchemeAlias(String alias, String scheme) {
        aliases.put(alias.toLowerCase(Locale.ROOT), scheme.toLowerCase(Locale.ROOT));
    }

    /** The scheme an alias stands for, or the scheme itself. */
    public static synchronized String resolveScheme(String scheme) {
        if (scheme == null) {
            return null;
        }
        String key = scheme.toLowerCase(Locale.ROOT);
        String target = aliases.get(key);
        return target != null ? target : key;
    }

    public static synchronized boolean isKnownScheme(String scheme) {
        return scheme != null && (schemes.contains(scheme.toLowerCase(Locale.ROOT)) || aliases.containsKey(scheme.toLowerCase(Locale.ROOT)));
    }
}
