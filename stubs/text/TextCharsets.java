// Stand-in for the shrunk name of kotlin.text.Charsets (DEFAULT = UTF_8).
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
