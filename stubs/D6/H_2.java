// Stand-in for the shrunk name of Guava's SettableFuture (its set/setException under the shrunk names of D6.p_2).
package D6;

public final class H_2 extends p_2 {
}
