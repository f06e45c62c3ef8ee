// Stand-in for the reader called per JSON file by storage.JsonFileScanner: true = delete the file.
package storage;

import android.util.JsonReader;

public interface JsonHandler {
    boolean handle(JsonReader reader);
}
