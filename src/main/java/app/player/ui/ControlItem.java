/*
 * Mutable state of one control button: its key, two icon resources and its selection.
 */
package app.player.ui;

public final class ControlItem {
    public String key;
    public int iconOn;
    public int iconOff;
    public boolean selected;
}
