package app.glide;

import G3.j;
import G3.l_2;

import I3.x_2;

import android.graphics.drawable.Drawable;

import e4.D0;
import e4.D_2;
import e4.M0_2;
import e4.T_2;
import e4.r0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class MultiTypeDecoder implements l_2 {
    public final int kind;

    public MultiTypeDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final x_2 a(Object obj, int i6, int i7, j jVar) throws IOException {
        switch (this.kind) {
            case 0:
                InputStream inputStream = (InputStream) obj;
                try {
                    r0_2 svg = new M0_2().f(inputStream);
                    if (i6 != Integer.MIN_VALUE) {
                        float width = i6;
                        T_2 root = svg.a;
                        if (root == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        root.r = new D_2(width);
                    }
                    if (i7 != Integer.MIN_VALUE) {
                        float height = i7;
                        T_2 root = svg.a;
                        if (root == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        root.s = new D_2(height);
                    }
                    return new O3.c_2(svg);
                } catch (D0 e) {
                    throw new IOException("Cannot load SVG from stream", e);
                }
            case 1:
                return new O3.c_2(1, obj);
            case 2:
                Drawable drawable = (Drawable) obj;
                if (drawable != null) {
                    return new R3.c_2(drawable, 0);
                }
                return null;
            default:
                return new S3.a_2((File) obj);
        }
    }

    @Override
    public final boolean b(Object obj, j jVar) {
        // every supported source type is always accepted
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return true;
        }
    }
}
