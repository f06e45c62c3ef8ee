// Stand-in for the shrunk CameraX OpenGlRenderer: GL state and the input format it samples.
package effects;

import java.util.concurrent.atomic.AtomicBoolean;

public class EffectRenderer {
    public Object initialized = new AtomicBoolean(false);
    public Object glThread;
    public Object inputFormat = opengl.InputFormat.DEFAULT;
    public Object outputSurface;

    /** Rebuilds the program for the current input format on the given output surface. */
    public void rebuild(Object outputSurface) {
        this.outputSurface = outputSurface;
    }
}
