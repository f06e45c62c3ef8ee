// Stand-in for the shrunk name of camera-core's CaptureNode (internal); no members are called.
package e3;

public class m_2 {

    /** The shrunk call DeferredTask kind 26 makes with true. */
    public void S(boolean value) {
    }
}
