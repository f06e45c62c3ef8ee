// Stand-in for Kotlin's internal kotlin.collections.builders.SetBuilder (no public counterpart): its backing map
// builder and the shared empty instance.
package H7;

public final class j {
    public static final j b = new j();
    public final g_2 a = new g_2();
}
