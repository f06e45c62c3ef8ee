// Stand-in for the app's local proxy server (proxy.LocalProxyServer, absent from the tree): the singleton only
// tells its port, which VideoParserWebView allows in a page's connect-src; nothing here starts a proxy (port 0).
package proxy;

public final class LocalProxyServer {
    private static LocalProxyServer instance;

    public int port;

    private LocalProxyServer() {
    }

    public static synchronized LocalProxyServer getInstance() {
        if (instance == null) {
            instance = new LocalProxyServer();
        }
        return instance;
    }
}
