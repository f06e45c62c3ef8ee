// Stand-in for CameraX internals with no public counterpart (BitmapCallbackTask kinds 27/28): the camera runtime with its controller, executor and handler thread.
package app.camerax;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

import app.runner.CameraController;

public class CameraThread {
    public CameraController controller;
    public Executor executor;
    public HandlerThread handlerThread;
}
