// Stand-in for the shrunk name of MediaSessionCompat.QueueItem (platform queue item, description and queue id).
package s2;

public class D_2 {
    public final Object item;
    public final x_2 description;
    public final long queueId;

    public D_2(Object item, x_2 description, long queueId) {
        this.item = item;
        this.description = description;
        this.queueId = queueId;
    }
}
