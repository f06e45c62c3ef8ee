// Stand-in for a shrunk CameraX effect listener.
package cameracore;

public interface EffectListener {
    void updateRenderMode(EffectUpdate update);
}
