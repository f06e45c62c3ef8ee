// Stand-in for media3's shrunk AudioManager accessor: generateAudioSessionId hands on to Util.generateAudioSessionIdV21.
package audio;

import android.content.Context;

import androidx.media3.common.util.Util;

public final class AudioManagers {
    public final Context context;

    private AudioManagers(Context context) {
        this.context = context;
    }

    public static AudioManagers get(Context context) {
        return new AudioManagers(context);
    }

    public int generateAudioSessionId() {
        return Util.generateAudioSessionIdV21(context);
    }
}
