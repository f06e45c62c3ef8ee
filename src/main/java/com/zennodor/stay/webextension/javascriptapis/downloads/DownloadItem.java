/*
 * Plain mutable record for one download; Downloads.download fills only id, url, filename and
 * byExtensionId, so the other fields keep Java defaults of null, 0 or false there.
 */
package com.zennodor.stay.webextension.javascriptapis.downloads;

public class DownloadItem {
    public long id;
    public String url;
    public String filename;
    public String mime;
    public String startTime;
    public String endTime;
    public String state;
    public String danger;
    public boolean paused;
    public boolean canResume;
    public String error;
    public long bytesReceived;
    public long totalBytes;
    public boolean exists;
    public long fileSize;
    public String byExtensionId;
    public String byExtensionName;
    public String finalUrl;
    public boolean incognito;
}
