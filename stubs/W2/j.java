// Stand-in for the shrunk name of WorkManager's WorkGenerationalId (a = workSpecId, b = generation).
package W2;

import java.util.Objects;

public final class j {
    public final String a;
    public final int b;

    public j(String workSpecId, int generation) {
        this.a = workSpecId;
        this.b = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j && ((j) o).b == b && Objects.equals(((j) o).a, a);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + a + ", generation=" + b + ')';
    }

    /** Schedulers.schedule(configuration, workDatabase, schedulers): no WorkManager runs here, so nothing is scheduled. */
    public static void b(Object configuration, Object workDatabase, java.util.List schedulers) {
    }
}
