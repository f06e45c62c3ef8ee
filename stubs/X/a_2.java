// Stand-in for the shrunk name of camera-video's DeviceQuirks: a = the loaded quirks (b = get(quirkClass)).
package X;

public final class a_2 {
    public static final Quirks a = new Quirks();

    private a_2() {
    }

    /** The device's quirks: none apply under the host. */
    public static final class Quirks {
        public Object b(Class<?> quirkClass) {
            return null;
        }
    }
}
