package com.jallalor.cly4g;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.common.configurations.JBT;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.lib.datatransferplugin.transfer.TcpSocketTransfer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A 4G device server on this machine for the TCP jobs: ServerAddress points the device socket here.
 * Frames both ways are: int length, int event, int-prefixed id, int-prefixed id, body, "${diagnose}".
 */
public class DeviceServer implements AutoCloseable {
    public static final byte[] END = "${diagnose}".getBytes(StandardCharsets.US_ASCII);
    private final ServerSocket server;
    private Socket device;

    public DeviceServer() throws IOException {
        // Unpooled heap buffers, as Netty uses on Android: the frame handler reads the frame's
        // backing array.
        System.setProperty("io.netty.noUnsafe", "true");
        System.setProperty("io.netty.allocator.type", "unpooled");
        // The app's start-up configuration, which the presenters' models read.
        JBT.init(RuntimeEnvironment.getApplication()).configure();
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10000);
        ServerAddress.set("http://127.0.0.1:" + server.getLocalPort());
    }

    public void accept() throws IOException {
        device = server.accept();
        device.setSoTimeout(10000);
    }

    public void send(int event, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        int length = 16 + b.length + END.length;
        device.getOutputStream().write(ByteBuffer.allocate(length).putInt(length).putInt(event)
                .putInt(0).putInt(0).put(b).put(END).array());
        device.getOutputStream().flush();
    }

    /**
     * The next frame the app sent, without its end mark.
     */
    public ByteBuffer receive() throws IOException {
        InputStream in = device.getInputStream();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        while (true) {
            int c = in.read();
            if (c < 0) {
                throw new IOException("closed");
            }
            frame.write(c);
            byte[] bytes = frame.toByteArray();
            if (bytes.length >= END.length && new String(bytes, bytes.length - END.length, END.length,
                    StandardCharsets.US_ASCII).equals("${diagnose}")) {
                return ByteBuffer.wrap(bytes, 0, bytes.length - END.length);
            }
        }
    }

    /**
     * Runs the main looper until the list holds count entries or 10 s pass.
     */
    public static void await(List<?> calls, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && calls.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    public void close() throws IOException, InterruptedException {
        TcpSocketTransfer.getInstance().closeConnect();
        ServerAddress.set(null);
        if (device != null) {
            device.close();
        }
        server.close();
        // Lets the events of the closing connection through, so none is left for the next test.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
