/* Stand-in for a Wi-Fi OBD adapter (this machine has none): listens on a loopback port and answers what the app
   writes as the ELM327 chip would (Elm327). The app's adapter addresses are fixed IPs of the adapter's own network;
   connect it here by typing 127.0.0.1 and this port on the manual Wi-Fi page. */
package standin.adapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class TcpAdapter implements AutoCloseable {

    public final Elm327 chip = new Elm327();
    private final ServerSocket server;
    private final AtomicInteger connections = new AtomicInteger();

    public TcpAdapter(int port) {
        try {
            server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread accept = new Thread(this::serve, "standin-tcp-adapter");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Clients that connected so far. */
    public int connections() {
        return connections.get();
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                connections.incrementAndGet();
                Thread t = new Thread(() -> talk(client), "standin-tcp-adapter-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void talk(Socket client) {
        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                byte[] data = new byte[n];
                System.arraycopy(buffer, 0, data, 0, n);
                byte[] reply = chip.write(data);
                if (reply.length > 0) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException ignored) {
            // the app closed the link
        }
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
