package loadoptions;

/*
 * Options for loading a remote image into an ImageView (see app.recents.CloseableKt.load).
 * Resource ids of 0 and sizes of 0 mean "not set". fitMode 1 crops to fill the view
 * (centerCrop), 2 fits inside it (fitCenter), anything else leaves the view's scale type alone.
 * kind is the variant the code creates it with (4: a plain image load).
 */
public final class M3u8State {
    public final int kind;
    public int placeholderRes;
    public int errorRes;
    public int fitMode;
    public int overrideWidth;
    public int overrideHeight;

    public M3u8State(int kind) {
        this.kind = kind;
    }
}
