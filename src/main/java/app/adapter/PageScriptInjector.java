/*
 * Builds the JavaScript to inject into a page and caches it under the URL's full string.
 * injectScripts chains five pieces in order: an optional read-mode overlay, a common DOM-loaded
 * hook, element-hiding styles from the RequestBuilder's cosmetic selectors, generic hiding rules
 * from its htmlRules, and a node-capture script read from assets. When dark mode applies to the
 * host, fallback CSS goes into the separate darkModeCss map rather than into the page script. This
 * class only writes to both maps; it returns nothing from injectScripts.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;

import app.action.AssetReader;
import app.action.ExtensionRegistry;
import app.action.SiteSettingManager;
import app.settings.SiteSetting;
import account.user.UserSession;
import util.TemplateUtils;
import app.web.ViewUtils;
import android.text.TextUtils;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.R;
import com.zennodor.stay.webextension.WebExtensionContext;
import app.filter.rules.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PageScriptInjector {
    /**
     * Maps url.toString() to the full script built by injectScripts; volatile because the whole
     * map is swapped for a new one when it reaches its size limit.
     */
    public volatile ConcurrentHashMap pageScripts = new ConcurrentHashMap();
    /**
     * Maps url.toString() to the dark-mode fallback script; it is written only when dark mode is
     * on and the host is not disabled.
     */
    public volatile ConcurrentHashMap darkModeCss = new ConcurrentHashMap();
    /**
     * Loaded once at class initialisation. Line breaks are stripped because the template is later
     * embedded inside a single-quoted JavaScript string, which cannot hold raw line breaks.
     */
    public final static String readModeTemplate = AssetReader.readAsset("local/read.html", MyApp.instance).replace("\n", "").replace("\r", "");

    /**
     * Appended verbatim as the last piece of every page script.
     */
    public final static String nodeCaptureScript = AssetReader.readAsset("extensions/node.capture.js", MyApp.instance);

    /**
     * The result is the new pageScripts entry (and possibly a darkModeCss entry) keyed by
     * url.toString(); a later call for the same URL overwrites it.
     */
    public final void injectScripts(Uri url, RequestBuilder rs, Context context) {
        // The caches are replaced rather than trimmed once they grow too large
        ConcurrentHashMap scripts = pageScripts;
        // pageScripts is reset on reaching 30 entries before the insert, so it holds at most 30;
        // darkModeCss resets only above 30, so it can reach 31.
        if (scripts.size() >= 30) {
            pageScripts = new ConcurrentHashMap();
            scripts = pageScripts;
        }

        ConcurrentHashMap darkCss = darkModeCss;
        if (darkCss.size() > 30) {
            darkModeCss = new ConcurrentHashMap();
            darkCss = darkModeCss;
        }

        StringBuilder builder = new StringBuilder();
        // Read mode is looked up per host and per signed-in user; a missing setting means no read
        // mode.
        SiteSetting setting = SiteSettingManager.getInstance().findSetting(url.getHost(), UserSession.getInstance().userId);
        boolean readMode = setting != null && setting.readMode;
        if (readMode) {
            // A white full-screen iframe at maximum z-index hides the raw page.
            // 'stay.alwaysApplyReadMode' writes the filled template over the document and removes
            // the overlay, while 'stay.noReadMode' only removes it. Reading time assumes 250 per
            // minute, counting characters for the listed languages and whitespace-separated words
            // otherwise: 1100 words give "4-5" plus the unit, and 1000 give "4-4".
            String readModeExtension = new String("(function(){\n" +
                    "    const iframe = document.createElement('iframe');\n" +
                    "    iframe.style.position = 'fixed';\n" +
                    "    iframe.style.top = '0';\n" +
                    "    iframe.style.left = '0';\n" +
                    "    iframe.style.width = '100%';\n" +
                    "    iframe.style.height = '100%';\n" +
                    "    iframe.style.border = 'none';\n" +
                    "    iframe.style.backgroundColor = '#fff';\n" +
                    "    iframe.style.zIndex = '2147483647';\n" +
                    "    document.documentElement.appendChild(iframe);\n" +
                    "    window._stay_readMode = true;\n" +
                    "    window.addEventListener('stay.alwaysApplyReadMode', event => {\n" +
                    "        console.log('stay.alwaysApplyReadMode',event.detail);\n" +
                    "        const data = event.detail;\n" +
                    "        debugger;\n" +
                    "        let readHtml = '{2}';\n" +
                    "        readHtml = readHtml.replace(\"{{title}}\", data.title);\n" +
                    "        readHtml = readHtml.replace(\"{{author}}\", data.byline);\n" +
                    "        readHtml = readHtml.replace(\"{{content}}\", data.content);\n" +
                    "        const nonSpaceSeparatedLangs = [\n" +
                    "          'zh', 'ja', 'ko', 'th', 'vi', 'km', 'lo', 'my', 'bo', 'dz',\n" +
                    "          'si', 'ne', 'ta', 'kn', 'te', 'ml', 'or', 'as', 'gu', 'pa',\n" +
                    "          'sa', 'ug', 'mn', 'jw', 'su', 'ceb', 'ilo', 'haw'\n" +
                    "        ];\n" +
                    "        let length = 0;\n" +
                    "        if (nonSpaceSeparatedLangs.includes(data.lang)){\n" +
                    "          length = data.textContent.length;\n" +
                    "        }\n" +
                    "        else{\n" +
                    "          length = data.textContent.split(/\\s+/).length;\n" +
                    "        }\n" +
                    "        const minutes = Math.floor(length / 250) + \"-\"  + Math.ceil(length / 250) + \"{0}\";\n" +
                    "        readHtml = readHtml.replace(\"{{time}}\", minutes);\n" +
                    "        document.write(readHtml);\n" +
                    "        let currentHeight = document.documentElement.scrollHeight || document.body.scrollHeight;\n" +
                    "        document.documentElement.style.height = `${currentHeight + {1}}px`;\n" +
                    "        if (document.body) document.body.style.height = `${currentHeight + {1}}px`;\n" +
                    "        document.documentElement.scrollTop = 0;\n" +
                    "        document.documentElement.removeChild(iframe)\n" +
                    "    });\n" +
                    "    window.addEventListener('stay.noReadMode', event => {\n" +
                    "        document.documentElement.removeChild(iframe)\n" +
                    "    });\n" +
                    "    //# sourceURL=stay-browser-read-mode.js\n" +
                    "})();\r\n");

            // The arguments follow the {0} unit text, the {1} pixel padding added to the page
            // height and the {2} template. The template's single quotes are escaped because it
            // sits inside '...', and "</script>" is broken up so it cannot end an enclosing script
            // element early.
            builder.append(TemplateUtils.format(readModeExtension,
                    context.getString(R.string.min),
                    String.valueOf(ViewUtils.dpToPx(20)),
                    readModeTemplate.replace("'", "\\'").replace("</script>", "<\\/script>")
            ));
        }

        // Dark-mode settings come from the active web extension's local storage; with no active
        // extension, dark mode stays off.
        WebExtensionContext enableExtension = ExtensionRegistry.getInstance().findActive();
        boolean darkEnable = false;
        if (enableExtension != null) {
            final Map map = enableExtension.storage.local.get(List.of("__stay_toggle_status_", "siteListDisabled", "stay_theme"));
            final String status = (String) map.get("__stay_toggle_status_");
            // Status "on" forces dark mode and "auto" follows the system theme; any other value,
            // including a missing one, leaves it off.
            if ("on".equals(status)) {
                darkEnable = true;
            } else if ("auto".equals(status)) {
                darkEnable = ViewUtils.isDarkMode(context);
            }

            if (darkEnable) {
                // A host found in the disabled list turns dark mode back off for this URL.
                final List disableList = (List) map.get("siteListDisabled");
                // A missing siteListDisabled disables dark mode on no site.
                darkEnable = disableList == null || !disableList.contains(url.getHost());
                if (darkEnable) {
                    Map theme = (Map) map.get("stay_theme");
                    String darkSchemeBackgroundColor = null;
                    String darkSchemeTextColor = null;
                    if (theme != null) {
                        darkSchemeBackgroundColor = (String) theme.get("darkSchemeBackgroundColor");
                        darkSchemeTextColor = (String) theme.get("darkSchemeTextColor");
                    }

                    // A null or empty theme colour falls back to a fixed default. A supplied
                    // colour is escaped because it lands inside a JavaScript template literal.
                    String darkFallbackCss = "(function(){\n" +
                            "    console.log('dark-mode-fallback')\n" +
                            "    const node = document.createElement('style');\n" +
                            "    node.classList.add('darkreader');\n" +
                            "    node.classList.add('darkreader--fallback');\n" +
                            "    node.setAttribute('media', 'screen');\n" +
                            "    node.textContent = `\n" +
                            "        html, body, body :not(iframe):not(div[style^=\"position:absolute;top:0;left:-\"]) {\n" +
                            "                background-color: "+ (TextUtils.isEmpty(darkSchemeBackgroundColor) ? "#181a1b" : escapeTemplateLiteral(darkSchemeBackgroundColor)) +" !important;\n" +
                            "                border-color: #776e62 !important;\n" +
                            "                color: "+ (TextUtils.isEmpty(darkSchemeTextColor) ? "#e8e6e3" : escapeTemplateLiteral(darkSchemeTextColor)) +" !important;\n" +
                            "            }\n" +
                            "        html, body {\n" +
                            "            opacity: 1 !important;\n" +
                            "            transition: none !important;\n" +
                            "        }\n" +
                            "    `;\n" +
                            "    document.head.appendChild(node);\n" +
                            "})();\r\n";
                    // Stored under the full URL, not the host, and never appended to builder.
                    darkCss.put(url.toString(), darkFallbackCss);
                }
            }
        }

        // Reports "webpageDomLoaded" to the native side once the DOM has loaded, but only on pages
        // where window._privateBrowser is set.
        builder.append("            (function(){\n" +
                "                console.log('stay-browser-common.js');\n" +
                "                \n" +
                "//                let currentHeight = document.documentElement.scrollHeight;\n" +
                "//                if (document.body) currentHeight = document.body.scrollHeight;\n" +
                "//                document.documentElement.style.height = `${currentHeight + " + ViewUtils.dpToPx(20) + "}px`;\n" +
                "//                if (document.body) document.body.style.height = `${currentHeight + " + ViewUtils.dpToPx(20) + "}px`;\n" +
                "                 document.addEventListener(\"DOMContentLoaded\", (event) => {\n" +
                "                     if (!window._privateBrowser) {\n" +
                "                        return;\n" +
                "                    }\n" +
                "\n" +
                "                    __capability.native.postEvent(\"webpageDomLoaded\");\n" +
                "                });\n" +
                "                //# sourceURL=stay-browser-common.js\n" +
                "            })();\r\n");

        // Cosmetic selectors become a JavaScript array literal. A trailing comma after the last
        // element is valid JavaScript, so it is not trimmed; if every selector is skipped, the
        // array is still valid and empty.
        final ArrayList<String> cosmeticSelectors = (ArrayList<String>) rs.collectItems();
        StringBuilder selectorsBuilder = new StringBuilder();
        if (cosmeticSelectors.isEmpty()) {
            selectorsBuilder.append("let selectors = [];");
        } else {
            selectorsBuilder.append("let selectors = [");
            for (String selector : cosmeticSelectors) {
                // Selectors using has( or -abp-contains are dropped before they reach the page.
                if (selector.contains("has(") || selector.contains("-abp-contains"))
                    continue;

                if (selector.startsWith("##")) {
                    // String.replace changes every occurrence of "##", not only a leading one.
                    selector = selector.replace("##", "#");
                }
                // Backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled; for example a'b becomes a\'b inside the single-quoted entry.
                selector = selector.replace("\\", "\\\\").replace("'", "\\'");
                selectorsBuilder.append("'" + selector + "',");
            }

            selectorsBuilder.append("];");
        }

        final String selectorsStatement = selectorsBuilder.toString();

        // In the page, each selector is tried through querySelector and any that throw are
        // dropped, so one bad selector cannot invalidate the others. Valid selectors are written
        // 100 per rule: 250 give rules of 100, 100 and 50. Without head or documentElement, the
        // style waits for DOMContentLoaded.
        builder.append("(function(){\n" +
                "    console.log(\"stay-browser-element-hidden\");\n" +
                "    " + selectorsStatement + "\n" +
                "    const valid = [];\n" +
                "    for (const s of selectors) {\n" +
                "        try {\n" +
                "            document.querySelector(s);\n" +
                "            valid.push(s);\n" +
                "        } catch (e) {\n" +
                "            console.warn('[Stay] invalid selector:', s);\n" +
                "        }\n" +
                "    }\n" +
                "    if (!valid.length) return;\n" +
                "    const style = document.createElement('style');\n" +
                "    style.id = 'stay-browser-element-hidden';\n" +
                "    const chunkSize = 100;\n" +
                "    for (let i = 0; i < valid.length; i += chunkSize) {\n" +
                "        const chunk = valid.slice(i, i + chunkSize);\n" +
                "        style.appendChild(\n" +
                "            document.createTextNode(`\n" +
                "                ${chunk.join(',')} {\n" +
                "                    display: none !important;\n" +
                "                }\n" +
                "            `)\n" +
                "        );\n" +
                "    }\n" +
                "   if (document.head || document.documentElement) {\n" +
                "        (document.head || document.documentElement).appendChild(style);\n" +
                "    } else {\n" +
                "       document.addEventListener('DOMContentLoaded', () => {\n" +
                "         if (document.head) {\n" +
                "           document.head.appendChild(style);\n" +
                "         }\n" +
                "       });\n" +
                "    }\n" +
                "    //# sourceURL=stay-browser-element-hidden.js\n" +
                "})();\n");

        // htmlRules are joined into one comma-separated rule and escaped for the backtick template
        // literal below; an empty list leaves the style element's text blank.
        final ArrayList hideSelectors = (ArrayList) rs.htmlRules;
        StringBuilder stringBuilder = new StringBuilder();
        if (!hideSelectors.isEmpty()) {
            for (int i = 0; i < hideSelectors.size(); i++) {
                String selector = (String) hideSelectors.get(i);
                if (!selector.contains("has(") && !selector.contains("-abp-contains")) {
                    // Separator goes before each kept selector so skipped entries leave no stray comma
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(escapeTemplateLiteral(selector));
                }
            }
            stringBuilder.append(" { display: none !important; }");
        }

        builder.append("(function(){\n" +
                "    const node = document.createElement('style');\n" +
                "    node.type = 'text/css';\n" +
                "    node.id = 'stay-browser-generic-element-hidden';\n" +
                "    node.textContent = `\n" +
                "        " + stringBuilder.toString() + "\n" +
                "    `;\n" +
                "    if (document.head) {\n" +
                "        document.head.appendChild(node);\n" +
                "    } else {\n" +
                "       document.addEventListener('DOMContentLoaded', () => {\n" +
                "         if (document.head) {\n" +
                "           document.head.appendChild(node);\n" +
                "         }\n" +
                "       });\n" +
                "    }\n" +
                "})();\r\n");

        builder.append(nodeCaptureScript);

        // Replaces any script cached earlier for the same URL.
        scripts.put(url.toString(), builder.toString());
    }

    /**
     * Escapes a value for a JavaScript template literal. Backslashes go first so later escapes are
     * not doubled, then backticks and "${" so the value cannot end the literal or start an
     * interpolation; for example a`b becomes a\`b.
     */
    private static String escapeTemplateLiteral(String value) {
        return value.replace("\\", "\\\\").replace("`", "\\`").replace("${", "\\${");
    }
}
