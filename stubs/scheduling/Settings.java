// Stand-in for a shrunk library singleton of default scheduling settings.
package scheduling;

public final class Settings {
    public static final Settings DEFAULT = new Settings();

    private Settings() {
    }
}
