/*
 * Immutable network state value holding a connection flag, an int metering code, an int network
 * type code and an optional subtype string. metering and type are passed with their names to
 * PathUtils.checkParameter before any field is set. equals and hashCode use all four fields, and
 * toString prints readable metering names.
 */
package connectivity;

import app.util.FlagUtil;
import kotlin.jvm.internal.Intrinsics;
import app.util.PathUtils;

public final class ConnectivityStatus {

    public final boolean hasConnection;
    public final int metering;
    public final int networkType;
    public final String networkSubType;

    public ConnectivityStatus(int metering, int type, String subType, boolean hasConnection) {
        PathUtils.checkParameter(metering, "metering");
        PathUtils.checkParameter(type, "networkType");

        this.hasConnection = hasConnection;
        this.metering = metering;
        this.networkType = type;
        this.networkSubType = subType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectivityStatus)) {
            return false;
        }
        ConnectivityStatus status = (ConnectivityStatus) other;
        if (this.hasConnection != status.hasConnection) {
            return false;
        }
        if (this.metering != status.metering) {
            return false;
        }
        if (this.networkType != status.networkType) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two statuses with null subtypes are equal.
        if (!Intrinsics.areEqual(this.networkSubType, status.networkSubType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds hasConnection, metering, networkType and then subtype, multiplying by 31 between
        // steps, with a null subtype adding 0. Example: false, then metering hash m, then type
        // hash t gives (m * 31 + t) * 31.
        return (this.networkSubType == null ? 0 : this.networkSubType.hashCode()) + ((FlagUtil.hashCodeOf(this.networkType) + ((FlagUtil.hashCodeOf(this.metering) + ((this.hasConnection ? 1 : 0) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConnectivityStatus(hasConnection=");
        sb.append(this.hasConnection);
        sb.append(", metering=");
        int i = this.metering;
        // 1 prints DISCONNECTED, 2 UNMETERED, 3 POTENTIALLY_METERED, and any other code prints
        // "null". Example: metering 2 prints UNMETERED.
        sb.append(i != 1 ? i != 2 ? i != 3 ? "null" : "POTENTIALLY_METERED" : "UNMETERED" : "DISCONNECTED");
        sb.append(", networkType=");
        sb.append(io.zensatix.m3u8.model.a_2.p(this.networkType));
        sb.append(", networkSubType=");
        sb.append(this.networkSubType);
        sb.append(')');
        return sb.toString();
    }
}
