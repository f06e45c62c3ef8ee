// Stand-in for a shrunk media3 state-update lambda that R8 placed under this package (not uCrop code):
// constructor only.
package com.yalantis.ucrop;

public class b_2 {
    public final int value;
    public final int kind;

    public b_2(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
