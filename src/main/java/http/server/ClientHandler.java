/*
 * Serves one accepted client connection on its own Runnable. It wraps the socket's streams in a
 * SessionHandler and calls serve repeatedly until the socket closes. Failures end the loop. In
 * every case, whether normal exit or exception, it closes the output stream, the input stream and
 * the socket, then removes itself from the server's connection list so the server stops tracking
 * it.
 */
package http.server;

import app.action.CalendarItemStyle;

import app.adapter2.BoundedBuffer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.logging.Level;

public final class ClientHandler implements Runnable {
    public final HttpServer server;
    public final InputStream inputStream;
    public final Socket socket;

    public ClientHandler(HttpServer httpServer, InputStream inputStream, Socket socket) {
        this.server = httpServer;
        this.inputStream = inputStream;
        this.socket = socket;
    }

    @Override
    public final void run() {
        InputStream inputStream = this.inputStream;
        OutputStream outputStream = null;
        HttpServer httpServer = this.server;
        Socket socket = this.socket;
        try {
            try {
                outputStream = socket.getOutputStream();
                CalendarItemStyle style = httpServer.style;
                BoundedBuffer boundedBuffer = new BoundedBuffer(2);
                SessionHandler sessionHandler = new SessionHandler(httpServer, boundedBuffer, inputStream, outputStream, socket.getInetAddress());
                // Each serve call handles one exchange on the shared streams; the loop ends when
                // the socket is closed or serve throws.
                while (!socket.isClosed()) {
                    sessionHandler.serve();
                }
            } catch (Exception e) {
                // Two cases are expected when a connection ends and are not logged: a
                // SocketException carrying the server's shutdown message, and a read timeout.
                // Every other exception is logged at FINE.
                if ((!(e instanceof SocketException) || !"NanoHttpd Shutdown".equals(e.getMessage())) && !(e instanceof SocketTimeoutException)) {
                    HttpServer.logger.log(Level.FINE, "Communication with the client broken", (Throwable) e);
                }
            }
        } catch (Throwable th) {
            // This mirrors the normal-exit cleanup below, so that an Error or other throwable
            // still releases the connection before it is rethrown.
            HttpServer.safeClose(outputStream);
            HttpServer.safeClose(inputStream);
            HttpServer.safeClose(socket);
            ((List) httpServer.connections.list).remove(this);
            throw th;
        }
        HttpServer.safeClose(outputStream);
        HttpServer.safeClose(inputStream);
        HttpServer.safeClose(socket);
        ((List) httpServer.connections.list).remove(this);
    }
}
