// Stand-in for media3's DataSourceException (reason, e.g. 2008 POSITION_OUT_OF_RANGE).
package datasource;

import java.io.IOException;

public class DataReadException extends IOException {
    public final int reason;

    public DataReadException(int reason) {
        super("data source error " + reason);
        this.reason = reason;
    }
}
