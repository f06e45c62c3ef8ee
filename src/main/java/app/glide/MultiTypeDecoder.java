/*
 * A Glide ResourceDecoder whose behaviour is fixed by the kind passed at construction. Kind 0
 * parses an SVG from a stream, 1 wraps the source unchanged, 2 wraps a Drawable, and any other
 * value wraps a File.
 */
package app.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.file.FileResource;

import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class MultiTypeDecoder implements ResourceDecoder {
    /**
     * Picks the decode branch; values other than 0, 1 and 2 all take the File branch.
     */
    public final int kind;

    public MultiTypeDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource decode(Object obj, int i6, int i7, Options jVar) throws IOException {
        switch (this.kind) {
            case 0:
                InputStream inputStream = (InputStream) obj;
                try {
                    SVG svg = SVG.getFromInputStream(inputStream);
                    // Integer.MIN_VALUE is Glide's original-size marker, and in that case the SVG
                    // keeps its own document size. A 300 by 200 target instead sets the document
                    // width to 300 and the height to 200, as floats.
                    if (i6 != Integer.MIN_VALUE) {
                        float width = i6;
                        // Throws IllegalArgumentException("SVG document is empty") without a root element.
                        svg.setDocumentWidth(width);
                    }
                    if (i7 != Integer.MIN_VALUE) {
                        float height = i7;
                        svg.setDocumentHeight(height);
                    }
                    return new SimpleResource(svg);
                } catch (SVGParseException e) {
                    throw new IOException("Cannot load SVG from stream", e);
                }
            case 1:
                return new SimpleResource(obj);
            case 2:
                Drawable drawable = (Drawable) obj;
                // A null drawable yields null, which Glide treats as this decoder producing no
                // resource.
                if (drawable != null) {
                    return new R3.c_2(drawable, 0);
                }
                return null;
            default:
                // The source is wrapped as a File with no further checks.
                return new FileResource((File) obj);
        }
    }

    @Override
    public final boolean handles(Object obj, Options jVar) {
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
