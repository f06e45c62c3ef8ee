package styleable;

import com.zennodor.stay.R;

/**
 * Attribute arrays that RoundAspectRateImageView passes to obtainStyledAttributes, under the names its
 * code uses; declared in res/values/attrs_g1.xml (index 0: aspect rate; index 0: corner radius).
 */
public final class AspectStyleable {
    public static final int[] aspectRateAttrs = R.styleable.AspectRateImageView;
    public static final int[] radiusAttrs = R.styleable.RoundAspectRateImageView;

    private AspectStyleable() {
    }
}
