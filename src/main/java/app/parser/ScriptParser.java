/*
 * Finds the first metadata block in the code and reads its "// @key value" lines one at a time in
 * a switch. It collects scalars, de-duplicated lists, resources, and per-locale names and
 * descriptions, then copies them into a new UserScript. Keys it does not know are dropped, and a
 * scalar key given twice keeps its last value. The returned script carries the full code as its
 * content, not only the header.
 */
package app.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.userscript.UserScript;
import app.web.Md5Util;

/**
 * Reads a user script's "// ==UserScript==" block into a UserScript. The fields are filled the way
 * UserScriptDao stores them: each field holds the key of its name and fills the column of that name
 * (@namespace -> namespace, @downloadURL -> downloadUrl -> download_url, @match -> matches). The id is stable for one script: md5(namespace + name),
 * so installing or syncing the same script again finds the stored row.
 */
public final class ScriptParser {
    /**
     * CRLF is turned into LF before matching because the pattern needs a newline right after the
     * opening marker. The lazy group stops at the first closing marker.
     */
    private static final Pattern HEADER = Pattern.compile(
            "//\\s*==UserScript==\\s*\\n(.*?)//\\s*==/UserScript==", Pattern.DOTALL);
    private static final Pattern LINE = Pattern.compile("^\\s*//\\s*@([\\w:.\\-]+)(?:\\s+(.*?))?\\s*$");

    public final String code;
    public final String recordId;

    public ScriptParser(String code, String recordId) {
        this.code = code;
        this.recordId = recordId;
    }

    /**
     * @param url where the code was downloaded from ("" for pasted code); it is the download URL
     *            unless the header names one.
     * @return the script, or null when the code has no metadata block or no name.
     */
    public UserScript parse(String url) {
        if (code == null) {
            return null;
        }
        Matcher header = HEADER.matcher(code.replace("\r\n", "\n"));
        if (!header.find()) {
            return null;
        }

        String name = null;
        String namespace = "";
        String author = null;
        String version = "";
        String description = "";
        String homepage = "";
        String icon = "";
        String updateUrl = "";
        String downloadUrl = "";
        String supportUrl = "";
        String license = "";
        String copyright = "";
        String runAt = null;
        String injectInto = null;
        String engine = null;
        boolean noFrames = false;
        // Raw lists and maps, filled in header order and handed to the script as they are.
        List matches = new ArrayList();
        List includes = new ArrayList();
        List excludes = new ArrayList();
        List requires = new ArrayList();
        List grants = new ArrayList();
        List connects = new ArrayList();
        Map resources = new LinkedHashMap();
        Map locales = new LinkedHashMap();

        // Each line is checked on its own; blank lines and lines not in the "// @key" form are
        // skipped.
        for (String line : header.group(1).split("\n")) {
            Matcher m = LINE.matcher(line);
            if (!m.matches()) {
                continue;
            }
            String key = m.group(1);
            String value = m.group(2) == null ? "" : m.group(2).trim();
            String locale = null;
            // Only a colon after the first character splits off a locale. The locale is used only
            // for name and description, so "@version:fr 2" still sets version.
            int colon = key.indexOf(':');
            if (colon > 0) {
                locale = key.substring(colon + 1);
                key = key.substring(0, colon);
            }
            switch (key) {
                case "name":
                    if (locale == null) {
                        name = value;
                    } else {
                        localeEntry(locales, locale).put("name", value);
                    }
                    break;
                case "description":
                    if (locale == null) {
                        description = value;
                    } else {
                        localeEntry(locales, locale).put("description", value);
                    }
                    break;
                case "namespace":
                    namespace = value;
                    break;
                case "version":
                    version = value;
                    break;
                case "author":
                    author = value;
                    break;
                case "homepage":
                // Four keys feed homepage, and whichever comes last wins.
                case "homepageURL":
                case "website":
                case "source":
                    homepage = value;
                    break;
                case "icon":
                case "iconURL":
                case "defaulticon":
                    icon = value;
                    break;
                case "updateURL":
                    updateUrl = value;
                    break;
                case "downloadURL":
                case "installURL":
                    downloadUrl = value;
                    break;
                case "supportURL":
                    supportUrl = value;
                    break;
                case "license":
                    license = value;
                    break;
                case "copyright":
                    copyright = value;
                    break;
                case "match":
                    add(matches, value);
                    break;
                case "include":
                    add(includes, value);
                    break;
                case "exclude":
                    add(excludes, value);
                    break;
                // exclude-match entries share the excludes list with @exclude.
                case "exclude-match":
                    add(excludes, value);
                    break;
                case "require":
                    add(requires, value);
                    break;
                case "grant":
                    add(grants, value);
                    break;
                case "connect":
                    add(connects, value);
                    break;
                case "resource": {
                    // The resource name is cut at the first whitespace run, so "css  style.css"
                    // maps css to style.css. A name with no URL is dropped, and a repeated name
                    // keeps its first place but takes the last URL.
                    String[] parts = value.split("\\s+", 2);
                    if (parts.length == 2) {
                        resources.put(parts[0], parts[1].trim());
                    }
                    break;
                }
                case "run-at":
                    // "document-start" and "document_idle" become "start" and "idle"; other values
                    // stay as written.
                    runAt = value.replaceFirst("^document[-_]", "");
                    break;
                case "inject-into":
                    injectInto = value;
                    break;
                case "noframes":
                    // Any value after @noframes is ignored.
                    noFrames = true;
                    break;
                case "stay-engine":
                    engine = value;
                    break;
                default:
                    break;
            }
        }
        if (name == null || name.isEmpty()) {
            return null;
        }

        UserScript script = new UserScript();
        // The id depends only on namespace and name, so a new version of the same script gets the
        // same id.
        script.uuid = Md5Util.md5(namespace + name);
        // A script new to sync takes its id as record id, as buildSyncChanges does.
        script.recordId = recordId == null || recordId.isEmpty() ? script.uuid : recordId;
        script.content = code;
        script.name = name;
        script.namespace = namespace;
        script.homepage = homepage;
        // Author, run-at and inject-into are set only when present, leaving UserScript's own
        // values otherwise. Engine is set even when @stay-engine has no value.
        if (author != null && !author.isEmpty()) {
            script.author = author;
        }
        script.version = version;
        script.description = description;
        // A URL from the header wins; otherwise the url argument is used, with null read as "".
        script.updateUrl = updateUrl.isEmpty() ? (url == null ? "" : url) : updateUrl;
        script.downloadUrl = downloadUrl.isEmpty() ? (url == null ? "" : url) : downloadUrl;
        script.icon = icon;
        script.license = license;
        script.copyright = copyright;
        script.supportUrl = supportUrl;
        script.matches = matches;
        script.includes = includes;
        script.excludes = excludes;
        script.grants = grants;
        script.requires = requires;
        script.resources = resources;
        script.locales = locales;
        script.connects = connects;
        script.noFrames = noFrames;
        if (runAt != null && !runAt.isEmpty()) {
            script.runAt = runAt;
        }
        if (injectInto != null && !injectInto.isEmpty()) {
            script.injectInto = injectInto;
        }
        if (engine != null) {
            script.stayEngine = engine;
        }
        return script;
    }

    private static void add(List list, String value) {
        if (!value.isEmpty() && !list.contains(value)) {
            list.add(value);
        }
    }

    /**
     * Creates a locale's map the first time that locale is seen, so name:fr and description:fr
     * share one map.
     */
    private static Map localeEntry(Map locales, String locale) {
        Map entry = (Map) locales.get(locale);
        if (entry == null) {
            entry = new HashMap();
            locales.put(locale, entry);
        }
        return entry;
    }
}
