/*
 * Media kinds paired with stored integer codes. fromCode maps 1, 2 and 3 to Video, Image and File,
 * and maps any other value, 0 included, to Unknown.
 */
package app.download;

public enum MediaType {
    Unknown(0),
    Video(1),
    Image(2),
    File(3);

    public final int code;

    MediaType(int code) {
        this.code = code;
    }

    public static MediaType fromCode(int code) {
        switch (code) {
            case 1:
                return MediaType.Video;
            case 3:
                return MediaType.File;
            case 2:
                return MediaType.Image;
            default:
                return MediaType.Unknown;
        }
    }
}
