// Stand-in for media3's ParsingLoadable as app.timeline.MultiTypeHolder reads it (load task id, data spec, transfer
// statistics, data type, parsed result).
package loader;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChunkLoadTask implements Loadable {
    /** The DataSpec of the load. */
    public static final class Request {
        public final Uri uri;

        public Request(Uri uri) {
            this.uri = uri;
        }
    }

    /** The StatsDataSource of the load. */
    public static final class Stats {
        public Uri lastUri = Uri.EMPTY;
        public Map<String, List<String>> responseHeaders = Collections.emptyMap();
        public long bytesLoaded;
    }

    private static long nextTaskId;

    public final long taskId;
    public final Request request;
    public final Stats stats = new Stats();
    public final int dataType;
    public final Object dataReader;
    public final Object parser;
    public volatile Object result;

    public ChunkLoadTask(Object dataReader, Uri uri, int dataType, Object parser) {
        synchronized (ChunkLoadTask.class) {
            this.taskId = nextTaskId++;
        }
        this.dataReader = dataReader;
        this.request = new Request(uri);
        this.dataType = dataType;
        this.parser = parser;
    }
}
