// Stand-in for a shrunk EmojiCompat helper (y.c_2): l = DefaultEmojiCompatConfig.create(context), null when no
// emoji font provider is installed (as under the host).
package y;

public final class c_2 {
    private c_2() {
    }

    public static W0.f_2 l(Object context) {
        return null;
    }
}
