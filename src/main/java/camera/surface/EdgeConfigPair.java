/*
 * Immutable value holding a non-null surface edge and a list of output configs, compared, hashed
 * and printed by both fields together so it can serve as a map key or set element.
 */
package camera.surface;

import N.m_2;

import java.util.List;

/**
 * Pairs a surface edge with a list of output configs.
 */
public final class EdgeConfigPair {

    public final m_2 surfaceEdge;

    public final List outConfigs;

    /**
     * Rejects null for either argument, surfaceEdge first, so equals and hashCode can dereference
     * both fields without checks.
     */
    public EdgeConfigPair(m_2 surfaceEdge, List outConfigs) {
        if (surfaceEdge == null) {
            throw new NullPointerException("Null surfaceEdge");
        } else {
            this.surfaceEdge = surfaceEdge;
            if (outConfigs == null) {
                throw new NullPointerException("Null outConfigs");
            } else {
                this.outConfigs = outConfigs;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof EdgeConfigPair) {
            EdgeConfigPair other = (EdgeConfigPair)o;
            return surfaceEdge.equals(other.surfaceEdge) && outConfigs.equals(other.outConfigs);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so equal pairs always hash
        // alike.
        int h = ((surfaceEdge.hashCode() ^1000003)*1000003) ^ outConfigs.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "In{surfaceEdge=" + surfaceEdge + ", outConfigs=" + outConfigs + "}";
    }

}
