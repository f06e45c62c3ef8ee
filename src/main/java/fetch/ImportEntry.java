package fetch;

/**
 * One static import of a module service worker, as OtherBackgroundWebView.buildBackgroundHtml
 * parses it: the module specifier, the default binding name and the namespace name, if the
 * import has them, and each named binding as local name to the module's exported name.
 */
public final class ImportEntry {
    public String modulePath;
    public String defaultName;
    public String namespace;
    public final java.util.LinkedHashMap<String, String> binds = new java.util.LinkedHashMap<>();
}
