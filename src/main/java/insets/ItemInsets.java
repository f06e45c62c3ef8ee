package insets;

/*
 * Top and bottom spacing of an address-bar item (padding of AddressBarItem, margins of
 * DownloadWidget). The int constructor is the decompiled default-arguments one: both start at 0.
 */
public final class ItemInsets {
    public int top;
    public int bottom;

    public ItemInsets() {
    }

    public ItemInsets(int defaultsMask) {
    }
}
