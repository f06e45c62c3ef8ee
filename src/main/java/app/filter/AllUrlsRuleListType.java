/*
 * Subclasses the type token so List<AllUrlsRule> is kept as a generic type at runtime.
 */
package app.filter;

import com.zennodor.stay.adblock.AllUrlsRule;

import app.type.TypeToken;

import java.util.List;

class AllUrlsRuleListType
        extends TypeToken<List<AllUrlsRule>> {

    public AllUrlsRuleListType() {
    }
}
