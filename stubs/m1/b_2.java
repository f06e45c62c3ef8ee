// Stand-in for a shrunk media3 decoder-counters holder (m1.b_2).
package m1;

public class b_2 {
}
