/*
 * Bundles one use-case calculation: the app's use cases, the camera-side list and its split into
 * use cases to attach, keep and detach, and optional stream sharing and extension placeholder. It
 * also holds a config map plus a primary and an optional secondary stream spec result. It only
 * stores what the constructor receives and compares, hashes and prints all ten fields, so two
 * results can be checked for sameness.
 */
package camera;

import camera.core.PlaceholderConfig;
import camera.sharing.StreamSharing;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class CalculatedUseCaseInfo {
    public final StreamSharing streamSharing;
    public final StreamSpecResult primaryStreamSpecResult;
    public final StreamSpecResult secondaryStreamSpecResult;

    public final LinkedHashSet appUseCases;
    public final ArrayList cameraUseCases;
    public final ArrayList cameraUseCasesToAttach;
    public final ArrayList cameraUseCasesToKeep;
    public final ArrayList cameraUseCasesToDetach;
    public final PlaceholderConfig placeholderForExtensions;
    public final HashMap useCaseConfigs;

    /**
     * Only primaryStreamSpecResult is checked for null. The five collections and the config map
     * are dereferenced in equals and hashCode, so null for any of them makes those throw. The
     * collections are stored as given rather than copied, so later changes by the caller show up
     * in this object.
     */
    public CalculatedUseCaseInfo(LinkedHashSet appUseCases, ArrayList cameraUseCases, ArrayList cameraUseCasesToAttach, ArrayList cameraUseCasesToKeep, ArrayList cameraUseCasesToDetach, StreamSharing streamSharing, PlaceholderConfig placeholderForExtensions, HashMap useCaseConfigs, StreamSpecResult primaryStreamSpecResult, StreamSpecResult secondaryStreamSpecResult) {
        Intrinsics.checkNotNullParameter(primaryStreamSpecResult, "primaryStreamSpecResult");
        this.appUseCases = appUseCases;
        this.cameraUseCases = cameraUseCases;
        this.cameraUseCasesToAttach = cameraUseCasesToAttach;
        this.cameraUseCasesToKeep = cameraUseCasesToKeep;
        this.cameraUseCasesToDetach = cameraUseCasesToDetach;
        this.streamSharing = streamSharing;
        this.placeholderForExtensions = placeholderForExtensions;
        this.useCaseConfigs = useCaseConfigs;
        this.primaryStreamSpecResult = primaryStreamSpecResult;
        this.secondaryStreamSpecResult = secondaryStreamSpecResult;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculatedUseCaseInfo)) {
            return false;
        }
        CalculatedUseCaseInfo calculatedUseCaseInfo = (CalculatedUseCaseInfo) obj;
        // appUseCases is a set, so its equality ignores order, while the four lists compare
        // element by element in order. The same use cases listed in a different order make two
        // infos unequal.
        if (!appUseCases.equals(calculatedUseCaseInfo.appUseCases)) {
            return false;
        }
        if (!cameraUseCases.equals(calculatedUseCaseInfo.cameraUseCases)) {
            return false;
        }
        if (!cameraUseCasesToAttach.equals(calculatedUseCaseInfo.cameraUseCasesToAttach)) {
            return false;
        }
        if (!cameraUseCasesToKeep.equals(calculatedUseCaseInfo.cameraUseCasesToKeep)) {
            return false;
        }
        if (!cameraUseCasesToDetach.equals(calculatedUseCaseInfo.cameraUseCasesToDetach)) {
            return false;
        }
        // Object fields are compared with Intrinsics.areEqual, where two nulls count as equal.
        if (!Intrinsics.areEqual(streamSharing, calculatedUseCaseInfo.streamSharing)) {
            return false;
        }
        if (!Intrinsics.areEqual(placeholderForExtensions, calculatedUseCaseInfo.placeholderForExtensions)) {
            return false;
        }
        if (!useCaseConfigs.equals(calculatedUseCaseInfo.useCaseConfigs)) {
            return false;
        }
        if (!Intrinsics.areEqual(primaryStreamSpecResult, calculatedUseCaseInfo.primaryStreamSpecResult)) {
            return false;
        }
        return Intrinsics.areEqual(secondaryStreamSpecResult, calculatedUseCaseInfo.secondaryStreamSpecResult);
    }

    @Override
    public int hashCode() {
        int hashCode = appUseCases.hashCode();
        int hashCode2 = cameraUseCases.hashCode();
        int hashCode3 = cameraUseCasesToAttach.hashCode();
        int hashCode4 = cameraUseCasesToKeep.hashCode();
        int hashCode5 = cameraUseCasesToDetach.hashCode();
        StreamSharing streamSharing = this.streamSharing;
        // Null optional fields contribute 0, matching the null-tolerant comparison in equals.
        int hashCode6 = streamSharing == null ? 0 : streamSharing.hashCode();
        PlaceholderConfig placeholderConfig = placeholderForExtensions;
        int hashCode7 = placeholderConfig == null ? 0 : placeholderConfig.hashCode();
        int hashCode8 = useCaseConfigs.hashCode();
        int hashCode9 = primaryStreamSpecResult.hashCode();
        StreamSpecResult streamSpecResult = secondaryStreamSpecResult;
        // A 31-multiplier chain in field order. For example, if every field hashed to 0 except
        // appUseCases hashing to 1, the result would be 31 to the ninth power, wrapped in int
        // arithmetic.
        return ((hashCode9 + (((((((((((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + hashCode6) * 31) + hashCode7) * 31) + hashCode8) * 31)) * 31) + (streamSpecResult != null ? streamSpecResult.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CalculatedUseCaseInfo(appUseCases=" + appUseCases + ", cameraUseCases=" + cameraUseCases + ", cameraUseCasesToAttach=" + cameraUseCasesToAttach + ", cameraUseCasesToKeep=" + cameraUseCasesToKeep + ", cameraUseCasesToDetach=" + cameraUseCasesToDetach + ", streamSharing=" + streamSharing + ", placeholderForExtensions=" + placeholderForExtensions + ", useCaseConfigs=" + useCaseConfigs + ", primaryStreamSpecResult=" + primaryStreamSpecResult + ", secondaryStreamSpecResult=" + secondaryStreamSpecResult + ')';
    }
}
