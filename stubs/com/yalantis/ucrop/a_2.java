// Stand-in for a shrunk media3 listener-event lambda that R8 placed under this package (not uCrop code):
// constructor only.
package com.yalantis.ucrop;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
