// Stand-in for kotlin.internal.PlatformImplementations.ReflectThrowable (private in the Kotlin stdlib):
// the cached Throwable.addSuppressed(Throwable) method, null where the platform has none.
package reflection;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final Method addSuppressedMethod = find();

    private ReflectionCache() {
    }

    private static Method find() {
        for (Method method : Throwable.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals("addSuppressed") && types.length == 1 && types[0] == Throwable.class) {
                return method;
            }
        }
        return null;
    }
}
