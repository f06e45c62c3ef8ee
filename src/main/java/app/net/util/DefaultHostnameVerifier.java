/*
 * Holds one shared Conscrypt hostname verifier with no behaviour of its own: each check goes to
 * Conscrypt's OkHostnameVerifier, with the same certificates, host name and session.
 */
package app.net.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;
import org.conscrypt.OkHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(certs, hostname, session);
    }
}
