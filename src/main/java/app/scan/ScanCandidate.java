/*
 * Candidate identified solely by id. equals and hashCode ignore ranges and points, so two
 * candidates with the same id count as one in hash collections.
 */
package app.scan;

import com.google.zxing.ResultPoint;

public final class ScanCandidate {

    public final int id;

    public final int[] ranges;

    public final ResultPoint[] points;

    public ScanCandidate(int id, int s0, int s1, int row, int[] ranges) {
        this.id = id;
        // ranges is kept by reference, so later changes to the caller's array show up here.
        this.ranges = ranges;
        this.points = new ResultPoint[2];
        // Both points take row as their second coordinate, one paired with s0 and the other with
        // s1.
        this.points[0] = new ResultPoint(s0, (float) row);
        this.points[1] = new ResultPoint(s1, (float) row);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof ScanCandidate)) {
            return false;
        }
        return this.id == ((ScanCandidate) obj).id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
