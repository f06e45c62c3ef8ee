// Stand-in for media3's SonicAudioProcessor with the fields the pasted code sets (audio.SonicProcessor; the real class
// is final with private fields): hands the audio work on to a real SonicAudioProcessor.
package audio;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.SonicAudioProcessor;

import java.nio.ByteBuffer;

public final class SonicProcessor implements AudioProcessor {
    public final SonicAudioProcessor delegate = new SonicAudioProcessor();
    public float speed = 1.0F;
    public float pitch = 1.0F;
    public AudioFormat pendingInputAudioFormat = AudioFormat.NOT_SET;
    public AudioFormat pendingOutputAudioFormat = AudioFormat.NOT_SET;
    public AudioFormat inputAudioFormat = AudioFormat.NOT_SET;
    public AudioFormat outputAudioFormat = AudioFormat.NOT_SET;
    public ByteBuffer buffer = EMPTY_BUFFER;
    public ByteBuffer outputBuffer = EMPTY_BUFFER;
    public int pendingOutputSampleRate = -1;

    @Override
    public AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        // Speed and pitch set on the fields reach the delegate only here, so a change made after
        // configure waits for the next configure; SonicAudioProcessor's own setSpeed and setPitch
        // take effect at the next flush.
        delegate.setSpeed(speed);
        delegate.setPitch(pitch);
        if (pendingOutputSampleRate != -1) {
            delegate.setOutputSampleRateHz(pendingOutputSampleRate);
        }
        pendingInputAudioFormat = inputAudioFormat;
        pendingOutputAudioFormat = delegate.configure(inputAudioFormat);
        return pendingOutputAudioFormat;
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        delegate.queueInput(inputBuffer);
    }

    @Override
    public void queueEndOfStream() {
        delegate.queueEndOfStream();
    }

    @Override
    public ByteBuffer getOutput() {
        outputBuffer = delegate.getOutput();
        return outputBuffer;
    }

    @Override
    public boolean isEnded() {
        return delegate.isEnded();
    }

    @Override
    public void flush() {
        inputAudioFormat = pendingInputAudioFormat;
        outputAudioFormat = pendingOutputAudioFormat;
        delegate.flush();
    }

    @Override
    public void reset() {
        delegate.reset();
        speed = 1.0F;
        pitch = 1.0F;
        pendingInputAudioFormat = pendingOutputAudioFormat = inputAudioFormat = outputAudioFormat = AudioFormat.NOT_SET;
        buffer = outputBuffer = EMPTY_BUFFER;
        pendingOutputSampleRate = -1;
    }
}
