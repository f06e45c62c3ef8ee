// Stand-in for a shrunk CameraX effect host (SurfaceProcessor node): its renderer.
package effects;

public class EffectHost {
    public EffectRenderer renderer = new EffectRenderer();
}
