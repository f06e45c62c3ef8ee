// Stand-in for the humanized name of androidsvg's SVG as Glide's SVG transcoder (config.ConfigListener) reads it:
// render = renderToPicture of the decoded document.
package picture;

import android.graphics.Picture;

import com.caverock.androidsvg.SVG;

public class PictureResource {
    private final SVG svg;

    public PictureResource(SVG svg) {
        this.svg = svg;
    }

    public Picture render(Object options) {
        return svg.renderToPicture();
    }
}
