// Stand-in for the shrunk name of WorkManager's StartStopToken (a = the work's generational id).
package W2;

public final class k_2 {
    public final j a;

    public k_2(j id) {
        this.a = id;
    }
}
