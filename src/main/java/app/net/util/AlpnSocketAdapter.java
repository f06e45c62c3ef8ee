/*
 * Configures and reads TLS ALPN on an SSLSocket through the standard SSLParameters API. A static
 * check decides once whether ALPN is available: a Java specification version of 9 or later counts,
 * and when no version can be parsed the class probes for getApplicationProtocol by reflection.
 * setProtocols drops HTTP_1_0 and writes the remaining protocol names to the socket;
 * getSelectedProtocol reads back the name chosen during the handshake.
 */
package app.net.util;

import text.StringUtils;

import collections.CollectionUtils;

import T7.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class AlpnSocketAdapter extends TaskAdapter {

    public static final boolean supportsAlpn;

    static {
        String property = System.getProperty("java.specification.version");
        Integer version;
        if (property != null) {
            version = StringUtils.toIntOrNull(property);
        } else {
            version = null;
        }
        boolean supported = false;
        if (version != null) {
            if (version.intValue() >= 9) {
                supported = true;
            }
        } else {
            // Without a parsable version, probe for the ALPN accessor.
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", null);
                supported = true;
            } catch (NoSuchMethodException e) {
            }
        }
        supportsAlpn = supported;
    }

    /**
     * 注入协议协商数据到 SSLSocket
     */
    @Override
    public final void setProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.e(protocols, "protocols");
        SSLParameters params = sslSocket.getSSLParameters();
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            if ((Protocol) protocol != Protocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }
        // Names come from each Protocol's a field and keep the order the caller gave.
        ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(filtered));
        for (Object protocol : filtered) {
            names.add(((Protocol) protocol).toString());
        }
        String[] aps = (String[]) names.toArray(new String[0]);

        params.setApplicationProtocols(aps);
        sslSocket.setSSLParameters(params);
    }
    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String s = socket.getApplicationProtocol();
            // Null and an empty string both mean nothing was negotiated and come back as null; a
            // socket that throws UnsupportedOperationException also gives null.
            return s == null || s.equals("") ? null : s;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    public AlpnSocketAdapter() {
        super(0);
    }
}
