// Stand-in for the shrunk name of media3's DefaultTrackSelector.Parameters: i/j/l = viewportWidth/viewportHeight/viewportOrientationMayChange of the real parameters it wraps.
package B1;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class m_2 {
    public final DefaultTrackSelector.Parameters parameters;
    public final int i;
    public final int j;
    public final boolean l;

    public m_2(DefaultTrackSelector.Parameters parameters) {
        this.parameters = parameters;
        this.i = parameters.viewportWidth;
        this.j = parameters.viewportHeight;
        this.l = parameters.viewportOrientationMayChange;
    }
}
