/*
 * Same token pattern, capturing the generic type List<RegexRule> at runtime.
 */
package app.filter;

import com.zennodor.stay.adblock.RegexRule;

import app.type.TypeToken;

import java.util.List;

class RegexRuleListType
        extends TypeToken<List<RegexRule>> {

    public RegexRuleListType() {
    }
}
