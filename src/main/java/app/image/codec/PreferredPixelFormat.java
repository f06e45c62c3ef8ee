/*
 * Names the two decode pixel formats, ARGB_8888 or RGB_565, and fixes ARGB_8888 as the default
 * choice.
 */
package app.image.codec;

// Enum for specifying the preferred pixel format when decoding.
public enum PreferredPixelFormat {
    // High color quality format that uses up to 4 bytes per pixel.
    PREFER_ARGB_8888,
    // Format that trades color quality for lower memory (2 bytes per pixel).
    PREFER_RGB_565;
    public static final PreferredPixelFormat DEFAULT_FORMAT = PREFER_ARGB_8888;
}
