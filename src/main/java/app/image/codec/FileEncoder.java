/*
 * Contract for writing a data object to a file and reporting whether it succeeded.
 */
package app.image.codec;

import java.io.File;

// Interface for any encoder that can encode objects into files.
public interface  FileEncoder {

    boolean encode(Object data, File file, Options options);
  
}
