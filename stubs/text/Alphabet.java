// Stand-in for a shrunk library table of characters (hex digits), read only for its class initialisation.
package text;

public final class Alphabet {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private Alphabet() {
    }
}
