// Stand-in for OkHttp's okhttp3.internal.platform.Platform as the shrunk Jdk9Platform (app.net.util.AlpnSocketAdapter)
// extends it (kind = which merged platform): setProtocols = configureTlsExtensions (no-op by default), getSelectedProtocol (none by default).
package app.net.util;

import java.util.List;

import javax.net.ssl.SSLSocket;

public abstract class TaskAdapter {
    /** Which of the merged platform classes this is (0 = Jdk9Platform). */
    public final int kind;

    public TaskAdapter(int kind) {
        this.kind = kind;
    }

    /** configureTlsExtensions(sslSocket, hostname, protocols) */
    public void setProtocols(SSLSocket sslSocket, String hostname, List protocols) {
    }

    /** getSelectedProtocol(sslSocket) */
    public String getSelectedProtocol(SSLSocket socket) {
        return null;
    }
}
