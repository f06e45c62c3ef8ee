/*
 * Adapts a SubtitleParser to the buffer-based decoder: each queued input buffer is parsed whole
 * into a Subtitle, which is placed in an output buffer along with the input's timing. BaseDecoder
 * receives two input and two output buffers, and parse errors come back as a returned exception
 * instead of a throw.
 */
package app.cues;

import decoder.BaseDecoder;
import decoder.DecoderException;
import decoder.InputBuffer;
import decoder.OutputBuffer;

import java.nio.ByteBuffer;

import subtitle.CueDecoder;
import subtitle.Subtitle;
import subtitle.SubtitleDecodeException;
import subtitle.SubtitleInput;
import subtitle.SubtitleOutput;
import subtitle.SubtitleParser;

import com.google.common.base.Verify;

public final class SubtitleDecoder extends BaseDecoder implements CueDecoder {

    public final SubtitleParser parser;

    /**
     Creates a new SubtitleDecoder.

     @param parser A {@link SubtitleParser} to parse the subtitle samples.
     */
    public SubtitleDecoder(SubtitleParser parser) {
        super(new SubtitleInput[2], new SubtitleOutput[2]);
        // Every preallocated input buffer is given reserve(1024) before decoding starts.
        Verify.verify(inputCount == inputs.length);
        for (InputBuffer buffer : inputs) {
            buffer.reserve(1024);
        }
        this.parser = parser;
    }

    @Override
    public final void setPosition(long timeUs) {}

    @Override
    public final InputBuffer createInputBuffer() {
        return new SubtitleInput(1);
    }

    @Override
    public final OutputBuffer createOutputBuffer() {
        return new SubtitleOutput(this);
    }

    @Override
    public final DecoderException createException(Throwable e) {
        return new SubtitleDecodeException("Unexpected decode error", e);
    }

    @Override
    public final DecoderException decode(
            InputBuffer input, OutputBuffer output, boolean reset) {
        SubtitleInput inputBuffer = (SubtitleInput) input;
        SubtitleOutput outputBuffer = (SubtitleOutput) output;
        SubtitleDecodeException err = null;
        try {
            ByteBuffer inputData = inputBuffer.data;
            byte[] inputBytes = inputData.array();
            int inputLength = inputData.limit();
            SubtitleParser parser = this.parser;
            // Clears parser state carried over from earlier samples before this one is parsed.
            if (reset) {
                parser.reset();
            }
            Subtitle subtitle = parser.parse(0, inputBytes, inputLength);
            long eventTime = inputBuffer.timeUs;
            long subsampleOffsetUs = inputBuffer.subsampleOffsetUs;
            outputBuffer.timeUs = eventTime;
            outputBuffer.subtitle = subtitle;
            // Long.MAX_VALUE marks an unset offset, which falls back to the event time: timeUs
            // 2000000 with an unset offset stores 2000000.
            outputBuffer.subsampleOffsetUs = subsampleOffsetUs == Long.MAX_VALUE ? eventTime : subsampleOffsetUs;
            outputBuffer.skip = false;
        } catch (SubtitleDecodeException e ) {
            err = e;
        }
        return err;
    }

}
