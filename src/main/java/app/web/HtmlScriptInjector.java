/*
 * Inserts an inline script into an HTML string, placing it right after the first opening head tag,
 * or after the first opening html tag inside a new head element, and returns the text unchanged
 * when neither tag is found. The script runs the caller's code first and sets
 * window.__snifferIframe. It then watches the page and tags every iframe that gets a src with a
 * random stayIframe query parameter, and stores the same id in a staytorn-id attribute. Both
 * patterns are case-sensitive, so upper-case tags such as <HEAD> do not match.
 */
package app.web;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for injecting scripts into HTML content.
 */
public abstract class HtmlScriptInjector {

    /**
     * Regex pattern matching the opening <head> tag in an HTML document.
     */
    public static final Pattern headPattern = Pattern.compile("<head(\\s[^>]*)?>");

    /**
     * Regex pattern matching the opening <html> tag in an HTML document.
     */
    public static final Pattern htmlPattern = Pattern.compile("<html(\\s[^>]*)?>");

    /**
     * Injects a script into the provided HTML content.
     *
     * @param html    The HTML content in which to inject the script.
     * @param ext     Script code placed at the start of the injected function.
     * @param sniffer The value assigned to window.__snifferIframe.
     * @return The updated HTML content with the script injected, or the original HTML if no suitable insertion point is found.
     */
    public static String injectScript(String html, String ext, boolean sniffer) {
        // A builder, so the script can be inserted in place at a character offset.
        StringBuilder htmlContent = new StringBuilder(html);

        // Starts empty and gets only the script, or the head wrapper around it, appended before
        // insertion.
        StringBuilder uaOverride = new StringBuilder();

        // ext is pasted into the function body as it is, so it must be valid JavaScript. Setting
        // node.src fires another src attribute mutation, and iframeNodeCheck skips any src that
        // already contains stayIframe=, so each iframe is tagged once. A src of /frame becomes
        // /frame?stayIframe=<id>, and /frame?a=1 becomes /frame?a=1&stayIframe=<id>. When any
        // other element is added, all iframes in the document are checked again, which also finds
        // iframes nested inside the added subtree.
        String script = "<script type=\"text/javascript\">\n" +
                "    (function() {\n" +
                "        console.log(\"stay-browser-script\");\n" +
                "        " + ext + "\n\n" +
                "        window.__snifferIframe = " + (sniffer ? "true" : "false") + ";\n" +
                "        function iframeNodeCheck(node) {\n" +
                "            return node.src && node.src.length > 0 && !node.src.includes('stayIframe=');\n" +
                "        }\n\n" +
                "        const observer = new MutationObserver((mutationsList, observer) => {\n" +
                "            for (let mutation of mutationsList) {\n" +
                "                if (mutation.type === 'childList') {\n" +
                "                    for (let node of mutation.addedNodes) {\n" +
                "                        if (node.nodeType === 1 && node instanceof HTMLElement) {\n\n" +
                "                            if (node.nodeName.toLowerCase() === 'iframe') {\n" +
                "                                if (iframeNodeCheck(node)) {\n" +
                "                                    console.log('iframe detect2',node);\n" +
                "                                    const iframeId = Math.random().toString(36).substr(2, 9);\n" +
                "                                    node.src += (node.src.indexOf('?') === -1 ? '?' : '&') + 'stayIframe=' + iframeId;\n" +
                "                                    node.setAttribute('staytorn-id', iframeId);\n" +
                "                                }\n" +
                "                            }\n" +
                "                            else {\n" +
                "                                let iframeNodes = document.querySelectorAll('iframe');\n" +
                "                                if (iframeNodes){\n" +
                "                                    iframeNodes.forEach(node => {\n" +
                "                                         if (iframeNodeCheck(node)) {\n" +
                "                                            console.log('iframe detect2',node);\n" +
                "                                            const iframeId = Math.random().toString(36).substr(2, 9);\n" +
                "                                            node.src += (node.src.indexOf('?') === -1 ? '?' : '&') + 'stayIframe=' + iframeId;\n" +
                "                                            node.setAttribute('staytorn-id', iframeId);\n" +
                "                                         }\n" +
                "                                    });\n" +
                "                                }\n" +
                "                            }\n" +
                "                        }\n" +
                "                    }\n" +
                "                }\n" +
                "                else if (mutation.type === 'attributes') {\n" +
                "                    const node = mutation.target;\n" +
                "                    if (node.tagName.toLowerCase() === 'iframe'){\n" +
                "                        if (iframeNodeCheck(node)) {\n" +
                "                            const iframeId = Math.random().toString(36).substr(2, 9);\n" +
                "                            node.src += (node.src.indexOf('?') === -1 ? '?' : '&') + 'stayIframe=' + iframeId;\n" +
                "                            node.setAttribute('staytorn-id', iframeId);\n" +
                "                        }\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "        });\n\n" +
                "        const config = { attributes: true, childList: true, subtree: true, attributeFilter: ['src'] };\n" +
                "        observer.observe(document.documentElement, config);\n" +
                "    })();\n" +
                "</script>\n";

        // -1 means no insertion point has been found yet, and both branches below test for it.
        int insertPosition = -1;

        // The optional group needs whitespace after "head", so <header> does not match, while
        // <head lang="en"> does.
        Matcher headMatcher = headPattern.matcher(htmlContent);
        if (headMatcher.find()) {
            // end() is the offset just past the tag's '>', so the script becomes the first thing
            // inside head.
            insertPosition = headMatcher.end();
        }

        if (insertPosition != -1) {
            htmlContent.insert(insertPosition, uaOverride.append(script));
        } else {
            // Reached only when the document has no head tag.
            Matcher htmlMatcher = htmlPattern.matcher(htmlContent);
            if (htmlMatcher.find()) {
                insertPosition = htmlMatcher.end();
            }

            if (insertPosition != -1) {
                // Wraps the script in a new head element so the inserted markup is still placed in
                // a head.
                htmlContent.insert(insertPosition, uaOverride.append("<head>")
                        .append(script).append("</head>"));
            }
        }

        // When neither tag matched, this is the input text unchanged.
        return htmlContent.toString();
    }
}
