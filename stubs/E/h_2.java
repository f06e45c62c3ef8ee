// Stand-in for the shrunk name of CameraX's Config.Option (a named config key).
package E;

public final class h_2 {
    public final String id;

    public h_2(String id) {
        this.id = id;
    }
}
