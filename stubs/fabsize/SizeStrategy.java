// Stand-in for Material's package-private ExtendedFloatingActionButton.Size (fabsize.SizeStrategy): the same five members.
package fabsize;

import android.view.ViewGroup;

public interface SizeStrategy {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
