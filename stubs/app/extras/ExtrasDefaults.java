// Stand-in for lifecycle's CreationExtras.Empty: the empty extras a new ExtrasBundle starts from.
package app.extras;

public final class ExtrasDefaults extends BaseExtras {
    public static final ExtrasDefaults EMPTY = new ExtrasDefaults();

    private ExtrasDefaults() {
    }
}
