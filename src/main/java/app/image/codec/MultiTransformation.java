/*
 * Chains transformations so each output becomes the next input, and recycles the intermediate
 * results. The cache key, equality and hash all follow the list in order. Because of that, the
 * same transformations in a different order make a different key.
 */
package app.image.codec;

import engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link app.image.codec.Transformation} that applies a sequence of {@link
 * app.image.codec.Transformation}s to a {@link Resource} in the order provided
 * in the constructor.
 *
 */
public final class MultiTransformation implements app.image.codec.Transformation {
    public final List<app.image.codec.Transformation> transformations;

    public MultiTransformation( app.image.codec.Transformation... transformations) {
        // An empty chain is rejected, so transform always runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public void updateDiskCacheKey( MessageDigest md) {
        for ( app.image.codec.Transformation transformation : transformations) {
            transformation.updateDiskCacheKey(md);
        }
    }

    @Override
    public  Resource transform(android.content.Context context,  Resource initial, 
            int outWidth, int outHeight) {
         Resource previous = initial;

        for ( Transformation transformation : transformations) {
             Resource transformed = transformation.transform(context, previous, outWidth, outHeight);
            // Frees the input just replaced unless it is the caller's initial resource or came
            // back unchanged. For example, A to B to C recycles B once C arrives, but never A. A
            // null input skips recycling.
            if (previous != null && !previous.equals(initial) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) obj;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
