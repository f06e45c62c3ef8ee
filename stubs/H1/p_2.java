// Stand-in for the shrunk name of media3's ExtractorInput: a = peekFully, b = peekFully (shrunk argument order),
// f = resetPeekPosition, g = advancePeekPosition, j = readFully, k = getPeekPosition, n = skipFully, o = peek,
// r = getPosition.
package H1;

import java.io.IOException;

public interface p_2 {
    boolean a(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    void b(int offset, byte[] target, int length) throws IOException;

    void f();

    void g(int length) throws IOException;

    long getLength();

    boolean j(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    long k();

    void n(int length) throws IOException;

    int o(byte[] target, int offset, int length) throws IOException;

    long r();

    void readFully(byte[] target, int offset, int length) throws IOException;
}
