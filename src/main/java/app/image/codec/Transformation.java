package app.image.codec;

import engine.Resource;

/**
 * An interface for defining an operation that can be performed on a {@link Resource}.
 *
 */
public  interface  Transformation extends app.image.codec.CacheKey {

/**
     * Apply any defined transformation on the resource.
     *
     * @param context    The Transformation context.
     * @param resource   The resource to be transformed.
     * @param outWidth  The desired width in pixels.
     * @param outHeight The desired height in pixels.
     * @return The transformed resource.
     */
     Resource transform( android.content.Context context,  Resource resource, 
            int outWidth, int outHeight);
    
}
