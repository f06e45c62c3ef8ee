// Stand-in for media3's MediaLoadData as the analytics collector reads it: the data type of the load.
package app.source;

public class MediaLoadData {
    public final int dataType;

    public MediaLoadData(int dataType) {
        this.dataType = dataType;
    }
}
