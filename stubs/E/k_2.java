// Stand-in for the shrunk name of camera-core's EncoderProfilesProxy.VideoProfileProxy.
package E;

public class k_2 {
}
