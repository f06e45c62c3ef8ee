/*
 * Holds one submitted extension file as a relative path and its text content.
 */
package extension;

/**
 * 文件条目数据类
 */
public final class FileEntry {
    public final String path;
    public final String content;

    public FileEntry(String path, String content) {
        this.path = path;
        this.content = content;
    }
}
