// Stand-in for a shrunk library observer bound to its owner (ComponentHolder kind 6 keeps one as its payload).
package accessibility;

public class Observer {
    public final Object owner;

    public Observer(Object owner) {
        this.owner = owner;
    }
}
