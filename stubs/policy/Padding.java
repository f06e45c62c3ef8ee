// Stand-in for two library value classes merged by the shrinker: Material's ViewUtils.RelativePadding (left/top/right/bottom
// as start/top/end/bottom) and media3's LoadErrorHandlingPolicy.FallbackOptions (isAvailable = isFallbackAvailable): hands on to it.
package policy;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public class Padding {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public final LoadErrorHandlingPolicy.FallbackOptions options;

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.options = null;
    }

    public Padding(LoadErrorHandlingPolicy.FallbackOptions options) {
        this.options = options;
    }

    /** FallbackOptions.isFallbackAvailable(type) */
    public boolean isAvailable(int type) {
        return options != null && options.isFallbackAvailable(type);
    }
}
