// Stand-in for media3's DashManifest as the DASH manifest callback reads it (periods, dynamic flag, publish time,
// location, UTC timing element).
package dash;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.AutoInstrumentationCache;

public class DashManifestData {
    /** A DASH Period: its start time. */
    public static class Period {
        public final String id;
        public final long startMs;

        public Period(String id, long startMs) {
            this.id = id;
            this.startMs = startMs;
        }
    }

    public final List<Period> periods = new ArrayList<>();
    public boolean dynamic;
    public long publishTimeMs = -9223372036854775807L;
    public Uri location;
    /** The UtcTimingElement: key = schemeIdUri, value = value. */
    public AutoInstrumentationCache utcTiming;

    public Period getPeriod(int index) {
        return periods.get(index);
    }
}
