// Stand-in for a shrunk switch-change listener (onChanged with the switch state).
package controls;

public interface SwitchListener {
    void onChanged(SwitchState state);
}
