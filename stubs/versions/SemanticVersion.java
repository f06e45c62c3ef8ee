// Stand-in for a shrunk library version triple (app.startup.StartupTask kind 2 packs it into one number).
package versions;

public class SemanticVersion {
    public int major;
    public int minor;
    public int patch;
}
