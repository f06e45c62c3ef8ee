// Stand-in for a shrunk camera-video state value (W.b_2) an observable hands to its observers.
package W;

public class b_2 {
}
