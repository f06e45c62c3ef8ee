/*
 * Maps stored integer status codes to three states.
 */
package app.rules;

public enum RuleTagStatus {
    Enable(1),
    Disable(0),
    NotSupported(-1);

    public final int value;

    RuleTagStatus(int value) {
        this.value = value;
    }

    /**
     * Only -1 and 0 map to NotSupported and Disable; any other value, such as 2 or -5, gives
     * Enable.
     */
    public static RuleTagStatus fromValue(int value) {
        if (value != -1) {
            if (value != 0) {
                return Enable;
            } else {
                return Disable;
            }
        } else {
            return NotSupported;
        }
    }
}
