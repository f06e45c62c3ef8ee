// Stand-in for a shrunk multi-role Runnable (j5.j): kind 4 tells a media3 listener an audio track was released.
package j5;

public class j implements Runnable {
    public final int kind;
    public final Object target;

    public j(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
