// Stand-in for a shrunk media3 listener (r1.l_2): o = onDownstreamFormatChanged, q = onDrmSessionManagerError.
package r1;

public interface l_2 {
    void o(int windowIndex, y1.B_2 mediaPeriodId, n6.f_2 mediaLoadData);

    void q(int windowIndex, y1.B_2 mediaPeriodId, Exception error);
}
