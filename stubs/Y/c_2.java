// Stand-in for the statics of camera-video's VideoConfigUtil under its shrunk name: c = resolveVideoMimeInfo.
package Y;

public final class c_2 {
    private c_2() {
    }

    public static a_2 c(U.c_2 mediaSpec, Object encoderProfiles, y.x_2 dynamicRange) {
        return new a_2("video/avc", null);
    }
}
