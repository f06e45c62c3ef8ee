// Stand-in for the picture source of Glide's SVG transcoder (an SVG document rendered to a Picture): records nothing, renders an empty Picture.
package picture;

import android.graphics.Picture;

public class PictureResource {
    public Picture render(Object options) {
        Picture picture = new Picture();
        picture.beginRecording(1, 1);
        picture.endRecording();
        return picture;
    }
}
