package app.mime;

import java.util.HashMap;

/**
 * File types the downloads need that Android's MimeTypeMap may not know (streams, containers,
 * data-URL payloads): extensionMimeTypes maps a lower-case file extension to its MIME type
 * (creating a file in a document tree), extensionMap a MIME type to the extension a data-URL
 * download's title gets.
 */
public final class MimeTypes {
    public static final HashMap<String, String> extensionMimeTypes = new HashMap<>();
    public static final HashMap<String, String> extensionMap = new HashMap<>();

    static {
        String[][] pairs = {
                {"mp4", "video/mp4"}, {"m4v", "video/x-m4v"}, {"mkv", "video/x-matroska"}, {"webm", "video/webm"},
                {"mov", "video/quicktime"}, {"avi", "video/x-msvideo"}, {"flv", "video/x-flv"}, {"3gp", "video/3gpp"},
                {"ts", "video/mp2t"}, {"m3u8", "application/vnd.apple.mpegurl"},
                {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"aac", "audio/aac"}, {"ogg", "audio/ogg"},
                {"opus", "audio/opus"}, {"wav", "audio/wav"}, {"flac", "audio/flac"},
                {"jpg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"}, {"webp", "image/webp"},
                {"svg", "image/svg+xml"}, {"ico", "image/x-icon"}, {"bmp", "image/bmp"}, {"heic", "image/heic"},
                {"txt", "text/plain"}, {"html", "text/html"}, {"css", "text/css"}, {"js", "text/javascript"},
                {"json", "application/json"}, {"xml", "application/xml"}, {"pdf", "application/pdf"},
                {"zip", "application/zip"}, {"apk", "application/vnd.android.package-archive"},
        };
        for (String[] pair : pairs) {
            extensionMimeTypes.put(pair[0], pair[1]);
            extensionMap.put(pair[1], pair[0]);
        }
        extensionMimeTypes.put("jpeg", "image/jpeg");
        extensionMimeTypes.put("htm", "text/html");
        extensionMap.put("application/x-mpegurl", "m3u8");
        extensionMap.put("audio/x-m4a", "m4a");
        extensionMap.put("audio/mp3", "mp3");
        extensionMap.put("image/jpg", "jpg");
        extensionMap.put("application/javascript", "js");
    }

    private MimeTypes() {
    }
}
