// Stand-in for the humanized name of media3's AudioCapabilitiesReceiver: its audio attributes, routed device and
// onChanged(capabilities) (onNewAudioCapabilities) telling its listener.
package audio;

import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;

import java.util.function.Consumer;

public class CapabilityWatcher {
    public AudioAttributes attributes = AudioAttributes.DEFAULT;
    public AudioDeviceInfo routedDevice;
    public CapabilitySet current;
    public Consumer<CapabilitySet> listener;

    public void onChanged(CapabilitySet capabilities) {
        if (current != null && current.capabilities.equals(capabilities.capabilities)) {
            return;
        }
        current = capabilities;
        if (listener != null) {
            listener.accept(capabilities);
        }
    }
}
