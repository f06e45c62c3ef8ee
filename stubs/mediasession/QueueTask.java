// Stand-in for a shrunk media3-session legacy queue callback.
package mediasession;

public interface QueueTask {
    void onRemoveQueueItem2(PlayerInfo queue);
}
