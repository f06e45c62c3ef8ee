// Stand-in for the shrunk name of WorkManager's WorkSpec (work-runtime is not on the class path): id and constraints met.
package e3;

public class o_2 {
    public final String id;
    public boolean constraintsMet = true;

    public o_2(String id) {
        this.id = id;
    }
}
