// Stand-in for the shrunk CameraX video SurfaceRequest holder: its stream source (config + listeners).
package camera;

public class SurfaceRequestHolder {
    public final Source source = new Source();

    /** The stream source: its config and its update listeners. */
    public static class Source {
        public Object config = new ConfigValues();
        public final java.util.List listeners = new java.util.ArrayList();

        public void addListener(Object listener) {
            listeners.add(listener);
        }
    }
}
