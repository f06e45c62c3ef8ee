/*
 * A FileEncoder that also derives a quality value from the given Options.
 */
package app.image.codec;

public interface  QualityFileEncoder extends FileEncoder {
   int getQuality(Options opt) ;
}
