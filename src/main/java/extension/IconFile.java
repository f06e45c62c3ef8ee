/*
 * Pairs a generated icon's relative path with its encoded PNG bytes.
 */
package extension;

/**
 * 图标文件数据类
 */
public final class IconFile {
    public final String name;
    public final byte[] data;

    public IconFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
