package runnable;

import android.view.View;

import com.zennodor.stay.core.widget.image.AspectRateImageView;
import com.zennodor.stay.core.widget.image.NetworkImageView;

/*
 * Posted by the image views when they have no size yet: loads the url once the view is laid out.
 * 4: AspectRateImageView, 5: NetworkImageView.
 */
public final class ImageRunnable implements Runnable {
    public final View view;
    public final int kind;
    public final String url;

    public ImageRunnable(View view, int kind, String url) {
        this.view = view;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((AspectRateImageView) this.view).loadImage(this.url);
                return;
            default:
                ((NetworkImageView) this.view).loadImage(this.url);
                return;
        }
    }
}
