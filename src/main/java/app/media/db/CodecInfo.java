/*
 * Builds a codec string from a configuration record and exposes it through SqlQuery.getCodec.
 */
package app.media.db;

import androidx.media3.common.util.ParsableByteArray;

public final class CodecInfo implements SqlQuery {

  public final String codec;

  // kind 1 holds a parsed codec string; any other kind holds a query.
  public CodecInfo(String codecString, int kind) {
    this.codec = codecString;
  }

  /**
   * After skipping two bytes, the profile is the top seven bits of the next byte. The level joins
   * that byte's low bit with the top five bits of the following byte. For example, bytes 0x10,
   * 0x30 give profile 8 and level 6, so the result is "dvhe.08.06". Profiles other than 4, 5, 7,
   * 8, 9 and 10 return null.
   */
  public static CodecInfo parse(ParsableByteArray data) {
    data.skipBytes(2);
    int datum = data.readUnsignedByte();
    int profile = datum >> 1;
    datum = ((datum & 0x1) << 5) | ((data.readUnsignedByte() >> 3) & 0x1F);
    int level = datum;
    String codecPrefix;
    switch (profile) {
      case 4:
      case 5:
      case 7:
      case 8:
        codecPrefix = "dvhe";
        break;
      case 9:
        codecPrefix = "dvav";
        break;
      case 10:
        codecPrefix = "dav1";
        break;
      default:
        return null; // Unsupported profile.
    }
    // Profile and level values below 10 get a leading zero, so level 6 becomes ".06", while
    // profile 10 is written as "dav1.10".
    String codecString = codecPrefix + (profile < 10 ? ".0" : ".") + profile + (level < 10 ? ".0" : ".") + level;
    return new CodecInfo(codecString, 1);
  }

  @Override
  public String getCodec() {
    return codec;
  }

  @Override
  public void bind(BindableStatement db) {}
}
