// Stand-in for CameraX's ImmutableEncoderProfilesProxy (camera.ImmutableEncoderProfiles): the same create(...)
// and getters.
package camera;

import androidx.camera.core.impl.EncoderProfilesProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the CameraX class, whose profiles compare by their values, this stub defines no equals or
 * hashCode, so two profiles holding the same values are unequal.
 */
public final class ImmutableEncoderProfiles implements EncoderProfilesProxy {
    private final int defaultDurationSeconds;
    private final int recommendedFileFormat;
    private final List<AudioProfileProxy> audioProfiles;
    private final List<VideoProfileProxy> videoProfiles;

    private ImmutableEncoderProfiles(int defaultDurationSeconds, int recommendedFileFormat,
                                     List<AudioProfileProxy> audioProfiles, List<VideoProfileProxy> videoProfiles) {
        this.defaultDurationSeconds = defaultDurationSeconds;
        this.recommendedFileFormat = recommendedFileFormat;
        this.audioProfiles = Collections.unmodifiableList(new ArrayList<>(audioProfiles));
        this.videoProfiles = Collections.unmodifiableList(new ArrayList<>(videoProfiles));
    }

    public static ImmutableEncoderProfiles create(int defaultDurationSeconds, int recommendedFileFormat,
                                                  List audioProfiles, List videoProfiles) {
        return new ImmutableEncoderProfiles(defaultDurationSeconds, recommendedFileFormat, audioProfiles, videoProfiles);
    }

    @Override public int getDefaultDurationSeconds() { return defaultDurationSeconds; }
    @Override public int getRecommendedFileFormat() { return recommendedFileFormat; }
    @Override public List<AudioProfileProxy> getAudioProfiles() { return audioProfiles; }
    @Override public List<VideoProfileProxy> getVideoProfiles() { return videoProfiles; }
}
