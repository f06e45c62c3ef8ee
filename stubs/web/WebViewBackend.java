// Stand-in for the shrunk okio.ByteString (web.WebViewBackend: encodeUtf8, digest, hex): hands on to it.
package web;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okio.ByteString;

public final class WebViewBackend {
    public final ByteString bytes;

    public WebViewBackend(ByteString bytes) {
        this.bytes = bytes;
    }

    public static WebViewBackend encodeUtf8(String text) {
        return new WebViewBackend(ByteString.encodeUtf8(text));
    }

    /** The digest of these bytes under the named MessageDigest algorithm ("MD5", "SHA-1", ...). */
    public WebViewBackend digest(String algorithm) {
        try {
            return new WebViewBackend(ByteString.of(MessageDigest.getInstance(algorithm).digest(bytes.toByteArray())));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public String hex() {
        return bytes.hex();
    }
}
