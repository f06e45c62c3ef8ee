// Stand-in for a media3 DASH value read by app.timeline.MultiTypeHolder.isDynamic (a live, still-growing manifest).
package state;

public class LoadStatus {
    public boolean dynamic;
}
