// Stand-in for CameraX's SettableImageProxy: an image proxy with its own size and image info, closing the wrapped one.
package app.image;

import android.util.Size;

import camera.core.CameraInfo;

public final class WrappedImage implements ExtensionItem {
    public final ExtensionItem image;
    public final Size size;
    public final CameraInfo imageInfo;

    public WrappedImage(ExtensionItem image, Size size, CameraInfo imageInfo) {
        this.image = image;
        this.size = size;
        this.imageInfo = imageInfo;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public CameraInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public void close() {
        image.close();
    }
}
