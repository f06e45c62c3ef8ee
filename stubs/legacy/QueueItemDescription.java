// Stand-in for the shrunk media-compat MediaDescriptionCompat as a queue item carries it.
package legacy;

public class QueueItemDescription {
    public String mediaId;
}
