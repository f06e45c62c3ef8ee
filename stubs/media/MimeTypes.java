// Stand-in for the humanized name of media3's MimeTypes (media.MimeTypes): normalize = normalizeMimeType.
package media;

public final class MimeTypes {
    private MimeTypes() {
    }

    public static String normalize(String mimeType) {
        return androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
    }
}
