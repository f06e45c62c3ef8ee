// Stand-in for a shrunk camera2 capture-result listener (r.V_2) of a focus/metering request.
package r;

public class V_2 {
    public final X_2 control;
    public final boolean afModeAuto;
    public final long sessionUpdateId;

    public V_2(X_2 control, boolean afModeAuto, long sessionUpdateId) {
        this.control = control;
        this.afModeAuto = afModeAuto;
        this.sessionUpdateId = sessionUpdateId;
    }
}
