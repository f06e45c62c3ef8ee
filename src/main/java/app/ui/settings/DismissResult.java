package app.ui.settings;

/**
 * How a hosted sheet was left: OK after it finished its work, BACK when the user backed out.
 */
public enum DismissResult {
    OK,
    BACK
}
