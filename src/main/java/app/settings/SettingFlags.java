/*
 * Holds a key with enabled and pinned flags, both false until set.
 */
package app.settings;

public final class SettingFlags {
    public String key;
    public boolean enabled;
    public boolean pinned;

    public SettingFlags() {
        this.enabled = false;
        this.pinned = false;
    }

}
