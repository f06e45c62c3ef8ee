// Stand-in for the shrunk Glide ImageViewTarget as the pasted Glide transitions (a4.*) see it: the target's ImageView.
package Z3;

import android.widget.ImageView;

public class ImageTarget {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }
}
