// Stand-in for a shrunk library type (K8.a_2) that names itself: m = its name, used as a message prefix.
package K8;

public interface a_2 {
    String m();
}
