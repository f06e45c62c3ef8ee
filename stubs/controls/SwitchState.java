// Stand-in for a shrunk switch-change event: whether the switch is now checked and whether the user toggled it.
package controls;

public class SwitchState {
    public boolean checked;
    public boolean fromUser;

    public SwitchState(boolean checked, boolean fromUser) {
        this.checked = checked;
        this.fromUser = fromUser;
    }
}
