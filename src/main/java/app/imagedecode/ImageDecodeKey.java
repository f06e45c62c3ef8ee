/*
 * Equality first requires another ImageDecodeKey, then defers to the n_2 comparison.
 */
package app.imagedecode;

import com.bumptech.glide.TransitionOptions;

public final class ImageDecodeKey extends TransitionOptions {
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ImageDecodeKey)) {
            return false;
        }
        return super.equals(o);
    }
}
