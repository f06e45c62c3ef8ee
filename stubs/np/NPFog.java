// Stand-in for np.NPFog (the resource-id hiding helper): d leaves the id as it is; nothing is decoded.
package np;

public final class NPFog {
    private NPFog() {
    }

    public static int d(int id) {
        return id;
    }
}
