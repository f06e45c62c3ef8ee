package app.sync;

import app.filter.FilterRule;

import filter2.RequestType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser of one line of an Adblock Plus style filter list into a {@link FilterRule}, in the shape the
 * rule manager stores and matches:
 * <ul>
 * <li>{@code domains}: the request-type codes of the rule's options ({@link RequestType#value}),
 * a leading "~" when negated ("20" = third-party only, "~20" = first-party only);</li>
 * <li>{@code excludedDomains}: the domains the rule applies on (domain=a.com, a.com##sel);
 * {@code includedDomains}: the domains it does not apply on (~a.com);</li>
 * <li>{@code ruleText}: the CSS selector of an element-hiding rule (null for a blocking rule);</li>
 * <li>{@code ruleType} 1: a rule for all URLs (no URL pattern); {@code regex}: a /regex/ URL
 * pattern; otherwise {@code tokens} holds the URL pattern for the rule trie ("||" written as "://");</li>
 * <li>{@code options}: set only on comment lines ("! Key: value" headers, key -> value);</li>
 * <li>{@code unsupported}: exception rules, scriptlets, extended CSS, HTML filters and
 * unknown options.</li>
 * </ul>
 * Returns null for blank lines.
 */
public final class SyncService {

    private static final Pattern HEADER = Pattern.compile("^!\\s*([A-Za-z][A-Za-z ]*?)\\s*:\\s*(.*)$");

    private static final HashMap<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("script", RequestType.Script.value);
        TYPES.put("image", RequestType.Image.value);
        TYPES.put("stylesheet", RequestType.Stylesheet.value);
        TYPES.put("css", RequestType.Stylesheet.value);
        TYPES.put("object", RequestType.Object.value);
        TYPES.put("object-subrequest", RequestType.Object.value);
        TYPES.put("xmlhttprequest", RequestType.XmlHttpRequest.value);
        TYPES.put("xhr", RequestType.XmlHttpRequest.value);
        TYPES.put("subdocument", RequestType.SubDocument.value);
        TYPES.put("frame", RequestType.SubDocument.value);
        TYPES.put("ping", RequestType.Ping.value);
        TYPES.put("websocket", RequestType.WebSocket.value);
        TYPES.put("webrtc", RequestType.WebRTC.value);
        TYPES.put("document", RequestType.Document.value);
        TYPES.put("doc", RequestType.Document.value);
        TYPES.put("elemhide", RequestType.ElemHide.value);
        TYPES.put("ehide", RequestType.ElemHide.value);
        TYPES.put("generichide", RequestType.GenericHide.value);
        TYPES.put("ghide", RequestType.GenericHide.value);
        TYPES.put("genericblock", RequestType.GenericBlock.value);
        TYPES.put("popup", RequestType.Popup.value);
        TYPES.put("font", RequestType.Font.value);
        TYPES.put("media", RequestType.Media.value);
        TYPES.put("other", RequestType.Other.value);
        TYPES.put("match-case", RequestType.MatchCase.value);
        TYPES.put("third-party", RequestType.ThirdParty.value);
        TYPES.put("3p", RequestType.ThirdParty.value);
    }

    private SyncService() {
    }

    public static FilterRule parseRule(String line) {
        if (line == null) {
            return null;
        }
        String text = line.trim();
        if (text.isEmpty()) {
            return null;
        }
        FilterRule rule = new FilterRule();
        rule.lineLength = text.length();
        rule.tokens = new ArrayList();

        // Comments and list headers carry metadata only.
        if (text.startsWith("!") || (text.startsWith("[") && text.endsWith("]"))) {
            rule.isComment = true;
            rule.options = new HashMap();
            Matcher header = HEADER.matcher(text);
            if (header.find()) {
                rule.options.put(header.group(1).trim(), header.group(2).trim());
            }
            return rule;
        }

        // Cosmetic (element hiding) rules: "domains##selector".
        int hide = text.indexOf("##");
        int marker = text.indexOf('#');
        if (hide >= 0 && hide == marker) {
            String selector = text.substring(hide + 2).trim();
            if (selector.isEmpty()) {
                rule.unsupported = true;
                return rule;
            }
            rule.ruleText = selector;
            String domainList = text.substring(0, hide);
            if (domainList.startsWith("||")) {
                // a tagged element ("||host/path##selector") is hidden on pages under that address
                rule.tokens.add(new StringBuilder("://").append(domainList.substring(2)));
                return rule;
            }
            rule.ruleType = 1;
            if (!domainList.isEmpty() && !addDomains(rule, domainList.split(","))) {
                rule.unsupported = true;
            }
            return rule;
        }
        if (marker >= 0 && (text.contains("#@#") || text.contains("#?#") || text.contains("#$#")
                || text.contains("#%#") || text.contains("#@$#") || text.contains("#@?#"))) {
            // exceptions, extended CSS, CSS injection and scriptlets are not handled
            rule.unsupported = true;
            return rule;
        }
        if (text.contains("$$") || text.contains("$@$")) {
            rule.isHtmlRule = true;
            rule.unsupported = true;
            return rule;
        }
        if (text.startsWith("@@")) {
            // allow-list rules are not handled by the matcher
            rule.unsupported = true;
            return rule;
        }

        // Network rules: "pattern$option,option".
        String pattern = text;
        String optionText = null;
        int dollar = text.lastIndexOf('$');
        if (dollar >= 0 && !(text.startsWith("/") && text.endsWith("/"))) {
            pattern = text.substring(0, dollar);
            optionText = text.substring(dollar + 1);
        }
        if (optionText != null && !optionText.isEmpty()) {
            ArrayList<String> types = new ArrayList<>();
            for (String raw : optionText.split(",")) {
                String option = raw.trim().toLowerCase(Locale.ROOT);
                if (option.isEmpty()) {
                    continue;
                }
                if (option.startsWith("domain=")) {
                    if (!addDomains(rule, option.substring(7).split("\\|"))) {
                        rule.unsupported = true;
                    }
                    continue;
                }
                boolean negated = option.startsWith("~");
                String name = negated ? option.substring(1) : option;
                if (name.equals("first-party") || name.equals("1p")) {
                    name = "third-party";
                    negated = !negated;
                }
                String code = TYPES.get(name);
                if (code == null) {
                    // redirect=, csp=, removeparam= and other modifiers are not handled
                    rule.unsupported = true;
                    continue;
                }
                types.add(negated ? "~" + code : code);
            }
            if (!types.isEmpty()) {
                rule.domains = new ArrayList(types);
            }
        }

        if (pattern.length() > 2 && pattern.startsWith("/") && pattern.endsWith("/")) {
            String regex = pattern.substring(1, pattern.length() - 1);
            try {
                Pattern.compile(regex);
                rule.regex = regex;
            } catch (Exception e) {
                rule.unsupported = true;
            }
            return rule;
        }
        String trimmed = pattern;
        while (trimmed.startsWith("*")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("*")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        if (trimmed.isEmpty() || trimmed.equals("|") || trimmed.equals("||")) {
            rule.ruleType = 1;
            return rule;
        }
        if (pattern.startsWith("||")) {
            // the host or a subdomain of it: the trie reads a leading "://" as the start of the
            // scheme-less URL
            rule.tokens.add(new StringBuilder("://").append(pattern.substring(2)));
            rule.tokens.add(new StringBuilder("*.").append(pattern.substring(2)));
            return rule;
        }
        rule.tokens.add(new StringBuilder(pattern));
        return rule;
    }

    // domain lists: "a.com,~b.com" or "a.com|~b.com"; false when nothing usable was found
    private static boolean addDomains(FilterRule rule, String[] list) {
        boolean found = false;
        for (String raw : list) {
            String domain = raw.trim().toLowerCase(Locale.ROOT);
            if (domain.isEmpty()) {
                continue;
            }
            if (domain.startsWith("~")) {
                domain = domain.substring(1);
                if (domain.isEmpty()) {
                    continue;
                }
                if (rule.includedDomains == null) {
                    rule.includedDomains = new ArrayList();
                }
                rule.includedDomains.add(domain);
            } else {
                if (rule.excludedDomains == null) {
                    rule.excludedDomains = new ArrayList();
                }
                rule.excludedDomains.add(domain);
            }
            found = true;
        }
        return found;
    }
}
