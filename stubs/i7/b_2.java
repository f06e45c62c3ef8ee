// Stand-in for the shrunk analyzer wrapper of the camera-scan library's BaseCameraScan.
package i7;

public class b_2 {
    public final c_2 scan;

    public b_2(c_2 scan) {
        this.scan = scan;
    }
}
