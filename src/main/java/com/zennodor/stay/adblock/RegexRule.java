/*
 * Holds one regex-based filter rule built from RegexRuleData; a null selector makes it block the
 * matching resource, any other value makes it hide elements.
 */
package com.zennodor.stay.adblock;

import androidx.annotation.Keep;

import app.filter.RegexRuleData;

import app.rules.RuleTagStatus;

import java.util.List;

@Keep
public class RegexRule
{
	/**
	 * The transient status and uuid are left out of serialized form and start as null.
	 */
	public transient RuleTagStatus status;
	
	public transient String uuid;
	
	public String regex;
	
	public List<String> resources;

	public List<String> ifDomains;

	public List<String> unlessDomains;

	// null -> block the resource, otherwise hide the matching elements
    public String selector;

    /**
     * The pattern and lists are kept as given from data, not copied.
     */
    public RegexRule(RegexRuleData data) {
       this.regex =data.pattern;
        resources = data.domains;
        ifDomains = data.excludedDomains;
        unlessDomains = data.includedDomains;
        selector = data.ruleText;
        uuid = null;
        status = null;
    }


	/**
	 * This and isHiddenElement always return opposite values.
	 */
	public boolean isBlockResource()
	{
		return selector == null;
	}

	public boolean isHiddenElement()
	{
		return selector != null;
	}
}
