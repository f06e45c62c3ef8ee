// Stand-in for the shrunk name of camera-core's ImageReaderProxy (internal) as an image-available listener sees it:
// i = acquireLatestImage.
package E;

import app.camera.ImageHandle;

public interface o0_2 {
    ImageHandle i();
}
