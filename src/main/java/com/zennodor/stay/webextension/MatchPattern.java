/*
 * Compiles one content-script match pattern into a scheme plus host and path regular expressions,
 * then tests URLs against it. The constructor parses the pattern once and sets pass only when the
 * pattern is well-formed; any rejected pattern leaves pass false, and doMatch then answers false
 * for every URL. doMatch splits the URL with java.net.URI, checks the scheme, applies hostExpr to
 * the host and applies pathExpr to what remains after the scheme, host and fragment are removed.
 * The special pattern <all_urls> skips both regexes and checks only the scheme.
 */
package com.zennodor.stay.webextension;

import androidx.annotation.Keep;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class MatchPattern {
    public Pattern hostExpr;
    public Pattern pathExpr;
    /**
     * Scheme with its trailing colon, e.g. "https:" or "*:", or "all_urls" for the catch-all
     * pattern.
     */
    public String protocol;
    public boolean all;
    public boolean pass;
    private List<String> allUrlsValidProtocols;
    private List<String> validProtocols;
    private List<String> wildcardValidProtocols;

    public MatchPattern(String pattern) {
        if (pattern.equals("<all_urls>")) {
            all = true;
            protocol = "all_urls";
            pass = true;
        } else {
            Matcher matcher = REG_PARTS().matcher(pattern);
            if (matcher.find()) {
                if (matcher.groupCount() + 1 < 4) {
                    return;
                }

                protocol = matcher.group(1);
                String host = matcher.group(2);
                if (host == null) {
                    host = "";
                }
                String path = matcher.group(3);

                boolean isValidProtocol =
                        protocol.equals("*:") || getValidProtocols().contains(protocol);

                // REG_HOST allows "*", an empty host, or a slash-free host with an optional
                // leading "*.".
                if (!isValidProtocol || !REG_HOST().matcher(host).find()) {
                    return;
                }
                if (path == null) {
                    return;
                }
                if (path.substring(0, 1).equals("/")) {

                    if (host.length() > 0) {
                        String reg = host.replace(".", "\\.").replace("*", ".*").replace(".*\\.", "(?:.*\\.)?");
                        hostExpr = Pattern.compile("^" + reg + "$");
                    }
                    int len = path.length();
                    StringBuilder reg = new StringBuilder("^(?::\\d+)?");
                    for (int i = 0; i < len; i++) {
                        char ch = path.charAt(i);
                        switch (ch) {
                            case ' ':
                                continue;
                            case '*':
                                reg.append(".*");
                                break;
                            case '$':
                            case '(':
                            case ')':
                            case '+':
                            case '.':
                            case '?':
                            case '[':
                            case '\\':
                            case ']':
                            case '^':
                            case '{':
                            case '|':
                            case '}':
                                reg.append(String.format("\\%C", ch));
                                break;
                            default:
                                reg.append(ch);
                                break;
                        }
                    }
                    pathExpr = Pattern.compile(reg.append("$").toString());
                } else {
                    return;
                }
                // pass is set only after both regexes have compiled; every early return leaves it
                // false.
                this.pass = true;
            } else {
                Pattern r2 = REG_VALIDATE_PROTOCOL();
                Matcher matcher2 = r2.matcher(pattern);
                if (!matcher2.find()) {
                    pattern = "https://" + pattern;
                    REG_PARTS().matcher(pattern);
                }
            }
        }

    }

    public static Pattern REG_HOST() {
        return Pattern.compile("^(?:\\*\\.)?[^\\/]+$|^\\*$|^$");
    }

    public static Pattern REG_PARTS() {
        return Pattern.compile("^([a-z*]+:|\\*:)\\/\\/([^\\/]+)?(\\/.*)$");
    }

    public static Pattern REG_VALIDATE_PROTOCOL() {
        return Pattern.compile("^(http://|https://|\\*://)");
    }

    public static void test() {
        new MatchPattern("<all_urls>");
        new MatchPattern("*://*/*");
        new MatchPattern("*://*.mozilla.org/*");
        new MatchPattern("*://mozilla.org/");
        new MatchPattern("ftp://mozilla.org/");
        new MatchPattern("https://*/path");
        new MatchPattern("https://*/path/");
        new MatchPattern("https://mozilla.org/*");
        new MatchPattern("https://mozilla.org/a/b/c/");
        new MatchPattern("https://mozilla.org/*/b/*/");
        new MatchPattern("file:///blah/*");
    }

    public static Pattern tldRegExp() {
        return Pattern.compile("^([^:]+:\\/\\/[^\\/]+)\\.tld(\\/.*)?$");
    }

    public boolean doMatch(String url) {
        if (!pass) return false;
        try {
            // A malformed URL throws URISyntaxException here and ends in the catch, returning
            // false.
            URI uri = new URI(url);
            String protocol = uri.getScheme();
            if (all) {
                // The catch-all pattern accepts only http, https, ws, wss and ftp URLs, and the
                // regexes are never consulted.
                return getAllUrlsValidProtocols().contains(protocol);
            }
            if (this.protocol.equals("*:")) {
                if (!getWildcardValidProtocols().contains(protocol)) {
                    return false;
                }
            } else {
                // The stored scheme keeps its colon while getScheme() does not, hence the appended
                // ":".
                if (!this.protocol.equals(protocol + ":")) {
                    return false;
                }
            }

            String host = uri.getHost();
            String path = uri.getPath();
            // Opaque URIs such as "mailto:x" have neither host nor path and never match.
            if (host == null && path == null) {
                return false;
            }

            // Working on the raw URL string rather than getPath() keeps the query and the
            // undecoded path text for pathExpr.
            url = url.replace(protocol + "://" + (host != null ? host : ""), "");
            String ref = uri.getFragment();
            if (ref != null && ref.length() > 0) {
                url = url.replace("#" + ref, "");
            }

            // A null host with a non-null hostExpr throws inside matcher and is caught as false.
            boolean hostMatch = hostExpr == null || hostExpr.matcher(host).find();
            boolean pathMatch = pathExpr.matcher(url).find();
            return hostMatch && pathMatch;
        } catch (Exception e) {
            return false;
        }
    }

    public List<String> getAllUrlsValidProtocols() {
        if (allUrlsValidProtocols == null) {
            allUrlsValidProtocols = Arrays.asList("http", "https", "ws", "wss", "ftp");
        }
        return allUrlsValidProtocols;
    }

    /**
     * These entries carry colons because the constructor compares them with regex group 1, which
     * includes the colon; the other two lists are compared with URI schemes, which do not.
     */
    public List<String> getValidProtocols() {
        if (validProtocols == null) {
            validProtocols = Arrays.asList("http:", "https:", "ws:", "wss:", "ftp:", "ftps:", "file:");
        }
        return validProtocols;
    }

    /**
     * Narrower than the explicit list: a "*" scheme never covers ftp, ftps or file.
     */
    public List<String> getWildcardValidProtocols() {
        if (wildcardValidProtocols == null) {
            wildcardValidProtocols = Arrays.asList("http", "https", "ws", "wss");
        }
        return wildcardValidProtocols;
    }
}
