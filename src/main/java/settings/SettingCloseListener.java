package settings;

/**
 * Host of the settings sheet (SettingFragment): told when the sheet has gone, so the host can close too
 * (more.SettingActivity finishes without an animation).
 */
public interface SettingCloseListener {
    void onClose();
}
