// Stand-in for the shrunk name of camera-core's SessionConfig.Builder (a SessionConfig under construction).
package E;

public class K0_2 extends J0_2 {
}
