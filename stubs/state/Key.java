// Stand-in for the humanized name of a listener type that media3's ListenerSet.remove(listener) takes (any listener).
package state;

public interface Key {
}
