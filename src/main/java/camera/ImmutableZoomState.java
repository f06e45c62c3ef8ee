/*
 * Holds a fixed snapshot of a ZoomState's four zoom values, with value equality, hashing and a
 * readable string. fromZoomState calls each getter once, so later changes in the source do not
 * show up here.
 */
package camera;

import androidx.camera.core.ZoomState;

public final class ImmutableZoomState implements ZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    public static ImmutableZoomState fromZoomState(ZoomState zoomState) {
        return new ImmutableZoomState(zoomState.getZoomRatio(), zoomState.getMaxZoomRatio(), zoomState.getMinZoomRatio(), zoomState.getLinearZoom());
    }

    @Override
    public final float getMaxZoomRatio() {
        return maxZoomRatio;
    }

    @Override
    public final float getZoomRatio() {
        return zoomRatio;
    }

    @Override
    public final float getLinearZoom() {
        return linearZoom;
    }

    @Override
    public final float getMinZoomRatio() {
        return minZoomRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableZoomState) {
            ImmutableZoomState that = (ImmutableZoomState) obj;
            // Comparing bit patterns makes NaN equal to NaN and treats 0.0 and -0.0 as different,
            // unlike ==. hashCode uses the same bits, so equal objects hash alike.
            return Float.floatToIntBits(zoomRatio) == Float.floatToIntBits(that.zoomRatio)
                    && Float.floatToIntBits(maxZoomRatio) == Float.floatToIntBits(that.maxZoomRatio)
                    && Float.floatToIntBits(minZoomRatio) == Float.floatToIntBits(that.minZoomRatio)
                    && Float.floatToIntBits(linearZoom) == Float.floatToIntBits(that.linearZoom);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starting from 1000003, each field's bits are XORed in and the result is multiplied by
        // 1000003, except after the last field. Swapping two values therefore generally changes
        // the hash.
        return (((((Float.floatToIntBits(zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(minZoomRatio)) * 1000003 ^ Float.floatToIntBits(linearZoom);
    }

    @Override
    public final String toString() {
        return "ImmutableZoomState{" +
                "zoomRatio=" + zoomRatio +
                ", maxZoomRatio=" + maxZoomRatio +
                ", minZoomRatio=" + minZoomRatio +
                ", linearZoom=" + linearZoom +
                "}";
    }
}
