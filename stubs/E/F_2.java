// Stand-in for a shrunk camera-core value type (E.F_2) carried by an observable's result.
package E;

public class F_2 {
}
