// Stand-in for the shrunk name of camera-video's VideoMimeInfo: a = mimeType, c = the compatible video profile.
package Y;

public class a_2 {
    public String a;
    public E.k_2 c;

    public a_2(String mimeType, E.k_2 profile) {
        this.a = mimeType;
        this.c = profile;
    }
}
