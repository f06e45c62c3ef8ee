/*
 * Holds one flag, flashEnabled, that gates whether flash-related checks over Camera2 capture
 * requests report anything. Each constructor sets the flag in its own way: directly, from whether
 * a quirk is present in a registry, or from the leading bits of a decoded frame header.
 * hasTorchRequest and hasFlashAeMode return false unless both the flag and the caller's boolean
 * are true. applyFlashOff stands apart and copies a capture config with flash forced off. Of the
 * DebugConfig methods, only setFlashEnabled and toMap touch state; the rest do nothing.
 */
package extension;

import app.dispatch.CaptureConfig;
import app.dispatch.ConfigBuilder;
import app.dispatch.Configs;
import app.dispatch.MutableOptions;
import app.dispatch.Request;

import collections.MapUtils;

import bits.BitReader;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import camera.Option;
import camera2.Camera2QuirkRegistry;
import cameracore.CoreQuirkRegistry;

import decoder.DecodeException;
import decoder.Decoder;
import decoder.Frame;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import debug.DebugConfig;

import kotlin.Pair;

import com.google.common.base.Preconditions;

public final class RequestContext implements DebugConfig {
    /**
     * Read by both request scans and by toMap; setFlashEnabled may change it after construction.
     */
    public boolean flashEnabled;

    public RequestContext(int i) {
        this.flashEnabled = true;
    }

    public RequestContext(ArrayList arrayList, boolean z) {
        this.flashEnabled = z;
    }

    /**
     * The flag means "this quirk is present" for every selector except 3, which always clears it;
     * any unlisted selector falls back to the core-registry lookup.
     */
    public RequestContext(int i, boolean z) {
        switch (i) {
            case 3:
                this.flashEnabled = false;
                return;
            case 8:
                this.flashEnabled = Camera2QuirkRegistry.quirks.find(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
            case 9:
                this.flashEnabled = Camera2QuirkRegistry.quirks.find(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.flashEnabled = CoreQuirkRegistry.quirks.find(SurfaceOrderQuirk.class) != null;
                return;
        }
    }

    public RequestContext(Decoder decoder, Frame frame) throws DecodeException {
        int i = frame.type;
        Preconditions.checkArgument(i == 6 || i == 3);
        ByteBuffer byteBuffer = frame.data;
        // Takes at most four header bytes, so a frame with only 2 bytes remaining gives a 2-byte
        // header.
        int min = Math.min(4, byteBuffer.remaining());
        byte[] header = new byte[min];
        // Copying through a read-only view leaves the frame buffer's own position unchanged for
        // later readers.
        byteBuffer.asReadOnlyBuffer().get(header);
        // Reads the leading flags of the frame header
        BitReader bitReader = new BitReader(header, min);
        // Throws NullPointerException if decoder is null, before any flag is set.
        decoder.getClass();
        // A set first bit ends parsing with the flag cleared.
        if (bitReader.readFlag()) {
            this.flashEnabled = false;
            return;
        }
        int readBits = bitReader.readBits(2);
        // With the first bit clear, two value bits follow, and a clear next bit sets the flag;
        // otherwise construction fails below.
        if (!bitReader.readFlag()) {
            this.flashEnabled = true;
            return;
        }
        // For example, bits 0 01 1 give readBits 1, so one more flag is consumed before finish and
        // the exception; values 0 and 3 skip that read.
        if (readBits != 3 && readBits != 0) {
            bitReader.readFlag();
        }
        bitReader.finish();
        throw new DecodeException();
    }

    /**
     * Builds a new config with the same template type, requests and options, then layers on an
     * option that sets FLASH_MODE to 0, which is FLASH_MODE_OFF. The input config is not modified.
     */
    public static CaptureConfig applyFlashOff(CaptureConfig captureConfig) {
        ConfigBuilder configBuilder = new ConfigBuilder();
        configBuilder.templateType = captureConfig.templateType;
        for (Object item : Collections.unmodifiableList(captureConfig.captures)) {
            Request request = (Request) item;
            ((HashSet) configBuilder.captures).add(request);
        }
        configBuilder.addConfig(captureConfig.options);
        MutableOptions mutableOptions = MutableOptions.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        Integer num = 0;
        mutableOptions.insertOption(Option.create(key), num);
        configBuilder.addConfig(new Option(11, Configs.build(mutableOptions)));
        return configBuilder.build();
    }

    public static RequestContext createDefault() {
        // The default instance starts with the flag cleared, so both request scans return false
        // until setFlashEnabled(true).
        return new RequestContext(null, false);
    }

    @Override
    public void applyValues(HashMap map) {}

    @Override
    public void mergeValues(Map map) {}

    @Override
    public void clear() {}

    @Override
    public void setFlashEnabled(boolean z) {
        this.flashEnabled = z;
    }

    @Override
    public void onRangeChanged(int i, int i1) {}

    @Override
    public Map toMap() {
        // The map has a single entry that carries the current flag.
        Boolean value = this.flashEnabled;
        return MapUtils.mapOf(new Pair("remoteConfig", value));
    }

    @Override
    public void onOffsetChanged(int i, int i1) {}

    public boolean hasTorchRequest(ArrayList arrayList, boolean z) {
        if (this.flashEnabled && z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) ((CaptureRequest) it.next()).get(CaptureRequest.FLASH_MODE);
                // FLASH_MODE 2 is FLASH_MODE_TORCH; a request without the key is skipped.
                if (num != null && num.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasFlashAeMode(ArrayList arrayList, boolean z) {
        if (this.flashEnabled && z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // AE modes 2 and 3 are ON_AUTO_FLASH and ON_ALWAYS_FLASH; the first request that
                // matches returns true.
                int intValue = ((Integer) ((CaptureRequest) it.next()).get(CaptureRequest.CONTROL_AE_MODE)).intValue();
                if (intValue == 2 || intValue == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public RequestContext() {}

    // ExtensionSaveService's result for a save that stopped on an error: no error list, flag cleared.
    public static RequestContext failed() {
        return new RequestContext((ArrayList) null, false);
    }
}
