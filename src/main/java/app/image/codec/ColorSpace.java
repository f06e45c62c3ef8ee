package app.image.codec;

/** Enum for specifying the preferred image color space to use when decoding the image. */
public enum ColorSpace {
  // SRGB color space.
  SRGB,
  // Display P3 color space.
  DISPLAY_P3;
}
