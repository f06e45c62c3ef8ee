/*
 * Immutable value holding four network flags, with equality, hashing and a readable form based on
 * all four.
 */
package a3;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * Parameter order is connected, validated, metered, not-roaming, which differs from the field
     * order, so arguments must be passed in that order.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NetworkState) && this.isConnected == ((NetworkState) obj).isConnected && this.isValidated == ((NetworkState) obj).isValidated && this.isMetered == ((NetworkState) obj).isMetered && this.isNotRoaming == ((NetworkState) obj).isNotRoaming;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 1 or 0 and is folded with multiplier 31, in constructor order. Only
        // isConnected true gives 31, 961, 29791, so the hash is 29791; all four true gives 31,
        // 992, 30783, so the hash is 30784.
        int i = (this.isConnected ? 1 : 0) * 31;
        int i3 = (i + (this.isValidated ? 1 : 0)) * 31;
        int i5 = (i3 + (this.isMetered ? 1 : 0)) * 31;
        return i5 + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')';
    }
}
