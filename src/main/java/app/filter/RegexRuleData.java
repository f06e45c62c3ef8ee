/*
 * Regex, domain lists and text that saveRules hands to each RegexRule.
 */
package app.filter;

import java.util.ArrayList;

public final class RegexRuleData {

    public ArrayList domains;

    public ArrayList excludedDomains;

    public ArrayList includedDomains;

    public String pattern;

    public String ruleText;
}
