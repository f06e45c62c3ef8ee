/*
 * Parsed form of one filter-list line, built by SyncService.parseRule. FilterUpdateTask fills the
 * offsets and rawText, and saveRules sorts the rule by ruleType and regex. Only domains, ruleText
 * and rawText are non-transient, so default Gson output keeps just those.
 */
package app.filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilterRule {

    public ArrayList domains;

    public transient ArrayList excludedDomains;

    public transient ArrayList includedDomains;

    public transient boolean isComment;

    public transient boolean isHtmlRule;

    public transient int lineLength;

    public transient HashMap options;

    public transient String regex;

    public String ruleText;

    public String rawText;

    public transient int ruleType;

    public transient boolean unsupported;

    public transient ArrayList tokens;

    public transient Integer startOffset;

    public transient Integer endOffset;

    // Byte offset and byte length of the rule within the filter's concatenated rule text.
    public final String rangeText() {
        // Null offsets print as "null". Example: start 5 and length 3 give "5,3".
        return String.valueOf(this.startOffset) + "," + String.valueOf(this.endOffset);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
