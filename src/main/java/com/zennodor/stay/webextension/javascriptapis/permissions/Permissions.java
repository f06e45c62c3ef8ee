/*
 * Answers the permissions API from the manifest alone. getAll merges required and optional API
 * permissions into one list and required and optional host permissions into another, in manifest
 * order with required entries first. contains and request both return true for any input without
 * reading the manifest, and reloadWebView does nothing.
 */
package com.zennodor.stay.webextension.javascriptapis.permissions;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Permissions extends JavaScriptAPI {
    public Permissions(WebViewRegistry browser, ExtensionContext webContext) {
        super(browser, webContext);
    }

    @Override
    public String identifier() {
        return "permissions";
    }

    /**
     * Gets the extension's current set of permissions.
     */
    public Map<String, Object> getAll(Extension$Manifest manifest) {
        List<String> permissions = new ArrayList<>();
        List<String> origins = new ArrayList<>();
        if (manifest.permissions != null) {
            permissions.addAll(Arrays.asList(manifest.permissions));
        }
        if (manifest.hostPermissions != null) {
            origins.addAll(Arrays.asList(manifest.hostPermissions));
        }
        if (manifest.optionalPermissions != null) {
            permissions.addAll(Arrays.asList(manifest.optionalPermissions));
        }
        if (manifest.optionalHostPermissions != null) {
            origins.addAll(Arrays.asList(manifest.optionalHostPermissions));
        }
        // No entries are removed as duplicates: permissions [storage] plus optional [tabs,
        // storage] give [storage, tabs, storage]. A missing array adds nothing, so a manifest
        // without permission fields gives two empty lists.
        Map<String, Object> permissionMap = new HashMap<>();
        permissionMap.put("permissions", permissions);
        permissionMap.put("origins", origins);
        return permissionMap;
    }

    public boolean contains(Extension$Manifest manifest, Map<String, Object> permInfo) {
        return true;
    }

    public boolean request(Extension$Manifest manifest, Map<String, Object> permInfo) {
        return true;
    }

    @Override
    public void reloadWebView(String webViewId) {
    }
}
