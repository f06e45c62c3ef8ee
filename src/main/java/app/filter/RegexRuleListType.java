package app.filter;

import com.zennodor.stay.adblock.RegexRule;

import app.json.TypeHolder;

import java.util.List;

class RegexRuleListType
        extends TypeHolder<List<RegexRule>> {

    public RegexRuleListType() {
    }
}
