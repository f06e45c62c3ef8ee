/*
 * Plain GET of a script or resource URL: the body bytes, or null when the request fails or
 * answers with an error status.
 */
package app.web;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {
    private HttpFetcher() {
    }

    /**
     * Returns null for a status of 400 or more, a malformed URL or any I/O failure, since every
     * exception is caught, so callers cannot tell these cases apart.
     */
    public static byte[] fetchBytes(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            // Calling getResponseCode performs the request, so the timeouts above must be set
            // before this line to apply.
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including both null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
