/*
 * Holds one extension's local storage as an in-memory concurrent map, loaded from a database row
 * keyed by the current user id and the extension id, and writes the whole map back after every
 * mutation. Reads are served from memory only. set and remove first build a map from each changed
 * key to an oldValue/newValue pair, persist the entries, and then, only if that map is non-empty,
 * pass it to the nested listener. The listener runs a script built from the changes in each
 * listener's web view. Reloads reach that listener after the base class handles them.
 */
package com.zennodor.stay.webextension.javascriptapis.storage.local;

import app.callbacks.WebViewRegistry;

import app.extension.ExtensionDatabase;
import app.extension.LocalStorageDao;

import android.support.v4.media.CursorUtil;

import account.user.UserSession;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPIListener;

import app.storage.BaseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Local extends JavaScriptAPI {
    public OnChanged onChanged;
    public ConcurrentHashMap<String, Object> entries;
    public LocalStorageDao storageLocalMapper;

    public Local(ExtensionDatabase hub, WebViewRegistry registry, ExtensionContext ec) {
        super(registry, ec);

        this.storageLocalMapper = new LocalStorageDao(hub);
        // A null record means no row exists yet for this user and extension.
        Map<String, Object> dbRecord = this.storageLocalMapper.getEntries(UserSession.getInstance().currentUserId, ec.id);
        if (dbRecord == null) {
            this.entries = new ConcurrentHashMap<>();
            // Creates the row holding the serialized empty map, stamped with the current time for
            // both creation and update.
            this.storageLocalMapper.db.execute("INSERT INTO storage_local2(user_id, uuid, entries_json, create_time, update_time) values(?,?,?,?,?)",
                    new Object[]{UserSession.getInstance().currentUserId,
                            ec.id,
                            BaseDao.json.toJson(this.entries),
                            CursorUtil.currentTime(),
                            CursorUtil.currentTime()});
        } else {
            this.entries = new ConcurrentHashMap<>(dbRecord);
        }

        this.onChanged = new OnChanged(registry, ec);
    }

    @Override
    public String identifier() {
        return "storage.local";
    }

    @Override
    public void reloadExtension(String id) {
        super.reloadExtension(id);
        onChanged.reloadExtension(id);
    }

    @Override
    public void reloadWebView(String uuid) {
        super.reloadWebView(uuid);
        onChanged.reloadWebView(uuid);
    }

    /**
     * Accepts a single String key or a List of keys; any other type, null included, removes
     * nothing but still saves the map. For entries {a:1} and keys ["a","b"], the result is
     * {a:{oldValue:1,newValue:null}}, and b is skipped as absent.
     */
    private Map removeEntries(Object keys) {
        Map changes = new HashMap();
        List<String> theKeys = new ArrayList<>();
        if (keys instanceof String) {
            theKeys.add((String) keys);
        } else if (keys instanceof List) {
            theKeys = (List<String>) keys;
        }

        for (String k : theKeys) {
            Object deletedOne = entries.get(k);
            if (deletedOne == null) {
                continue;
            }
            Map changeItem = new HashMap();
            changeItem.put("oldValue", deletedOne);
            changeItem.put("newValue", null);
            changes.put(k, changeItem);

            entries.remove(k);
        }

        storageLocalMapper.saveEntries(UserSession.getInstance().currentUserId, extensionContext.id, entries);
        return changes;
    }

    /**
     * Records a change only when Objects.equals finds the old and new values differ, so rewriting
     * an equal value is silent. For entries {a:1} and items {a:1,b:2,c:null}, only b yields a
     * record, {oldValue:null,newValue:2}; c was absent and stays absent.
     */
    private Map setEntries(Map items) {
        Map changes = new HashMap();
        Set<String> keys = items.keySet();
        for (String k : keys) {
            Object newValue = items.get(k);
            Object oldValue = entries.get(k);
            if (!Objects.equals(oldValue, newValue)) {
                Map changeItem = new HashMap();
                changeItem.put("oldValue", oldValue);
                changeItem.put("newValue", newValue);
                changes.put(k, changeItem);
            }
            // ConcurrentHashMap rejects null values, so a null value deletes the key instead of
            // storing it.
            if (newValue == null) {
                entries.remove(k);
            } else {
                entries.put(k, newValue);
            }
        }
        storageLocalMapper.saveEntries(UserSession.getInstance().currentUserId, extensionContext.id, entries);
        return changes;
    }

    /**
     * A null argument returns the live entries map itself rather than a copy.
     */
    public Map get(Object keys) {
        if (keys == null) {
            return this.entries;
        }

        Map<String, Object> ret = new HashMap<>();
        if (keys instanceof String) {
            // The String and List forms put null in the result for keys that are missing.
            ret.put((String) keys, entries.get((String) keys));
        } else if (keys instanceof List) {
            List<String> theKeys = (List<String>) keys;
            for (String key : theKeys) {
                ret.put(key, this.entries.get(key));
            }
        } else if (keys instanceof Map) {
            // The Map form supplies defaults: for entries {a:1} and keys {a:0,b:5}, the result is
            // {a:1,b:5}. Any other argument type yields an empty map.
            Map<String, Object> keyWithDefault = (Map<String, Object>) keys;
            Set<String> keyNames = keyWithDefault.keySet();
            for (String i : keyNames) {
                Object value = entries.get(i);
                if (value == null) {
                    value = keyWithDefault.get(i);
                }
                ret.put(i, value);
            }
        }
        return ret;
    }

    /**
     * Always returns true; listeners hear nothing when none of the keys existed.
     */
    public Boolean remove(Object keys) {
        Map changes = this.removeEntries(keys);
        if (changes.size() > 0) {
            onChanged.postChangesMessage(changes);
        }
        return true;
    }

    /**
     * Removing while iterating the concurrent key set throws no ConcurrentModificationException.
     * No change events are posted, and the map is saved even when no key matched.
     */
    public void removeKeysWithPrefix(String prefix) {
        for (String i : entries.keySet()) {
            if (i.startsWith(prefix)) {
                entries.remove(i);
            }
        }
        storageLocalMapper.saveEntries(UserSession.getInstance().currentUserId, extensionContext.id, entries);
    }

    public Boolean set(Map items) {
        Map changes = this.setEntries(items);
        if (changes.size() > 0) {
            onChanged.postChangesMessage(changes);
        }
        return true;
    }

    public static class OnChanged extends JavaScriptAPIListener {
        public OnChanged(WebViewRegistry registry, ExtensionContext ec) {
            super(registry, ec);
        }

        @Override
        public String identifier() {
            return "storage.local.onChanged";
        }

        /**
         * Listeners whose web view can no longer be found are skipped; the script gets the changes
         * but no area name.
         */
        public void postChangesMessage(Map changes) {
            for (JsFunction listener : this.listeners) {
                MyWebView webView = javaNativeContext.findViewByUrl(listener.webViewId);
                if (webView != null) {
                    String js = listener.buildScript(changes);
                    webView.runScript(js, null);
                }
            }
        }
    }
}
