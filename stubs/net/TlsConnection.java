// Stand-in for OkHttp's RealConnection as read by app.startup.StartupTask kind 8: its TLS handshake, whose
// peerCertificates() hands on to okhttp3.Handshake.
package net;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

public class TlsConnection {
    public Handshake handshake;

    public static final class Handshake {
        public final okhttp3.Handshake real;

        public Handshake(okhttp3.Handshake real) {
            this.real = real;
        }

        public List<Certificate> peerCertificates() {
            return real == null ? Collections.emptyList() : real.peerCertificates();
        }
    }
}
