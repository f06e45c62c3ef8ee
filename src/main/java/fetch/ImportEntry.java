package fetch;

/**
 * One static import of a module service worker, as OtherBackgroundWebView.buildBackgroundHtml
 * parses it: the module specifier and the default binding name, if the import has one.
 */
public final class ImportEntry {
    public String modulePath;
    public String defaultName;
}
