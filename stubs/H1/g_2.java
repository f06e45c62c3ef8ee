// Stand-in for the shrunk name of media3's BinarySearchSeeker.SeekTimestampConverter: f = timeUsToTargetTime.
package H1;

public interface g_2 {
    long f(long timeUs);
}
