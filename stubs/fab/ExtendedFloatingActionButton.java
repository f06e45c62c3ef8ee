// Stand-in for Material's ExtendedFloatingActionButton with the shrunk names of its private size fields: G =
// originalWidth, H = originalHeight, z = extendedPaddingStart, A = extendedPaddingEnd. Hands on to the real button.
package fab;

import android.content.Context;
import android.util.AttributeSet;

public class ExtendedFloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {
    public int G = -1;
    public int H = -1;
    public int z;
    public int A;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
        z = getPaddingStart();
        A = getPaddingEnd();
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        z = getPaddingStart();
        A = getPaddingEnd();
    }
}
