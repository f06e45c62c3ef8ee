// Stand-in for the shrunk name of media3's MediaItem as the legacy session turns queue items into descriptions.
package g1;

public class G_2 {
    public final String mediaId;

    public G_2(String mediaId) {
        this.mediaId = mediaId;
    }
}
