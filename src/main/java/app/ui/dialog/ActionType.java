package app.ui.dialog;

/** Multi-select menu actions; ordinal indexes DownloadDialogs.labelResIds (delete, edit, move). */
public enum ActionType {
    DELETE,
    EDIT,
    MOVE
}
