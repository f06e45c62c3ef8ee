package com.zennodor.stay.webextension.javascriptapis.scripting;

public class InjectionResult {
    /**
     * The frame ID.
     */
    public Integer frameId;

    /**
     * The document ID.
     */
    public String documentId;

    public Object result;
}
