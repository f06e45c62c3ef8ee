/*
 * Holds one filter rule built from AllUrlsRuleData; whether it blocks a resource or hides elements
 * depends only on whether selector is null.
 */
package com.zennodor.stay.adblock;

import androidx.annotation.Keep;

import app.filter.AllUrlsRuleData;

import app.rules.RuleTagStatus;

import java.util.List;

/**
 * A filter rule that applies to all URLs.
 */
@Keep
public class AllUrlsRule
{
	/**
	 * The transient fields are left out of serialized form; the constructor sets uuid and status
	 * to null.
	 */
	public transient RuleTagStatus status;
	
	public transient String uuid;
	
	public transient String rule;
	
	public List<String> resources;

	public List<String> ifDomains;

	public List<String> unlessDomains;

    // null -> block the resource, otherwise hide the matching elements
    public String selector;


    /**
     * The lists are kept as given, not copied.
     */
    public AllUrlsRule(AllUrlsRuleData data) {
        resources = data.domains;
        ifDomains = data.excludedDomains;
        unlessDomains = data.includedDomains;
        selector = data.ruleText;
        uuid = null;
        status = null;
    }

	/**
	 * isBlockResource and isHiddenElement are exact opposites, since both test only selector.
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
