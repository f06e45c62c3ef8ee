// Stand-in for the shrunk name of media3's ExoPlayerImpl.ComponentListener: a = the player.
package m1;

public class z_2 {
    public final E_2 a;

    public z_2(E_2 player) {
        this.a = player;
    }
}
