// Stand-in for a CameraX value class (a surface's format, crop rect and size) compared by value.
package surface;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public final class SurfaceCombination {
    public final int format;
    public final Rect cropRect;
    public final Size size;

    public SurfaceCombination(int format, Rect cropRect, Size size) {
        this.format = format;
        this.cropRect = cropRect;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SurfaceCombination)) {
            return false;
        }
        SurfaceCombination other = (SurfaceCombination) o;
        return format == other.format && Objects.equals(cropRect, other.cropRect) && Objects.equals(size, other.size);
    }

    @Override
    public int hashCode() {
        return Objects.hash(format, cropRect, size);
    }

    @Override
    public String toString() {
        return "SurfaceCombination{format=" + format + ", cropRect=" + cropRect + ", size=" + size + "}";
    }
}
