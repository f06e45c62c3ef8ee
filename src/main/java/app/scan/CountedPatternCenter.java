/*
 * PatternCenter carrying a mutable count, starting at 0, and the ScanCandidate it came from.
 * Equality still uses only the coordinates.
 */
package app.scan;

public final class CountedPatternCenter extends PatternCenter {
    public int count;
    public final ScanCandidate source;

    public CountedPatternCenter(int posX, int posY, ScanCandidate source) {
        super(posX, posY);
        this.source = source;
    }
}
