// Stand-in for a shrunk camera-video encoder factory (p.a_2) a video encoder session is made with.
package p;

public class a_2 {
}
