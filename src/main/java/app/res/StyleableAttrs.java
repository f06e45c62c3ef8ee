package app.res;

import com.zennodor.stay.R;

/**
 * Attribute arrays the custom widgets pass to obtainStyledAttributes, under the names their code
 * uses; the arrays are declared in res/values/attrs_w3b.xml in the index order the widgets read.
 */
public final class StyleableAttrs {
    public static final int[] circleView = R.styleable.STCircleView;
    public static final int[] shadowLayout = R.styleable.ShadowLayout;
    public static final int[] snappingRecyclerView = R.styleable.SnappingRecyclerView;

    private StyleableAttrs() {
    }
}
