// Stand-in for a shrunk CameraX effect update (whether the effect asks for YUV input).
package cameracore;

public class EffectUpdate {
    public boolean yuvRequested;
}
