/*
 * Represents a sync_rules_tag row as a ChangeRecord, adding rule id, rule text and status. It can
 * be built empty or from a row map, and turned back into a map.
 */
package app.rules;

import app.web.ViewUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.compat.ChangeRecord;

public final class RuleTagEntity extends ChangeRecord {
    public String ruleId;
    public String rule;
    public RuleTagStatus status;

    /**
     * A new entity starts with change token 0 and both times set to now. status stays null, so it
     * must be set before toMap is called.
     */
    public RuleTagEntity() {
        changeToken = 0L;
        createTime = new Date();
        updateTime = new Date();
    }

    public RuleTagEntity(Map map) {
        super(map);
        ruleId = (String) map.get("rule_id");
        rule = (String) map.get("rule");
        status = RuleTagStatus.fromValue(ViewUtils.toInteger(map.get("status")).intValue());
    }

    @Override
    public final Map toMap() {
        // Times are written as epoch milliseconds and status as its int value, replacing any same
        // keys from the base map.
        Map objMap = new HashMap(super.toMap());
        objMap.put("create_time", createTime.getTime());
        objMap.put("update_time", updateTime.getTime());
        objMap.put("rule_id", ruleId);
        objMap.put("rule", rule);
        objMap.put("status", status.value);
        return objMap;
    }
}
