// The target of DispatchingTouchListener's default kind, which nothing in the tree builds (its class is not in
// the decompiled tree; written from its caller): a tap target told by the listener whether a tap followed the previous one
// within 300 ms (visible stays true) or not (visible is false while handleTap runs). Called members only.
package task;

public class TapTask {
    public long lastTapTime;
    public boolean visible = true;

    /** A tap arrived; visible tells a quick follow-up tap from a lone one. Nothing more is done here. */
    public void handleTap() {
    }
}
