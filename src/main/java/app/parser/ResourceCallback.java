package app.parser;

import app.userscript.CodeRecord;

/**
 * Told about each @require/@resource of a user script while its resources are fetched
 * (PortMessageTask kind 7): once before the fetch and once after the row is stored;
 * isLast is true for the last resource of the list.
 */
public interface ResourceCallback {
    void onResource(CodeRecord resource, boolean isLast);
}
