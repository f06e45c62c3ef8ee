// Stand-in for the humanized name of media3's AudioCapabilities read from a broadcast: hands on to
// AudioCapabilities.getCapabilities(context, attributes, routedDevice) (the Intent form is package-private).
package audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;

public final class CapabilitySet {
    public final AudioCapabilities capabilities;

    public CapabilitySet(AudioCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    public static CapabilitySet fromIntent(Context context, Intent intent, AudioAttributes attributes, AudioDeviceInfo routedDevice) {
        return new CapabilitySet(AudioCapabilities.getCapabilities(context,
                attributes != null ? attributes : AudioAttributes.DEFAULT, routedDevice));
    }
}
