// Stand-in for a library settings object passed to one app.compat.CompatHelper constructor; no members are read.
package session;

public class Settings {
}
