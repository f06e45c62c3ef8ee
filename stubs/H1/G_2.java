// Stand-in for the shrunk name of media3's ForwardingSeekMap as used by the offset-shifting ExtractorOutput
// (extractor internal): hands seek queries on to the wrapped seek map.
package H1;

public class G_2 implements B_2 {
    public final Object owner;
    public final B_2 seekMap;
    public final B_2 delegate;

    public G_2(Object owner, B_2 seekMap, B_2 delegate) {
        this.owner = owner;
        this.seekMap = seekMap;
        this.delegate = delegate;
    }
}
