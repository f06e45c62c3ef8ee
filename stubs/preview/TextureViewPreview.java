// Stand-in for the shrunk CameraX PreviewView TextureViewImplementation: its pending surface request.
package preview;

import cameracore.SurfaceProviderRequest;

public class TextureViewPreview {
    public SurfaceProviderRequest surfaceRequest;
}
