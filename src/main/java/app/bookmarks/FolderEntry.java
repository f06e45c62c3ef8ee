/*
 * Flat folder-tree row produced by getFolderTree.
 */
package app.bookmarks;

public final class FolderEntry {
    public int depth;
    public String title;
    public String uuid;
}
