// Stand-in for Bugsnag's shrunk JSON file writer (not served): writes the remote config to a file.
package fileio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class FileWriters {
    private FileWriters() {
    }

    public static void write(Object value, File file) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(String.valueOf(value));
        }
    }
}
