// Stand-in for a shrunk internal of Guava's AbstractFuture (no public counterpart), named by the
// abstract AtomicHelper members merged into DatabaseProvider.
package g3;

public class c_2 {
}
