/*
 * Implements the extension storage.local API on an in-memory ConcurrentHashMap per extension,
 * loaded from and written back to a storage_local row keyed by the extension id. set and remove
 * update the map, run the caller's callback script in its web view and notify onChanged listeners
 * with per-key oldValue and newValue records. Database writes are deferred: mutations clear the
 * flushed flag and the row is rewritten on the next web view reload, while removeKeysWithPrefix
 * writes at once. Storage.reloadWebView forwards to Local and its OnChanged so stale listeners are
 * dropped.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;

import extensionstorage.ExtensionDatabase;
import extensionstorage.StorageLocalMapper;

import nativebridge.JavaNativeContext;

import persistence.BaseMapper;
import persistence.Databases;
import persistence.StorageDatabaseProvider;

import time.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Storage extends JavaScriptAPI {

    public Local local;
    public Storage(JavaNativeContext jsBackend, ExtensionContext extensionContext) {
        super(jsBackend, extensionContext);
        ExtensionDatabase database;
        // Database construction is serialized on StorageDatabaseProvider's class lock.
        synchronized (StorageDatabaseProvider.class) {
            database = new ExtensionDatabase(Databases.get());
        }
        local = new Local(database, jsBackend, extensionContext);
    }

    @Override
    public String identifier() {
        return "storage";
    }

    @Override
    public void reloadWebView(String id) {
        super.reloadWebView(id);
        // Local's own reload does not reach OnChanged, so both are called here; Local's reload
        // also flushes pending entries.
        local.reloadWebView(id);
        local.onChanged.reloadWebView(id);
    }

    public static class Local extends JavaScriptAPI {

        public ConcurrentHashMap<String,Object> entries;
        public StorageLocalMapper storageLocalMapper;
        public OnChanged onChanged;
        /**
         * Starts false, so the first web view reload always writes the row; set and remove clear
         * it again.
         */
        public boolean flushed = false;
        public Local(ExtensionDatabase database, JavaNativeContext jsBackend, JavaScriptAPI.ExtensionContext extensionContext) {
            super(jsBackend, extensionContext);

            this.storageLocalMapper = new StorageLocalMapper(database);
            Map storageLocal = this.storageLocalMapper.find(extensionContext.id);
            // The first use for this extension inserts a row holding the serialized empty map, so
            // later UPDATEs by uuid find a row.
            if(storageLocal == null) {
                this.entries = new ConcurrentHashMap<>();
                this.storageLocalMapper.db.execute("INSERT INTO storage_local(uuid, entries_json, create_time, update_time) values(?,?,?,?)",
                        new Object[]{extensionContext.id, BaseMapper.serializer.toJson(this.entries), Clock.now(), Clock.now()});
            } else {
                this.entries = new ConcurrentHashMap<>(storageLocal);
            }

            this.onChanged = new OnChanged(jsBackend, extensionContext);
        }

        @Override
        public String identifier() {
            return "storage.local";
        }

        /**
         * Order: entries are updated first, then the callback script runs in the caller's web
         * view, then onChanged listeners get only the keys whose values changed; the result is
         * always true.
         */
        public Boolean set(Map obj, JsFunction listener) {
            Map changes = setEntries(obj);
            if(listener != null) {
                String message = listener.buildScript();
                MyWebView webView = this.javaNativeContext.getWebView(listener.webViewId);
                if(webView != null) {
                    webView.evaluate(message);
                }
            }
            if(changes.size() > 0) {
                this.onChanged.postChangesMessage(changes);
            }
            return true;
        }

        /**
         * null returns the live entries map itself; a String returns at most that key; a List
         * returns every listed key, with missing ones mapped to null; a Map supplies defaults,
         * e.g. entries {a:1} and argument {a:0,b:5} give {a:1,b:5}; any other type gives an empty
         * map.
         */
        public Map get(Object obj) {
            if(obj == null) {
                return this.entries;
            }
            Map result = new HashMap();
            if(obj instanceof String) {
                Object v = this.entries.get((String)obj);
                if(v != null) {
                    result.put(obj, v);
                }
            } else if(obj instanceof List) {
                List<String> k = (List<String>)obj;
                for(String key: k) {
                    result.put(key, this.entries.get(key));
                }
            } else if(obj instanceof Map) {
                Map<String, Object> entries = (Map<String, Object>)obj;
                for(String key: entries.keySet()) {
                    Object v = this.entries.get(key);
                    if(v == null) {
                        v = entries.get(key);
                    }
                    result.put(key, v);
                }
            }
            return result;
        }

        public Boolean remove(Object obj, JsFunction listener) {
            Map changes = removeEntries(obj);
            if(listener != null) {
                String message = listener.buildScript();
                MyWebView webView = this.javaNativeContext.getWebView(listener.webViewId);
                if(webView != null) {
                    webView.evaluate(message);
                }
            }
            if(changes.size() > 0) {
                this.onChanged.postChangesMessage(changes);
            }
            return true;
        }

        /**
         * UNDEFINED is a fresh object, so a missing key never equals the new value and is reported
         * with oldValue null. Example: entries {a:1} and set {a:1,b:2} give changes only for b,
         * {oldValue:null,newValue:2}, yet both keys are written.
         */
        private Map setEntries(Map obj) {
            Map<String, Object> entries = (Map<String,Object>)obj;
            Map<String, Object> changes = new HashMap<>();

            final Object UNDEFINED = new Object();
            for(String key: entries.keySet()) {
                Object newValue = entries.get(key);
                Object oldValue = this.entries.getOrDefault(key, UNDEFINED);

                if(!oldValue.equals(newValue)) {
                    Map change = new HashMap<>();
                    if(oldValue == UNDEFINED) {
                        oldValue = null;
                    }
                    change.put("oldValue", oldValue);
                    change.put("newValue", newValue);
                    changes.put(key, change);
                }
            }

            this.entries.putAll(entries);
            this.flushed = false;
            return changes;
        }

        /**
         * Accepts one key or a list of keys; any other type removes nothing. Only present keys are
         * removed and reported with newValue null, while flushed is cleared even when nothing
         * changed.
         */
        private Map removeEntries(Object obj) {
            Map<String, Object> changes = new HashMap<>();
            List<String> keys = new ArrayList<>();
            if(obj instanceof String) {
                keys.add((String)obj);
            } else if(obj instanceof List) {
                keys = (List<String>)obj;
            }

            for(String key: keys) {
                Object oldValue = this.entries.get(key);
                if(oldValue != null) {
                    Map change = new HashMap<>();
                    change.put("oldValue", oldValue);
                    change.put("newValue", null);
                    changes.put(key, change);
                    this.entries.remove(key);
                }
            }
            this.flushed = false;
            return changes;
        }

        /**
         * Remove all keys starting with the given prefix.
         */
        public void removeKeysWithPrefix(String prefix) {
            // Writes the row immediately and leaves flushed and onChanged untouched, so listeners
            // hear nothing of these removals.
            for (String key : this.entries.keySet()) {
                if (key.startsWith(prefix)) {
                    this.entries.remove(key);
                }
            }
            this.storageLocalMapper.db.execute("UPDATE storage_local SET entries_json = ?, update_time = ? WHERE uuid = ?",
                    new Object[]{BaseMapper.serializer.toJson(this.entries), Clock.now(), this.extensionContext.id});
        }

        @Override
        public void reloadExtension(String uuid) {
            super.reloadExtension(uuid);
        }

        @Override
        public void reloadWebView(String webViewId) {
            super.reloadWebView(webViewId);
            // Persists pending set and remove changes at most once per dirty period; the row
            // already exists because the constructor inserts it.
            if(!this.flushed) {
                this.storageLocalMapper.db.execute("UPDATE storage_local SET entries_json = ?, update_time = ? WHERE uuid = ?",
                        new Object[]{BaseMapper.serializer.toJson(this.entries), Clock.now(), this.extensionContext.id});
                this.flushed = true;
            }
        }

        public static class OnChanged extends JavaScriptAPI {

            /**
             * Callbacks from every web view; reloadWebView prunes those of a reloaded view.
             */
            List<JsFunction> listeners;
            public OnChanged(JavaNativeContext jsBackend, JavaScriptAPI.ExtensionContext extensionContext) {
                super(jsBackend, extensionContext);
                this.listeners = new ArrayList<>();
            }

            @Override
            public String identifier() {
                return "storage.local.onChanged";
            }

            public void addListener(JsFunction listener) {
                this.listeners.add(listener);
            }

            /**
             * Sends the same changes map to every listener whose web view still exists.
             */
            public void postChangesMessage(Map map) {
                Iterator<JsFunction> iterator = listeners.iterator();
                while(iterator.hasNext()) {
                    JsFunction listener = iterator.next();
                    MyWebView webView = javaNativeContext.getWebView(listener.webViewId);
                    if(webView != null) {
                        webView.evaluate(listener.buildScript(map));
                    }
                }
            }

            @Override
            public void reloadWebView(String webViewId) {
                super.reloadWebView(webViewId);
                // i-- makes the loop re-check the index that the removal shifted the next element
                // into, so adjacent matches are not skipped.
                for(int i = 0; i < listeners.size(); i++) {
                    JsFunction target = listeners.get(i);
                    if(target.webViewId.equals(webViewId)) {
                        listeners.remove(i--);
                    }
                }
            }
        }
    }
}
