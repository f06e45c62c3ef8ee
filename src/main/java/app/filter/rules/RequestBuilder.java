/*
 * The result of one RuleManager.matchRules call: the trie-matched rules, the all-URL rules and the
 * regex rules that apply to a request. resolveType tells whether the request is to be blocked
 * (any type but Undefined) and reports the blocking rule's text; collectItems gives the element
 * hiding selectors of the matched rules.
 */
package app.filter.rules;

import android.webkit.WebResourceRequest;

import app.filter.FilterRule;

import com.zennodor.stay.adblock.AllUrlsRule;
import com.zennodor.stay.adblock.RegexRule;

import filter2.RequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RequestBuilder {
    public final int kind;
    public boolean flag;
    public ArrayList<FilterRule> matchedRules = new ArrayList<>();
    public ArrayList elementRules = new ArrayList<>();
    public ArrayList htmlRules = new ArrayList<>();
    public List<AllUrlsRule> urlRules = new ArrayList<>();
    public List<RegexRule> regexRules = new ArrayList<>();

    public RequestBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    // Guesses the resource type of a request from the main-document flag, the Accept header and
    // the file extension of the URL.
    public static RequestType typeOf(WebResourceRequest request, boolean mainDocument) {
        if (mainDocument) {
            return RequestType.Document;
        }
        String accept = null;
        Map<String, String> headers = request.getRequestHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if ("accept".equalsIgnoreCase(e.getKey())) {
                    accept = e.getValue();
                }
            }
        }
        String path = request.getUrl().getPath();
        path = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (accept != null && accept.startsWith("text/css") || path.endsWith(".css")) {
            return RequestType.Stylesheet;
        }
        if (accept != null && accept.startsWith("image/") || path.matches(".*\\.(png|jpe?g|gif|webp|svg|ico|bmp|avif)$")) {
            return RequestType.Image;
        }
        if (path.endsWith(".js") || path.endsWith(".mjs")) {
            return RequestType.Script;
        }
        if (path.matches(".*\\.(woff2?|ttf|otf|eot)$")) {
            return RequestType.Font;
        }
        if (path.matches(".*\\.(mp4|webm|m3u8|ts|mp3|m4a|ogg|wav)$")) {
            return RequestType.Media;
        }
        if (accept != null && accept.startsWith("text/html")) {
            return request.isForMainFrame() ? RequestType.Document : RequestType.SubDocument;
        }
        if (accept != null && accept.startsWith("text/plain")) {
            return RequestType.PlainText;
        }
        return RequestType.Other;
    }

    // A rule without type codes applies to every type; with codes, the request type must be one
    // of them and not excluded with "~".
    private static boolean appliesTo(List types, RequestType type) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        boolean positive = false;
        for (Object o : types) {
            String code = String.valueOf(o);
            if (code.equals("~" + type.value)) {
                return false;
            }
            // "20" (third party) is checked by RuleManager, not here.
            if (!code.startsWith("~") && !code.equals(RequestType.ThirdParty.value)) {
                positive = true;
                if (code.equals(type.value)) {
                    return true;
                }
            }
        }
        return !positive;
    }

    /**
     * Returns Undefined when the request may load, else the type it was blocked as; the blocking
     * rule's text goes into matchResult.a. With force set nothing is blocked. thirdParty is the
     * flag matchRules set (its "20" options are already applied there).
     */
    public RequestType resolveType(WebResourceRequest request, boolean force, boolean thirdParty,
                                   com.google.gson.internal.e_2 matchResult) {
        if (force) {
            return RequestType.Undefined;
        }
        RequestType type = typeOf(request, request.isForMainFrame());
        for (FilterRule rule : matchedRules) {
            if (rule.ruleText == null && appliesTo(rule.domains, type)) {
                matchResult.a = rule.rawText;
                return type;
            }
        }
        for (AllUrlsRule rule : urlRules) {
            if (rule.isBlockResource() && appliesTo(rule.resources, type)) {
                matchResult.a = rule.rule != null ? rule.rule : "*";
                return type;
            }
        }
        for (RegexRule rule : regexRules) {
            if (rule.isBlockResource() && appliesTo(rule.resources, type)) {
                matchResult.a = rule.regex;
                return type;
            }
        }
        return RequestType.Undefined;
    }

    // The element hiding selectors of all matched rules, in match order, without repeats.
    public ArrayList collectItems() {
        ArrayList<String> items = new ArrayList<>();
        for (FilterRule rule : matchedRules) {
            if (rule.ruleText != null && !items.contains(rule.ruleText)) {
                items.add(rule.ruleText);
            }
        }
        for (AllUrlsRule rule : urlRules) {
            if (rule.selector != null && !items.contains(rule.selector)) {
                items.add(rule.selector);
            }
        }
        for (RegexRule rule : regexRules) {
            if (rule.selector != null && !items.contains(rule.selector)) {
                items.add(rule.selector);
            }
        }
        elementRules = new ArrayList(items);
        return items;
    }
}
