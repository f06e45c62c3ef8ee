// Stand-in for a shrunk library callback interface that app.cues.ViewBinding implements; none of its members is
// called through this name.
package app.adapter;

public interface SegmentCallback {
}
