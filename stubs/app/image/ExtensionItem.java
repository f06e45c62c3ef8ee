// Stand-in for CameraX's ImageProxy under the names the code uses: an image with its size and its image info.
package app.image;

import app.camera.ImageHandle;

import camera.core.CameraInfo;

public interface ExtensionItem extends ImageHandle {
    int getWidth();

    int getHeight();

    CameraInfo getImageInfo();
}
