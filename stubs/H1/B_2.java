// Stand-in for the shrunk name of media3's SeekMap (extractor internal type).
package H1;

public interface B_2 {
}
