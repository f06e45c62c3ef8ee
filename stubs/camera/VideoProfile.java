// Stand-in for CameraX's EncoderProfilesProxy.VideoProfileProxy with its values as fields (camera.VideoProfile):
// a real VideoProfileProxy.
package camera;

import androidx.camera.core.impl.EncoderProfilesProxy;

/**
 * The CameraX VideoProfileProxy compares by its values, but this stub defines no equals or
 * hashCode, so equal settings still give unequal profiles.
 */
public final class VideoProfile extends EncoderProfilesProxy.VideoProfileProxy {
    public final int codec;
    public final String mediaType;
    public final int bitrate;
    public final int frameRate;
    public final int width;
    public final int height;
    public final int profile;
    public final int bitDepth;
    public final int chromaSubsampling;
    public final int hdrFormat;

    public VideoProfile(int codec, String mediaType, int bitrate, int frameRate, int width, int height, int profile,
                        int bitDepth, int chromaSubsampling, int hdrFormat) {
        this.codec = codec;
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.profile = profile;
        this.bitDepth = bitDepth;
        this.chromaSubsampling = chromaSubsampling;
        this.hdrFormat = hdrFormat;
    }

    @Override public int getCodec() { return codec; }
    @Override public String getMediaType() { return mediaType; }
    @Override public int getBitrate() { return bitrate; }
    @Override public int getFrameRate() { return frameRate; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public int getProfile() { return profile; }
    @Override public int getBitDepth() { return bitDepth; }
    @Override public int getChromaSubsampling() { return chromaSubsampling; }
    @Override public int getHdrFormat() { return hdrFormat; }
}
