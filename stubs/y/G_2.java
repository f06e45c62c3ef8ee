// Stand-in for the shrunk name of CameraX's ImageAnalysis use case: J = setAnalyzer, j = getResolutionInfo.
package y;

import java.util.concurrent.Executor;

public class G_2 {
    public final E.w0_2 options;
    public Executor executor;
    public Object analyzer;
    public p1.g_2 resolutionInfo;

    public G_2(E.w0_2 options) {
        this.options = options;
    }

    public void J(Executor executor, Object analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public p1.g_2 j() {
        return resolutionInfo;
    }
}
