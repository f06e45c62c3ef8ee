// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): the progress of one file slice.
package download;

public class SliceProgress {
    public int sliceId;
    public int position;
    public long downloaded;
    public long startBytes;
    public long endBytes;
}
