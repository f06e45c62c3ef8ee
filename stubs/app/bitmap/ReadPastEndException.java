// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException: a read went past the end of the data.
package app.bitmap;

import java.io.IOException;

public class ReadPastEndException extends IOException {
    public ReadPastEndException() {
        super("Unexpectedly reached end of a file");
    }
}
