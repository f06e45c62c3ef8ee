// Stand-in for the shrunk name of media3-dash's DashSegmentIndex: A = getNextSegmentAvailableTimeUs,
// B = getSegmentUrl, D = isExplicit, F = getFirstSegmentNum, I = getSegmentCount, J = getAvailableSegmentCount,
// e = getTimeUs, l = getSegmentNum, q = getDurationUs, v = getFirstAvailableSegmentNum.
package p1;

public interface i {
    long A(long periodDurationUs, long nowUnixTimeUs);

    q1.j B(long segmentNum);

    boolean D();

    long F();

    long I(long periodDurationUs);

    long J(long periodDurationUs, long nowUnixTimeUs);

    long e(long segmentNum);

    long l(long timeUs, long periodDurationUs);

    long q(long segmentNum, long periodDurationUs);

    long v(long periodDurationUs, long nowUnixTimeUs);
}
