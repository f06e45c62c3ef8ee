// Stand-in for media3's DecoderCounters (the counters read by the analytics collector).
package app.exo;

public class DecoderCounters {
    public int droppedBuffers;
    public int renderedBuffers;
}
