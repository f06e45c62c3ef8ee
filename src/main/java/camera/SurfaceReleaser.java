/*
 * Frees camera surfaces when a value is delivered, with type choosing one of three cleanup paths.
 * One path releases a Surface and its SurfaceTexture; the other two close an image reference and
 * tear down the surface a preview or video owner kept for it. The delivered value is cast but not
 * otherwise used, so cleanup runs whatever it holds.
 */
package camera;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import camera.surface.FrameWriter;
import camera.surface.PreviewStreamOwner;
import camera.video.VideoStreamOwner;

import app.thread.ThreadUtils;

import androidx.core.util.Consumer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Releases surfaces once a result is delivered; {@code type} selects which owner and
 * resource get cleaned up.
 */
public final class SurfaceReleaser implements Consumer {
    /**
     * 0 expects a Surface target and a SurfaceTexture resource; 1 expects a PreviewStreamOwner and
     * an ImageReference; any other value expects a VideoStreamOwner and an ImageReference.
     * Mismatched objects fail with ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object resource;

    public SurfaceReleaser(Object target, int type, Object resource) {
        this.type = type;
        this.target = target;
        this.resource = resource;
    }


    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0: {
                SurfaceRequest.Result surfaceRequestResult = (SurfaceRequest.Result) o;
                // Clean up the SurfaceTexture and Surface
                ((Surface) target).release();
                ((SurfaceTexture) resource).release();
                break;
            }
            case 1: {
                SurfaceOutput.Event captureResult = (SurfaceOutput.Event) o;
                PreviewStreamOwner previewStreamOwner = (PreviewStreamOwner) target;
                SurfaceOutput imageReference = (SurfaceOutput) resource;
                imageReference.close();
                // Removing the mapping means a repeated call for the same reference finds null and
                // skips the writer steps.
                Surface surface = (Surface) previewStreamOwner.surfaces.remove(imageReference);
                if (surface != null) {
                    FrameWriter frameWriter = previewStreamOwner.frameWriter;
                    // The writer is told to stop and its thread is joined before the surface is
                    // released, so the release runs only after that thread returns.
                    ThreadUtils.setFlag((AtomicBoolean) frameWriter.stopRequested, true);
                    ThreadUtils.joinThread((Thread) frameWriter.thread);
                    frameWriter.releaseSurface(surface, true);
                    break;
                }
                break;
            }
            default: {
                SurfaceOutput.Event captureResult = (SurfaceOutput.Event) o;
                VideoStreamOwner videoStreamOwner = (VideoStreamOwner) target;
                SurfaceOutput imageReference = (SurfaceOutput) resource;
                imageReference.close();
                Surface surface = (Surface) videoStreamOwner.surfaces.remove(imageReference);
                if (surface != null) {
                    FrameWriter frameWriter = videoStreamOwner.frameWriter;
                    ThreadUtils.setFlag((AtomicBoolean) frameWriter.stopRequested, true);
                    ThreadUtils.joinThread((Thread) frameWriter.thread);
                    frameWriter.releaseSurface(surface, true);
                }

            }
        }
    }
}
