/*
 * Exposes the commands API; getAll returns the list its caller passes in unchanged, so the
 * commands come from the caller rather than from state kept here.
 */
package com.zennodor.stay.webextension.javascriptapis.commands;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;

import java.util.List;

public class Commands extends JavaScriptAPI {
    public Commands(WebViewRegistry registry, ExtensionContext javaNativeContext) {
        super(registry, javaNativeContext);
    }

    public List<Command> getAll(List<Command> commands) {
        return commands;
    }

    @Override
    public String identifier() {
        return "commands";
    }
}
