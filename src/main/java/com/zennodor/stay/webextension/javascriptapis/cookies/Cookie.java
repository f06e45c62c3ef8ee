/*
 * Data shape for one cookie as returned by the cookies API, with a nested partition key; Cookies
 * fills only some fields and leaves the rest at their defaults.
 */
package com.zennodor.stay.webextension.javascriptapis.cookies;

public class Cookie {
    public static class CookiePartitionKey {
        public boolean hasCrossSiteAncestor;
        public String topLevelSite;
    }

    public String domain;
    public Double expirationDate;
    public boolean hostOnly;
    public boolean httpOnly;
    public String name;
    public CookiePartitionKey partitionKey;
    public String path;
    public String sameSite;
    public boolean secure;
    public boolean session;
    public String storeId;
    public String value;
}
