// Stand-in for the humanized name of okhttp3.Protocol (value = the ALPN name): hands on to it.
package protocol;

public enum Protocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    SPDY_3("spdy/3.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    QUIC("quic");

    public final String value;

    Protocol(String value) {
        this.value = value;
    }

    public okhttp3.Protocol toOkHttp() {
        return okhttp3.Protocol.valueOf(name());
    }

    public static Protocol of(okhttp3.Protocol protocol) {
        return valueOf(protocol.name());
    }

    @Override
    public String toString() {
        return value;
    }
}
