/*
 * Message payload for ExtensionHandler: target context, api identifier, method name and serialized
 * arguments.
 */
package com.zennodor.stay.webextension;

/**
 * Bridge call content
 */
public final class ApiCall {
    public WebExtensionContext apis;
    public String apiName;
    public String methodName;
    public String[] args;
}
