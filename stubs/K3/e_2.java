// Stand-in for a shrunk media3 legacy-session callback holder: e is the MediaSessionLegacyStub it acts for.
package K3;

public class e_2 {
    public Object e;
}
