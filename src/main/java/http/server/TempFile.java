/*
 * Creates a uniquely named temporary file in the given directory and opens an output stream on it.
 * Nothing here closes the stream or deletes the file.
 */
package http.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TempFile {

    public final File tempFile;

    public final FileOutputStream stream;

    public TempFile(File tempdir) throws IOException {
        this.tempFile = File.createTempFile("NanoHTTPD-", "", tempdir);
        this.stream = new FileOutputStream(this.tempFile);
    }
}
