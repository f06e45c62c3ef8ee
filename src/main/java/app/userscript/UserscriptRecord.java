/*
 * Carries one synced script row between SQLite column maps and Java fields. The Map constructor
 * decodes the list columns from JSON, auto_update from 0 or 1, and the times from epoch
 * milliseconds. toMap writes them back the same way on top of the parent's map.
 */
package app.userscript;

import android.support.v4.media.c_2;

import app.compat.ChangeRecord;
import app.storage.BaseDao;
import app.web.JsonListParser;
import app.web.ViewUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserscriptRecord extends ChangeRecord {
	public List blackList;
	public List whiteList;
	public String url;
	public String name;
	public String usId;
	public Boolean autoUpdate;
	public String overrideRunAt;
	public Integer overrideNoFrames;
	public String overrideUpdateUrl;
	public String overrideInjectInto;
	public String content;

	/**
	 * Defaults for a new record: change token 0, both timestamps set to now, and empty content.
	 */
	public UserscriptRecord() {
		this.changeToken = 0L;
		this.createTime = new Date();
		this.updateTime = new Date();
		this.content = "";
	}

	public UserscriptRecord(Map map) {
		super(map);
		this.blackList = JsonListParser.parseStringList((String) map.get("black_list_json"));
		this.whiteList = JsonListParser.parseStringList((String) map.get("white_list_json"));
		this.url = (String) map.get("url");
		this.name = (String) map.get("name");
		this.usId = (String) map.get("us_id");
		// Any auto_update value other than 1 reads as false.
		this.autoUpdate = Boolean.valueOf(c_2.e("auto_update", map) == 1);
		this.overrideRunAt = ViewUtils.toStringOrEmpty(map.get("override_run_at"));
		// A missing override_no_frames column becomes -1.
		this.overrideNoFrames = map.get("override_no_frames") != null ? Integer.valueOf(c_2.e("override_no_frames", map)) : -1;
		this.overrideUpdateUrl = ViewUtils.toStringOrEmpty(map.get("override_update_url"));
		this.overrideInjectInto = ViewUtils.toStringOrEmpty(map.get("override_inject_into"));
		this.content = ViewUtils.toStringOrEmpty((String) map.get("content"));
		// Missing timestamps default to the current time rather than the epoch.
		if (map.get("create_time") != null) {
			this.createTime = new Date(c_2.g("create_time", map));
		} else {
			this.createTime = new Date();
		}
		if (map.get("update_time") != null) {
			this.updateTime = new Date(c_2.g("update_time", map));
		} else {
			this.updateTime = new Date();
		}
	}

	@Override
	public final Map toMap() {
		Map map = super.toMap();
		// Copies the parent's map, so the puts below never touch the map returned by super.toMap.
		HashMap hashMap = new HashMap(map);
		hashMap.put("create_time", Long.valueOf(this.createTime.getTime()));
		hashMap.put("update_time", Long.valueOf(this.updateTime.getTime()));
		hashMap.put("black_list_json", BaseDao.gson.toJson(this.blackList));
		hashMap.put("white_list_json", BaseDao.gson.toJson(this.whiteList));
		hashMap.put("url", this.url);
		hashMap.put("name", this.name);
		hashMap.put("us_id", this.usId);
		// autoUpdate is written as 1 for true and 0 for false, matching the Map constructor's
		// check.
		hashMap.put("auto_update", true != this.autoUpdate.booleanValue() ? 0 : 1);
		hashMap.put("override_run_at", this.overrideRunAt);
		hashMap.put("override_no_frames", this.overrideNoFrames);
		hashMap.put("override_update_url", this.overrideUpdateUrl);
		hashMap.put("override_inject_into", this.overrideInjectInto);
		hashMap.put("content", this.content);
		return hashMap;
	}
}
