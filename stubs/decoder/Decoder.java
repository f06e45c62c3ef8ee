// Stand-in for the shrunk media3 decoder type a frame-header check receives (only null-checked there).
package decoder;

public class Decoder {
}
