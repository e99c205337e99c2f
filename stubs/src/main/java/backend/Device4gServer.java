// Stands in for the 4G device gateway on TCP 20893 (the server that commands the car terminals): a plain frame answerer.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Frames both ways: int length, int event type, then the body, ended by "${diagnose}". Towards the app the body starts
 * with two int-prefixed fields (empty here). The authorize frame (type 1, the device id) is answered 2 for an id given to
 * {@link #device} and 3 for any other; every other frame type is answered with the frames {@link #on} queued for it
 * (e.g. 604 progress, 603 menu, 601 result, 771 report id).
 */
public final class Device4gServer {
    static final byte[] END = "${diagnose}".getBytes(StandardCharsets.UTF_8);
    static final Set<String> devices = ConcurrentHashMap.newKeySet();
    static final Map<Integer, List<byte[]>> replies = new ConcurrentHashMap<>();
    static ServerSocket socket;

    private Device4gServer() {
    }

    /** Listens on a free port of 127.0.0.1 and returns it as "http://127.0.0.1:port/" for ServerAddress.set. */
    public static synchronized String start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(Device4gServer::accept, "device4g");
            t.setDaemon(true);
            t.start();
        }
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public static synchronized void stop() throws IOException {
        if (socket != null) socket.close();
        socket = null;
        devices.clear();
        replies.clear();
    }

    /** A terminal id that passes authorization. */
    public static void device(String id) {
        devices.add(id);
    }

    /** Queues a reply frame of replyType with a text body for the next frame of requestType. */
    public static void on(int requestType, int replyType, String body) {
        replies.computeIfAbsent(requestType, k -> new ArrayList<>()).add(frame(replyType, body.getBytes(StandardCharsets.UTF_8)));
    }

    static void accept() {
        try {
            while (true) {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "device4g-conn");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException | NullPointerException closed) {
            // stopped
        }
    }

    static void serve(Socket s) {
        try (Socket c = s; DataInputStream in = new DataInputStream(c.getInputStream()); OutputStream out = c.getOutputStream()) {
            while (true) {
                int length = in.readInt();
                byte[] rest = new byte[length - 4];
                in.readFully(rest);
                ByteBuffer b = ByteBuffer.wrap(rest);
                int type = b.getInt();
                if (type == 1) { // authorize: two empty int-prefixed fields, then the int-prefixed device id
                    b.getInt();
                    b.getInt();
                    byte[] id = new byte[b.getInt()];
                    b.get(id);
                    out.write(frame(1, ByteBuffer.allocate(4).putInt(devices.contains(new String(id, StandardCharsets.UTF_8)) ? 2 : 3).array()));
                } else {
                    List<byte[]> queued = replies.remove(type);
                    if (queued != null) for (byte[] f : queued) out.write(f);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException closed) {
            // the app hung up or sent a frame this stand-in does not read
        }
    }

    static byte[] frame(int type, byte[] body) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        ByteBuffer head = ByteBuffer.allocate(16).putInt(16 + body.length + END.length).putInt(type).putInt(0).putInt(0);
        f.write(head.array(), 0, 16);
        f.write(body, 0, body.length);
        f.write(END, 0, END.length);
        return f.toByteArray();
    }
}
