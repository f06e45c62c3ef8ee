// Stand-in for a shrunk media3-session task run against the session's player.
package mediasession;

public interface PlayerTask {
    void run(PlayerWrapper player);
}
