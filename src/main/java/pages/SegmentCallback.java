package pages;

import java.util.LinkedList;

/**
 * Keeps the mini-app pages opened from app entries, oldest first: each launch appends a
 * SyncUserScriptDao record (title, url, activity class) before the page's activity starts.
 */
public class SegmentCallback {
    public final LinkedList<SyncUserScriptDao> openedPages = new LinkedList<>();
}
