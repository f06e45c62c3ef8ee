/*
 * Holds one shared Conscrypt hostname verifier with no behaviour of its own.
 */
package app.net.util;

import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();
}
