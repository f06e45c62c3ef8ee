/*
 * Binds a browser-extension manifest JSON to Java objects through Gson. Each @SerializedName maps
 * a manifest key to a field, and the nested static classes mirror nested JSON objects such as
 * content_scripts, background and browser_action. Keys missing from the JSON leave object and
 * array fields null and boolean fields false. Two derived parts are not read from JSON and must be
 * built after parsing: buildCommands fills commandList from a raw map of the same JSON, and
 * buildMatchPatterns compiles every content script's match strings into MatchPattern objects.
 */
package com.zennodor.stay.webextension;

import androidx.annotation.Keep;

import com.zennodor.stay.webextension.javascriptapis.commands.Command;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class Extension$Manifest {
    /**
     * Gson does not fill this from the manifest; it stays null until buildCommands finds a
     * "commands" entry.
     */
    public List<Command> commandList;

    public String version;
    /**
     * Held as text; Gson accepts a numeric manifest_version such as 2 and stores it as "2".
     */
    @SerializedName("manifest_version")
    public String manifestVersion;
    public String name;
    public String description;

    @SerializedName("default_locale")
    public String defaultLocale;
    public Action action;
    @SerializedName("options_ui")
    public OptionsUI optionsUI;
    @SerializedName("browser_action")
    public BrowserAction browserAction;
    @SerializedName("content_scripts")
    public ContentScript[] contentScripts;
    public Background background;
    public String[] permissions;
    @SerializedName("optional_permissions")
    public String[] optionalPermissions;
    @SerializedName("host_permissions")
    public String[] hostPermissions;
    @SerializedName("optional_host_permissions")
    public String[] optionalHostPermissions;
    @SerializedName("options_page")
    public String optionsPage;

    public Map<String, Object> jsonMap;

    /**
     * Builds one Command per key of the "commands" object: {"toggle": {"description": "Toggle
     * it"}} gives a Command named "toggle" with description "Toggle it". Other keys inside each
     * entry are ignored, and a null map or a missing key leaves commandList as it was.
     */
    public void buildCommands(Map<String, Object> map) {
        if (map == null) return;
        Object commandsObj = map.get("commands");
        if (commandsObj != null) {
            // Unchecked cast: a "commands" value that is not a map, or an entry whose value is not
            // a map, fails with ClassCastException.
            Map<String, Map<String, String>> m = (Map<String, Map<String, String>>) commandsObj;
            // Each successful call starts a fresh list, so repeated calls replace the list rather
            // than extend it; order follows the map's iteration order.
            commandList = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> entry : m.entrySet()) {
                String command = entry.getKey();
                Map<String, String> val = entry.getValue();
                Command command1 = new Command();
                command1.name = command;
                command1.description = val.get("description");
                commandList.add(command1);
            }
        }
    }

    /**
     * 构建match pattern
     */
    public void buildMatchPatterns() {
        // Appends to each script's existing patterns, so a second call would add every pattern
        // again. Manifests without content_scripts produce none.
        if (contentScripts == null) return;
        for (ContentScript script : contentScripts) {
            // Every script is expected to carry a matches array; there is no null check here.
            for (String match : script.matches) {
                // A malformed pattern is still added, but its pass flag stays false, so doMatch
                // returns false for every URL.
                MatchPattern pattern = new MatchPattern(match);
                script.patterns.add(pattern);
            }
        }
    }

    /**
     * <pre>
     * {
     *         "matches": [
     *             "<all_urls>"
     *         ],
     *         "js": [
     *             "vendor/mv2/js/browser-polyfill.js",
     *             "content_scripts/start.js"
     *         ],
     *         "css": [
     *             "content_scripts/content_scripts.css"
     *         ],
     *         "run_at": "document_start",
     *         "all_frames": true
     *     }
     * </pre>
     */
    @Keep
    public static class ContentScript {
        public String id;
        public String[] matches;
        public String[] js;
        public String[] css;
        /**
         * runAt keeps the raw manifest string, e.g. "document_start"; allFrames and
         * matchAboutBlank are false when absent.
         */
        @SerializedName("run_at")
        public String runAt;
        @SerializedName("all_frames")
        public boolean allFrames;
        @SerializedName("match_about_blank")
        public boolean matchAboutBlank;
        /**
         * Initialised inline so buildMatchPatterns can append straight away. Gson builds this
         * class through its default constructor, so the initialiser runs even though "patterns" is
         * not a manifest key; transient keeps Gson from reflecting into the compiled patterns.
         */
        public transient List<MatchPattern> patterns = new ArrayList<>();
    }

    @Keep
    public static class Action {
        @SerializedName("default_popup")
        public String defaultPopup;
        @SerializedName("default_icon")
        public JsonElement defaultIcon;

        @Keep
        public static class DefaultIcon {
            @SerializedName("16")
            public String size16;
            @SerializedName("32")
            public String size32;
            @SerializedName("19")
            public String size19;
            @SerializedName("38")
            public String size38;
            @SerializedName("100")
            public String size100;
        }
    }

    /**
     * <pre>
     *     "browser_action": {
     *         "browser_style": false,
     *         "default_popup": "popup.html",
     *         "default_icon": {
     *             "16": "icon/darkAutoblocking32.png",
     *             "32": "icon/darkAutoblocking32.png",
     *             "19": "icon/lightAutoblocking19.png",
     *             "38":  "icon/lightAutoblocking19.png"
     *         }
     *     }
     * </pre>
     */
    @Keep
    public static class BrowserAction {
        @SerializedName("default_popup")
        public String defaultPopup;
        /**
         * The icon map's keys are pixel sizes written as strings and bind to the sizeNN fields
         * below; sizes not listed stay null.
         */
        @SerializedName("default_icon")
        public DefaultIcon defaultIcon;

        @Keep
        public static class DefaultIcon {
            @SerializedName("16")
            public String size16;
            @SerializedName("32")
            public String size32;
            @SerializedName("19")
            public String size19;
            @SerializedName("38")
            public String size38;
            @SerializedName("100")
            public String size100;
        }
    }

    /**
     * <pre>
     *     "content_security_policy": {
     *             "extension_pages": "default-src 'none'; script-src 'self'; connect-src http://127.0.0.1:37511/; font-src 'self'; img-src 'self'; style-src 'self'; object-src 'self' blob:; frame-src 'self';",
     *             "sandbox": "sandbox allow-scripts; default-src 'none'; script-src 'self'; font-src 'self'; img-src 'self'; style-src 'self'; frame-src 'self';"
     *         }
     * </pre>
     */
    @Keep
    public static class ContentSecurityPolicy {
        @SerializedName("extension_pages")
        public String extensionPages;
        @SerializedName("sandbox")
        public String sandbox;
    }

    @Keep
    public static class OptionsUI {
        public String page;
        @SerializedName("open_in_tab")
        public boolean openInTab;
    }

    /**
     * "background": {
     *         "scripts": [
     *             "browser-polyfill.min.js",
     *             "background.js"
     *         ],
     *         "persistent": true
     *     },
     */
    @Keep
    public static class Background {
        /**
         * Both manifest styles bind here: the scripts-list form shown above and a service_worker
         * entry. Whichever is absent stays null, and persistent is false unless set.
         */
        public String[] scripts;
        public String type;
        @SerializedName("service_worker")
        public String serviceWorker;
        public boolean persistent;
    }
}
