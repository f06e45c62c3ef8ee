// Stand-in for the shrunk name of EmojiCompat's FontRequestEmojiCompatConfig: b = its metadata loader.
package W0;

public class f_2 {
    public Object b = new n_2();
}
