// Stand-in for CameraX's internal EncoderImpl.InputBufferImpl: one codec input buffer and its submit state.
package app.encoder;

import android.media.MediaCodec;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class InputBuffer {
    public Encoder encoder;
    public MediaCodec codec;
    public int index;
    public ByteBuffer buffer;
    public final AtomicBoolean terminated = new AtomicBoolean(false);
    public long presentationTimeUs;
    public boolean endOfStream;
    public CallbackToFutureAdapter.Completer completer;
    public ListenableFuture terminationFuture;
}
