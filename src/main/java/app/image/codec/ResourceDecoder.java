package app.image.codec;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources from a source.
 */
public interface ResourceDecoder {

  /**
   * Returns {@code true} if the decoder is able to decode the given source and can attempt to
   * decode it.
   *
   * @param source The data (File, InputStream, etc).
   * @param options The {@link Options} in use for this decode request.
   */
  boolean handles(Object source, Options options) throws IOException;

  /**
   * Decodes the given source and returns a new {@link Resource}.
   *
   * @param source The data (File, InputStream, etc).
   * @param width The decode width requested.
   * @param height The decode height requested.
   * @param options The {@link Options} in use for this decode request.
   * @return The new resource.
   */
   Resource decode(
      Object source, int width, int height, Options options) throws IOException;
}
