// Stand-in for a shrinker-merged library class with several roles, told apart by the int of its constructor
// (e.g. 2 in http.server.ClientHandler, 17 in download.SampleWindow); the media-session role (see
// app.task3.MediaSessionHolder) holds its owner.
package app.adapter2;

public class BoundedBuffer {
    public final int kind;
    public Object owner;

    public BoundedBuffer() {
        this(0);
    }

    public BoundedBuffer(int kind) {
        this.kind = kind;
    }
}
