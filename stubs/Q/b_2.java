// Stand-in for the shrunk name of CameraX's ResolutionSelector (aspect ratio strategy, resolution strategy, filter).
package Q;

public class b_2 {
    public final a_2 aspectRatioStrategy;
    public final c_2 resolutionStrategy;
    public final Object resolutionFilter;

    public b_2(a_2 aspectRatioStrategy, c_2 resolutionStrategy, Object resolutionFilter) {
        this.aspectRatioStrategy = aspectRatioStrategy;
        this.resolutionStrategy = resolutionStrategy;
        this.resolutionFilter = resolutionFilter;
    }
}
