// Stand-in for the shrunk name of camera-video's VideoSpec.
package U;

public class g_2 {
}
