// Stand-in for media3's ParsingLoadable.Parser merged by kind (20 = the DASH xs:dateTime timing parser): parses the
// response text as an xs:dateTime into milliseconds, handing on to media3's Util.parseXsDateTime.
package parsing;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;

public final class TypedParser {
    public final int kind;

    public TypedParser(int kind) {
        this.kind = kind;
    }

    public Long parse(Uri uri, InputStream inputStream) throws IOException {
        String firstLine = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)).readLine();
        try {
            return Util.parseXsDateTime(firstLine);
        } catch (ParserException e) {
            throw new IOException(e);
        }
    }
}
