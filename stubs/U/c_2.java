// Stand-in for the shrunk name of camera-video's MediaSpec: a = its video spec.
package U;

public class c_2 {
    public g_2 a = new g_2();
}
