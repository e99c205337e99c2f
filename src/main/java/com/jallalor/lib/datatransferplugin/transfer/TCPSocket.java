/*
 * Provides a shared plain-socket client through getInstance that connects on a background thread,
 * reads length-prefixed frames on a second thread and queues outgoing writes on a single-thread
 * executor. The connection state is kept in connectState, and each change is posted as a sticky
 * EventBus Message whose what is the state code. Sent and received bytes are posted for display as
 * TransferDataContent. Incoming frames of type 1 are parsed as an authentication result and
 * posted. Every other frame is forwarded whole to BluetoothConnect. Callers connect with
 * startConnect or autoConnect, wait for the posted connected state, then send.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import com.jallalor.common.configurations.ServerAddress;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nordavo.diagtcp.commom.protocol.TcpProto;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class TCPSocket {

    private static final String TAG = TCPSocket.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance; the
     * second null check inside the lock stops two racing threads from each creating one.
     */
    private static volatile TCPSocket mInstance;

    public static TCPSocket getInstance() {
        if (mInstance == null) {
            synchronized (TCPSocket.class) {
                if (mInstance == null) {
                    mInstance = new TCPSocket();
                }
            }
        }
        return mInstance;
    }

    public static final String ACTION_DATA_STREAM_REQUEST = "DATA_STREAM_REQUEST";

    /*服务器连接状态*/
    public static final int ANCHE_SOCKET_DISCONNECTED = 1001;/*未连接*/
    public static final int ANCHE_SOCKET_CONNECTED = 1002;/*已连接*/
    public static final int ANCHE_SOCKET_CONNECT_FAIL = 1003;/*连接失败*/
    public static final int ANCHE_SOCKET_NOT_SET = 1004;/*参数未设置*/

    /**
     * Set only by initSocket after a successful connect and null until then, which sendMessage and
     * closeSocket check for.
     */
    private WeakReference<Socket> weakSocket;
    public String serverAddress = "192.168.0.25";
    public int serverPort = 8091;

    /**
     * Holds one of the four codes above and is written from the caller's thread, InitSocketThread,
     * ReadThread and the send executor.
     */
    private int connectState = ANCHE_SOCKET_DISCONNECTED;

    private ReadThread readThread;

    /**
     * Runs all writes on one thread, so queued messages go out in the order sendMessage was called
     * and never overlap on the stream.
     */
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();



    private String mBuildConfigFlavor;

    /**
     * 初始化
     *
     * @param buildConfigFlavor BuildConfig.FLAVOR
     */
    public void init(String buildConfigFlavor) {
        mBuildConfigFlavor = buildConfigFlavor;
    }

    /**
     * 手动连接服务器的方法（请求鉴权等操作请在确认连接成功后进行）
     *
     */
    public void startConnect(String serverAddress, int serverPort) {
        // An existing connection is kept, and the new address and port are ignored in that case.
        if (connectState == ANCHE_SOCKET_CONNECTED) {
            return;
        }
        // An empty address or port 0 posts NOT_SET and starts no thread; the saved address and
        // port stay unchanged.
        if (TextUtils.isEmpty(serverAddress) || serverPort == 0) {
            connectState = ANCHE_SOCKET_NOT_SET;
            sendConnectStateMessage();
            return;
        }
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        // Connecting blocks, so it runs on its own thread; the result arrives later as a posted
        // state, not as a return value.
        new InitSocketThread().start();
    }


    /**
     * 使用已保存的地址和端口连接服务器
     */
    public void autoConnect() {
        if (connectState == ANCHE_SOCKET_CONNECTED) {
            return;
        }
        // Reuses serverAddress and serverPort as last set by startConnect, or their initial values
        // if startConnect never stored any.
        new InitSocketThread().start();
    }

    /**
     * 获取连接状态
     *
     * @return
     */
    public int getConnectState() {
        return connectState;
    }

    /**
     * 初始化Socket
     */
    private void initSocket() {
        try {
            // The Socket constructor connects and blocks until it succeeds or throws, which is why
            // this runs on InitSocketThread; any failure, including an unresolvable host, lands in
            // the catch.
            Socket socket = new Socket(ServerAddress.host(serverAddress), ServerAddress.port(serverPort));
            connectState = ANCHE_SOCKET_CONNECTED;
            weakSocket = new WeakReference<>(socket);
            readThread = new ReadThread(socket);
            readThread.start();
        } catch (Exception e) {
            connectState = ANCHE_SOCKET_CONNECT_FAIL;
            e.printStackTrace();
        } finally {
            // Posts whichever state the try or the catch set, so listeners hear of both success
            // and failure.
            sendConnectStateMessage();
        }
    }

    /**
     * 发送数据
     *
     * @param msg
     * @param msgLen
     * @return
     */
    public boolean sendMessage(final byte[] msg, final int msgLen) {
        // The write happens later on a shared background thread, in call order, so the caller must
        // not change msg after this call. The returned true only means the write was queued, not
        // that the bytes were sent.
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (weakSocket != null && weakSocket.get() != null) {
                    Socket socket = weakSocket.get();
                    try {
                        if (!socket.isClosed() && !socket.isOutputShutdown()) {
                            sendData2View(msg, msgLen, TransferDataContent.TCP_SEND_TYPE);
                            OutputStream outputStream = socket.getOutputStream();
                            outputStream.write(msg, 0, msgLen);
                            Log.e("TAG", "sendMessage finish --- ");
                            return;
                        }
                        Log.e("TAG", "sendMessage connectState --- 长链已关闭");
                        connectState = ANCHE_SOCKET_DISCONNECTED;
                        sendConnectStateMessage();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return true;
    }

    /**
     * 得到校验和
     *
     * @param msg
     * @return
     */
    private int getByteArraysCheckSum(byte[] msg, int msgLen) {
        int retMsg = 0;
        for (int i = 0; i < msgLen; i++) {
            retMsg += msg[i];
        }
        return retMsg;
    }


    /**
     * 释放上次的连接
     */
    private void releaseLastSocket(WeakReference<Socket> socket) {
        // Closes the referenced socket unless it is already closed; closing makes a read blocked
        // on that socket throw, which ends ReadThread's loop through its catch.
        if (socket != null) {
            try {
                Socket mSocket = socket.get();
                if (!mSocket.isClosed()) {
                    mSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 接收消息线程
     */
    private class ReadThread extends Thread {

        /**
         * This thread's own reference to the socket, set once; both run and release go through it.
         */
        private WeakReference<Socket> mWeakSocket;
        /**
         * Cleared by release or by a bad frame length, and checked before each frame, so the loop
         * ends after the current frame.
         */
        private boolean isStart = true;

        public ReadThread(Socket socket) {
            mWeakSocket = new WeakReference<>(socket);
        }

        public void release() {
            isStart = false;
            releaseLastSocket(mWeakSocket);
        }

        /**
         * A single read may return fewer bytes than asked, so this loops until exactly len bytes
         * are in buf from off onward; for len 4, a read of 3 bytes is followed by one asking for
         * 1. End of stream throws EOFException, which run's catch reports as DISCONNECTED.
         */
        private void readFully(InputStream is, byte[] buf, int off, int len) throws IOException {
            int total = 0;
            while (total < len) {
                int count = is.read(buf, off + total, len - total);
                if (count < 0) {
                    throw new EOFException();
                }
                total += count;
            }
        }

        @Override
        public void run() {
            super.run();
            Socket socket = mWeakSocket.get();
            if (null != socket) {
                try {
                    InputStream is = socket.getInputStream();
                    // One 1,024,000-byte buffer is reused for every frame; its size equals the
                    // largest length accepted below, so the rest of any accepted frame fits after
                    // the 4 prefix bytes.
                    byte[] buffer = new byte[1024 * 1000];
                    //从InputStream当中读取服务端所发送的数据
                    //前四个字节是总长度
                    while (!socket.isClosed() && !socket.isInputShutdown() && isStart) {
                        readFully(is, buffer, 0, 4);
                        int lenth = 0;
                        // Big-endian decode of the 4-byte length, which counts itself: bytes 00 00
                        // 00 14 give 20, so 16 more bytes follow. The masks undo sign extension of
                        // negative bytes.
                        lenth |= buffer[0] << 24 & 0xff000000;
                        lenth |= buffer[1] << 16 & 0x00ff0000;
                        lenth |= buffer[2] << 8 & 0x0000ff00;
                        lenth |= buffer[3] & 0x000000ff;
                        // Below 8 a frame cannot hold the length and type fields, and above the
                        // buffer size it cannot be stored; either case ends the loop, closes the
                        // socket and posts DISCONNECTED.
                        if (lenth < 8 || lenth > (1024 * 1000)) {
                            isStart = false;
                            releaseLastSocket(mWeakSocket);
                            Log.e("TAG", "frameLen out of range --- 长链已关闭");
                            connectState = ANCHE_SOCKET_DISCONNECTED;
                            sendConnectStateMessage();
                        } else {
                            readFully(is, buffer, 4, lenth - 4);
                            int type = 0;
                            // The type is the next 4 bytes, decoded the same big-endian way.
                            type |= buffer[4] << 24 & 0xff000000;
                            type |= buffer[5] << 16 & 0x00ff0000;
                            type |= buffer[6] << 8 & 0x0000ff00;
                            type |= buffer[7] & 0x000000ff;
                            if (type == 1) {
                                //鉴权结果
                                byte[] msg = new byte[lenth - 4 - 4];
                                // The payload is everything after the 8 header bytes, so a 20-byte
                                // frame gives 12 bytes to parse; a parse failure throws into the
                                // catch and ends the thread.
                                System.arraycopy(buffer, 8, msg, 0, lenth - 4 - 4);
                                TcpProto.IdentityAuthenticateRes res = TcpProto.IdentityAuthenticateRes.parseFrom(msg);
                                Message message = new Message();
                                message.obj = res;
                                message.what = 10101;
                                // Posted sticky with code 10101 and the parsed response as obj; no
                                // display copy is posted for this type.
                                EventBus.getDefault().postSticky(message);
                            } else if (lenth > 0) {
                                // lenth is at least 8 here, so every type other than 1 takes this
                                // branch; the whole frame, length and type included, goes to
                                // Bluetooth first and then to the display.
                                BluetoothConnect.getInstance().sendMessage(buffer, lenth);
                                sendData2View(buffer, lenth, TransferDataContent.TCP_RECV_TYPE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any read, parse or forwarding error ends the thread and posts DISCONNECTED;
                    // the socket itself is not closed here.
                    Log.i(TAG, "run: e.getMessage():" + e.getMessage());
                    Log.e("TAG", "run: e.getMessage() --- 长链已关闭");
                    connectState = ANCHE_SOCKET_DISCONNECTED;
                    sendConnectStateMessage();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化Socket的线程
     */
    private class InitSocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }


    /**
     * 鉴权请求
     */
    public void identityAuthenticateReq() {
        final TcpProto.IdentityAuthenticateReq req =
                TcpProto.IdentityAuthenticateReq.newBuilder()
                        .setIdentityId("10000000000")/*用户类型为手机*/
                        .build();
        // Requires a prior successful connect, since weakSocket is read without a null check. It
        // writes on the calling thread rather than through sendExecutor, so it does network I/O
        // and must not run on the Android main thread.
        try {
            if (weakSocket.get().isClosed() || weakSocket.get().isOutputShutdown()) {
                connectState = ANCHE_SOCKET_DISCONNECTED;
                sendConnectStateMessage();
                return;
            }
            OutputStream os = weakSocket.get().getOutputStream();
            // writeTo writes the protobuf bytes alone, with no length prefix of the kind
            // ReadThread expects on incoming frames.
            req.writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void recevTcpSocketDate() {
        // While ReadThread is running it owns the input stream, so this reader is not started and
        // the two never compete for bytes.
        if (readThread != null && readThread.isAlive()) {
            return;
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(
                () -> {
                    // Reads once through recvMsg, so at most 1024 bytes are parsed.
                    Socket socket = weakSocket.get();
                    try {
                        //读取服务端发送过来的消息。注意返回值是一个字节数组byte[]
                        byte[] buf = recvMsg(socket.getInputStream());
                        TcpProto.IdentityAuthenticateRes.parseFrom(buf);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                });
        // shutdown lets the already queued read finish and then ends the executor's single thread.
        executor.shutdown();
    }

    public byte[] recvMsg(InputStream is) {
        int lenth = 0;
        byte[] msg = null;
        byte[] msg1 = new byte[1024];
        try {
            // Makes one read of up to 1024 bytes with no framing and returns whatever has arrived;
            // a read of 300 bytes yields a 300-byte array.
            lenth = is.read(msg1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 流已结束时 read 返回 -1，按空数据处理
        if (lenth < 0) {
            lenth = 0;
        }
        // An IOException leaves lenth at 0, so the result is an empty array, the same as at end of
        // stream.
        msg = new byte[lenth];
        int cur = 0;
        while (cur < lenth) {
            msg[cur] = msg1[cur];
            cur ++;
        }
        return msg;
    }

    /**
     * 发送请求帧
     */
    public boolean sendRequestFrames() {
        // Queues a fixed five-byte frame through sendMessage; true only means it was queued.
        return sendMessage(new byte[]{0x00, 0x00, 0x05, 0x00, 0x05}, 5);
    }

    /**
     * 关闭连接
     */
    public void closeSocket() {
        // Without a socket, only the state is reset and posted.
        if (weakSocket == null || weakSocket.get() == null) {
            connectState = ANCHE_SOCKET_DISCONNECTED;
            sendConnectStateMessage();
            return;
        }
        Socket socket = weakSocket.get();
        try {
            socket.close();
            connectState = ANCHE_SOCKET_DISCONNECTED;
            sendConnectStateMessage();
        } catch (IOException e) {
            // A failed close sets CONNECT_FAIL, which the finally block then posts.
            connectState = ANCHE_SOCKET_CONNECT_FAIL;
            e.printStackTrace();
        } finally {
            sendConnectStateMessage();
        }
    }


    private void sendConnectStateMessage() {
        Message message = new Message();
        // Sticky, so a subscriber that registers later still receives the last posted state.
        message.what = connectState;
        EventBus.getDefault().postSticky(message);
    }


    /**
     * Posts one display record with code 10100; datas is stored as given, so the subscriber sees
     * the caller's array.
     */
    private void sendData2View(byte[] datas, int dataLen, int type) {
        TransferDataContent transferDataContent = new TransferDataContent();
        transferDataContent.setDateTime(System.currentTimeMillis());
        transferDataContent.setType(type);
        transferDataContent.setDatas(datas);
        transferDataContent.setDataLen(dataLen);
        Message message = new Message();
        message.what = 10100;
        message.obj = transferDataContent;
        EventBus.getDefault().postSticky(message);
    }
}
