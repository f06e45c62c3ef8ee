// Stand-in for a shrunk camera-video listener (U.v_2) registered on a surface output.
package U;

public class v_2 {
}
