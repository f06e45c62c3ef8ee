/*
 * Integer point with value equality on both coordinates. hashCode XORs them, which stays
 * consistent with equals because equal points give equal hashes.
 */
package app.scan;

public class PatternCenter {

    public final int posX;

    public final int posY;

    public PatternCenter(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Because of instanceof, a CountedPatternCenter equals a plain PatternCenter at the same
        // position, and its extra fields are ignored.
        if (!(obj instanceof PatternCenter)) {
            return false;
        }
        final PatternCenter patternCenter = (PatternCenter) obj;
        return (patternCenter.posX == this.posX && patternCenter.posY == this.posY);
    }

    @Override
    public final int hashCode() {
        return this.posX ^ this.posY;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.c_2.m(new StringBuilder().append(this.posX).append("("), this.posY, ')');
    }
}
