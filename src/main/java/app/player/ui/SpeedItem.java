/*
 * One speed option: its displayed label and whether it is the selected speed. create fills in
 * both.
 */
package app.player.ui;

public final class SpeedItem {
    public String label;
    public boolean selected;

    public static SpeedItem create(String label, boolean selected) {
        SpeedItem item = new SpeedItem();
        item.label = label;
        item.selected = selected;
        return item;
    }
}
