// Stand-in for kotlin.internal.jdk7.JDK7PlatformImplementations.ReflectSdkVersion (private in the Kotlin stdlib):
// android.os.Build.VERSION.SDK_INT read by reflection, null off Android.
package platform;

public final class SdkVersionHolder {
    public static final Integer sdkVersion = read();

    private SdkVersionHolder() {
    }

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable unused) {
            return null;
        }
    }
}
