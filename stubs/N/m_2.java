// Stand-in for the shrunk name of camera-core's DualSurfaceProcessorNode output config (internal): f = the target.
package N;

public class m_2 {
    public int f;
}
