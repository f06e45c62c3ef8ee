// Stand-in for a shrunk media3 remote (cast) player that takes PlayerInfo updates.
package mediasession;

public class RemotePlayer {
    public boolean released;
    public PlayerInfo info;

    public boolean isReleased() {
        return released;
    }

    public void update(PlayerInfo info, boolean force) {
        this.info = info;
    }
}
