// Stand-in for the game's chat (XMPP) server: a TCP server on 127.0.0.1 speaking the stub Smack's line
// format (one Packet.toXML() per line). It accepts every login and answers <success/>, keeps each
// connection's user and resource (a room id, or "0|kefu" for customer service), and relays each message
// to the other connections of its room (roomid; room "0" is "0|kefu") as type "chat", with sendtime
// filled in when missing. broadcast() pushes the server's own messages to a room; onRelay and onJoin let
// the game server see what is relayed and who joins a room.
package standin;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ChatServer {
    private final int port;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    /** Sees each message before it is relayed, and may fill in fields (set by RoomApi). */
    public volatile Consumer<Message> onRelay;
    /** Called with the resource (the room) of each connection that logs in. */
    public volatile Consumer<String> onJoin;
    private ServerSocket server;

    public ChatServer(int port) {
        this.port = port;
    }

    public synchronized void start() throws IOException {
        final ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress("127.0.0.1", port));
        server = s;
        daemon(new Runnable() {
            @Override
            public void run() {
                accept(s);
            }
        });
    }

    public synchronized void stop() {
        if (server != null) {
            close(server);
            server = null;
        }
        for (Client c : clients) {
            close(c.socket);
        }
        clients.clear();
    }

    /** Sends m as type "chat" to every connection in the room (roomId "0": customer service). Sets m's roomid. */
    public void broadcast(String roomId, Message m) {
        m.setRoomid(roomId);
        relay(m, null);
    }

    private void relay(Message m, Client sender) {
        String room = "0".equals(m.getRoomid()) ? "0|kefu" : m.getRoomid();
        m.setType(Message.Type.chat);
        if (m.getSendtime() == null || m.getSendtime().isEmpty()) {
            m.setAttribute("sendtime", String.valueOf(System.currentTimeMillis() / 1000));
        }
        if (onRelay != null) {
            onRelay.accept(m);
        }
        String line = m.toXML();
        for (Client c : clients) {
            if (c != sender && room != null && room.equals(c.resource)) {
                c.send(line);
            }
        }
    }

    private void accept(ServerSocket s) {
        while (!s.isClosed()) {
            try {
                final Client c = new Client(s.accept());
                clients.add(c);
                daemon(new Runnable() {
                    @Override
                    public void run() {
                        serve(c);
                    }
                });
            } catch (IOException e) {
                // stop() closed the server socket, or one connection failed to open
            }
        }
    }

    private void serve(Client c) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                Packet p = Packet.parse(line);
                if (p != null && "login".equals(p.getElement())) {
                    c.user = p.getAttribute("user");
                    c.resource = p.getAttribute("resource");
                    c.send(new Packet("success").toXML());
                    if (onJoin != null) {
                        onJoin.accept(c.resource);
                    }
                } else if (p instanceof Message && c.resource != null) {
                    if (p.getFrom() == null) {
                        p.setFrom(c.user);
                    }
                    relay((Message) p, c);
                }
            }
        } catch (IOException e) {
            // connection lost
        } finally {
            clients.remove(c);
            close(c.socket);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "chat-server");
        t.setDaemon(true);
        t.start();
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static class Client {
        final Socket socket;
        final Writer out;
        volatile String user;
        volatile String resource;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        synchronized void send(String line) {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                close(socket);
            }
        }
    }
}
