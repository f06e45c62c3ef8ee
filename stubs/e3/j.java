// Stand-in for a shrunk WorkManager id holder: a is the work spec id.
package e3;

public class j {
    public final String a;

    public j(String workSpecId) {
        this.a = workSpecId;
    }
}
