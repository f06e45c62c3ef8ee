package app.filter;

import com.zennodor.stay.adblock.AllUrlsRule;

import app.json.TypeHolder;

import java.util.List;

class AllUrlsRuleListType
        extends TypeHolder<List<AllUrlsRule>> {

    public AllUrlsRuleListType() {
    }
}
