// Stand-in for the shrunk name of media3's DefaultExtractorInput (extractor internal): c = stream length,
// d = position, f = peek buffer position; a = peekFully, d = skipFully, j = readFully, k = getPeekPosition,
// o = peek, q = advancePeekPosition. The reading itself is left to a subclass over a concrete source.
package H1;

import java.io.IOException;

public abstract class l_2 {
    public long c;
    public long d;
    public int f;

    public abstract boolean a(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    public abstract boolean d(int length, boolean allowEndOfInput) throws IOException;

    public abstract boolean j(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    public abstract long k();

    public abstract int o(byte[] target, int offset, int length) throws IOException;

    public abstract boolean q(int length, boolean allowEndOfInput) throws IOException;
}
