/*
 * Tests MatchPattern.doMatch against host wildcards, exact paths, the "<all_urls>" keyword and a
 * pattern without a path.
 */
package com.zennodor.stay.webextension;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Content-script match patterns decide on which pages an extension's scripts run. */
public class MatchPatternTest {
    @Test
    public void subdomainWildcardMatchesHostAndItsSubdomainsOnly() {
        MatchPattern p = new MatchPattern("*://*.mozilla.org/*");
        assertTrue(p.doMatch("https://mozilla.org/"));
        assertTrue(p.doMatch("http://developer.mozilla.org/docs?q=1#top"));
        // A host that only begins with mozilla.org must not match the subdomain wildcard.
        assertFalse(p.doMatch("https://mozilla.org.evil.com/"));
        assertFalse(p.doMatch("ftp://mozilla.org/"));
    }

    @Test
    public void pathIsAnchoredAtItsEnd() {
        MatchPattern p = new MatchPattern("https://mozilla.org/a/*/c/");
        assertTrue(p.doMatch("https://mozilla.org/a/b/c/"));
        // An extra path segment after the pattern's final slash fails.
        assertFalse(p.doMatch("https://mozilla.org/a/b/c/d"));
        assertFalse(p.doMatch("http://mozilla.org/a/b/c/"));
    }

    @Test
    public void allUrlsCoversWebSchemesAndMalformedPatternsMatchNothing() {
        MatchPattern all = new MatchPattern("<all_urls>");
        assertTrue(all.doMatch("wss://example.org/socket"));
        assertFalse(all.doMatch("file:///sdcard/a.html"));
        // No path after the host makes the pattern invalid, so pass is false.
        MatchPattern bad = new MatchPattern("https://mozilla.org");
        assertFalse(bad.pass);
        assertFalse(bad.doMatch("https://mozilla.org/"));
    }
}
