// Stand-in for the scanner's grayscale zxing LuminanceSource over a width x height luminance array (one byte a pixel,
// row by row); it can be rotated a quarter turn counter-clockwise.
package barcode;

import com.google.zxing.LuminanceSource;

public final class GrayLuminanceImage extends LuminanceSource {
    private final byte[] luminance;

    public GrayLuminanceImage(int width, byte[] luminance, int height) {
        super(width, height);
        if (luminance.length < width * height) {
            throw new IllegalArgumentException("Luminance array is smaller than width * height");
        }
        this.luminance = luminance;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminance, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int size = getWidth() * getHeight();
        if (luminance.length == size) {
            return luminance;
        }
        byte[] matrix = new byte[size];
        System.arraycopy(luminance, 0, matrix, 0, size);
        return matrix;
    }

    @Override
    public boolean isRotateSupported() {
        return true;
    }

    @Override
    public LuminanceSource rotateCounterClockwise() {
        int width = getWidth();
        int height = getHeight();
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // pixel (x, y) goes to (y, width - 1 - x) in the height x width result
                rotated[(width - 1 - x) * height + y] = luminance[y * width + x];
            }
        }
        return new GrayLuminanceImage(height, rotated, width);
    }
}
