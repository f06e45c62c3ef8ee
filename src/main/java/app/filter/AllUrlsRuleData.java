/*
 * Domain lists and text that saveRules hands to each AllUrlsRule.
 */
package app.filter;

import java.util.ArrayList;

public final class AllUrlsRuleData {

    public ArrayList domains;

    public ArrayList excludedDomains;

    public ArrayList includedDomains;

    public String ruleText;
}
