/*
 * Mutable row model for the extension list; a null info marks a fixed header row.
 */
package app.browser.tab;

import app.extension.Extension;

public final class ExtensionItem {
    public boolean pinned = false;
    public boolean custom = false;
    public String description;
    public String directory;
    public String optionsPage;
    public Extension info;
}
