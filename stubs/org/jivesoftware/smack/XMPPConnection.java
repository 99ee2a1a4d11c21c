// Stand-in for the Smack 3.x XMPPConnection subset that XmppClient uses: a plain TCP client of
// standin.ChatServer, one packet per line (see Packet). login sends <login user password resource/> and
// waits for <success/>; a reader thread then hands each incoming packet to the listeners whose filter
// accepts it. A dropped connection is reported, retried once when reconnection is allowed, and a failed
// retry is reported as reconnectionFailed.
package org.jivesoftware.smack;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connection state is the socket field: connect sets it, and close, which runs under the object's
 * lock, clears the socket, writer, reader and authenticated flag together. Each successful login
 * starts a reader thread bound to that socket. When the reader's stream ends, it checks whether
 * the socket is still its own, so a close by disconnect or a failed login ends it silently. A loss
 * of its own socket is reported and, one second later and only if disconnect has not been called,
 * retried on that thread by connect and login, which start a fresh reader. sendPacket needs a
 * connection but drops write errors, leaving them to the reader thread.
 */
public class XMPPConnection {
    private final ConnectionConfiguration config;
    private final Map<PacketListener, PacketFilter> packetListeners = new ConcurrentHashMap<>();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile Socket socket;
    private volatile Writer out;
    private BufferedReader in;
    private volatile boolean authenticated;
    private boolean wanted; // connect() called and disconnect() not since
    private String user;
    private String password;
    private String resource;

    public XMPPConnection(ConnectionConfiguration config) {
        this.config = config;
    }

    public void addPacketListener(PacketListener listener, PacketFilter filter) {
        packetListeners.put(listener, filter);
    }

    public void removePacketListener(PacketListener listener) {
        packetListeners.remove(listener);
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public boolean isConnected() {
        return socket != null;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /** The full JID user@service/resource once logged in, else null. */
    public String getUser() {
        return authenticated ? user + "@" + config.serviceName + "/" + resource : null;
    }

    public synchronized void connect() throws IOException {
        wanted = true;
        if (socket != null) {
            return;
        }
        Socket s = new Socket();
        s.connect(new InetSocketAddress(config.host, config.port), 10000);
        in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        socket = s;
    }

    /** Throws if not connected, on no answer within 10 s, or when the server refuses; then the connection is closed. */
    public synchronized void login(String user, String password, String resource) throws IOException {
        final Socket s = socket;
        if (s == null) {
            throw new IllegalStateException("Not connected to server.");
        }
        if (authenticated) {
            return;
        }
        boolean ok = false;
        try {
            Packet login = new Packet("login");
            login.setAttribute("user", user);
            login.setAttribute("password", password);
            login.setAttribute("resource", resource);
            write(out, login.toXML());
            s.setSoTimeout(10000);
            String line = in.readLine();
            debug("RECV", line);
            Packet answer = line == null ? null : Packet.parse(line);
            if (answer == null || !"success".equals(answer.getElement())) {
                throw new IOException("Login refused: " + line);
            }
            s.setSoTimeout(0);
            ok = true;
        } finally {
            if (!ok) {
                close();
            }
        }
        this.user = user;
        this.password = password;
        this.resource = resource;
        authenticated = true;
        final BufferedReader reader = in;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                read(s, reader);
            }
        }, "xmpp-reader");
        t.setDaemon(true);
        t.start();
    }

    public void sendPacket(Packet packet) {
        Writer w = out;
        if (w == null) {
            throw new IllegalStateException("Not connected to server.");
        }
        try {
            write(w, packet.toXML());
        } catch (IOException e) {
            // the reader thread reports the broken connection
        }
    }

    public void disconnect() {
        synchronized (this) {
            wanted = false;
            if (socket == null) {
                return;
            }
            close();
        }
        for (ConnectionListener l : connectionListeners) {
            l.connectionClosed();
        }
    }

    private void read(Socket s, BufferedReader reader) {
        Exception error;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                debug("RECV", line);
                Packet packet = Packet.parse(line);
                if (packet == null) {
                    continue;
                }
                for (Map.Entry<PacketListener, PacketFilter> e : packetListeners.entrySet()) {
                    if (e.getValue().accept(packet)) {
                        try {
                            e.getKey().processPacket(packet);
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            error = new EOFException("Connection closed by server");
        } catch (IOException e) {
            error = e;
        }
        synchronized (this) {
            if (socket != s) {
                return; // closed by disconnect() or a failed login
            }
            close();
        }
        for (ConnectionListener l : connectionListeners) {
            l.connectionClosedOnError(error);
        }
        if (config.reconnectionAllowed) {
            try {
                Thread.sleep(1000);
                synchronized (this) {
                    if (wanted) {
                        connect();
                        login(user, password, resource);
                    }
                }
            } catch (Exception e) {
                for (ConnectionListener l : connectionListeners) {
                    l.reconnectionFailed(e);
                }
            }
        }
    }

    private void write(Writer w, String line) throws IOException {
        debug("SENT", line);
        synchronized (w) {
            w.write(line + "\n");
            w.flush();
        }
    }

    private void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        socket = null;
        out = null;
        in = null;
        authenticated = false;
    }

    private void debug(String direction, String line) {
        if (config.debuggerEnabled) {
            System.out.println("XMPP " + direction + ": " + line);
        }
    }
}
