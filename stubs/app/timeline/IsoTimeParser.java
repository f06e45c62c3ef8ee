// Stand-in for media3's DashMediaSource.Iso8601Parser (the DASH http-iso UTC timing response): parses the first line
// as an ISO-8601 time, in ms.
package app.timeline;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;

public final class IsoTimeParser {
    public Long parse(InputStream inputStream) throws IOException {
        String firstLine = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)).readLine();
        try {
            return Util.parseXsDateTime(firstLine);
        } catch (ParserException e) {
            throw new IOException(e);
        }
    }
}
