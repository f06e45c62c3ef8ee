// Stand-in for media3 session's internal bitmap loader wrapper: the largest side a loaded bitmap may have.
package app.imaging;

public class BitmapLoader {
    public int maxSize = 1024;
}
