/*
 * Groups the local, session and sync storage areas and a storage-wide change listener under one
 * "storage" API object for an extension context. Local, session and sync each receive the same
 * ExtensionDatabase handle, while the listener gets only the registry and context. Reload calls
 * first run the base behaviour, then pass the same id to each child in a fixed order: local, sync,
 * session, then onChanged.
 */
package com.zennodor.stay.webextension.javascriptapis.storage;

import app.callbacks.WebViewRegistry;

import app.extension.ExtensionDatabase;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.storage.local.Local;
import com.zennodor.stay.webextension.javascriptapis.storage.onchanged.OnChanged;
import com.zennodor.stay.webextension.javascriptapis.storage.session.Session;
import com.zennodor.stay.webextension.javascriptapis.storage.sync.Sync;

import app.storage.DatabaseProvider;

public class Storage extends JavaScriptAPI {
    public Local local;
    public Session session;
    public Sync sync;
    public OnChanged onChanged;

    public Storage(WebViewRegistry registry, ExtensionContext ec) {
        super(registry, ec);
        // Fetched once per Storage instance and handed to each storage area.
        ExtensionDatabase hub = DatabaseProvider.browserDb();

        local = new Local(hub, registry, ec);
        session = new Session(hub, registry, ec);
        sync = new Sync(hub, registry, ec);
        onChanged = new OnChanged(registry, ec);
    }

    @Override
    public String identifier() {
        return "storage";
    }

    @Override
    public void reloadExtension(String id) {
        super.reloadExtension(id);
        local.reloadExtension(id);
        sync.reloadExtension(id);
        session.reloadExtension(id);
        onChanged.reloadExtension(id);
    }

    @Override
    public void reloadWebView(String uuid) {
        super.reloadWebView(uuid);
        local.reloadWebView(uuid);
        sync.reloadWebView(uuid);
        session.reloadWebView(uuid);
        onChanged.reloadWebView(uuid);
    }
}
