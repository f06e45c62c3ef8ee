package app.ui.settings;

/**
 * Marks an activity that hosts a result-giving sheet (the account screen hosting
 * AccountBindDialog): the sheet closes its host itself when it is done.
 */
public interface ResultHost {
}
