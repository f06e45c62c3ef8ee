// Stand-in for the shrunk media3 controller listener that SessionTask/Consumer lambdas call: one update with its payload
// and a flag.
package session;

import media.MediaInfo;

public interface ControllerListener {
    void onUpdate(MediaInfo info, boolean flag);
}
