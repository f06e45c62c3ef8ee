// Stand-in for a shrunk library JSON file sweeper (app.webview2.TaskRunnable kind 9): the directory it sweeps,
// the factory of the handler that reads each file, and the call for each file kept.
package storage;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class JsonFileScanner {
    public File directory;
    public Function0<Object> handlerFactory;
    public Function1<File, Object> onFile;
}
