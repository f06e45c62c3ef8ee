// Stand-in for the shrunk name of CameraX's FocusMeteringAction.
package metering;

public class MeteringAction {
}
