/*
 * Keeps one TCP connection to an inspection server and packs outgoing results into byte frames,
 * while a background read thread turns incoming bytes into local broadcasts. startConnect or
 * autoConnect opens the socket off the caller's thread, stores the result in the shared connect
 * state and posts it as a sticky EventBus message; every later state change is posted the same
 * way. Most outgoing methods build a frame of type byte, big-endian length, payload and one
 * checksum byte. Each write runs on its own thread, so calls return before any bytes are sent.
 * setLocalBroadcastManager must be called before data arrives, and init chooses how the read
 * thread splits the incoming stream.
 */
package com.jallalor.mds.sdk.obdproject.anche;

import com.jallalor.common.configurations.ServerAddress;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.UploadPhotoInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created singleton: the socket, read thread and connect state are shared by every caller
 * and by the background threads that connect, read and write.
 */
public class AnCheSocket {
    /**
     * Weak reference to the current socket; it stays reachable while the read thread's run method
     * holds it in a local variable. Every send path checks it for null before writing.
     */
    private WeakReference<Socket> weakSocket;
    private ReadThread readThread;
    //服务端ip
    public String serverAddress = "";
    //服务端端口
    public int serverPort = 60100;
    private static volatile AnCheSocket mInstance = null;
    private static final String TAG = "";
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Holds one of the ANCHE_SOCKET_* codes. It is written from the connecting, reading and
     * writing threads and read by getConnectState and by the guards in startConnect and
     * autoConnect.
     */
    private int connectState = ANCHE_SOCKET_DISCONNECTED;
    public static final int ANCHE_SOCKET_DISCONNECTED = 1001;//断开
    public static final int ANCHE_SOCKET_CONNECTED = 1002;//链接
    public static final int ANCHE_SOCKET_CONNECT_FAIL = 1003;//链接失败
    public static final int ANCHE_SOCKET_NOT_SET = 1004;

    public static final String ACTION_WAIT_CHECK_CAR_REQUEST = "WAIT_CHECK_CAR_REQUEST";
    public static final String ACTION_DATA_STREAM_REQUEST = "DATA_STREAM_REQUEST";
    /**
     * Set by init; the read thread compares it with a fixed list of flavor names to choose between
     * raw chunk reads and length-framed reads.
     */
    private String mBuildConfigFlavor;


    /**
     * Double-checked locking on the class; the volatile field makes the fully constructed instance
     * visible to other threads.
     */
    public static AnCheSocket getInstance() {
        if (mInstance == null) {
            synchronized (AnCheSocket.class) {
                if (mInstance == null) {
                    mInstance = new AnCheSocket();
                }
            }
        }
        return mInstance;
    }

    public void init(String buildConfigFlavor){
        mBuildConfigFlavor = buildConfigFlavor;
    }

    public void setLocalBroadcastManager(LocalBroadcastManager localBroadcastManager) {
        mLocalBroadcastManager = localBroadcastManager;
    }

    public void startConnect(String serverAddr, int serverPort) {
        // An empty address or port 0 posts NOT_SET and opens nothing, so subscribers can tell an
        // unconfigured link from a failed connect.
        if (TextUtils.isEmpty(serverAddr) || serverPort == 0) {
            connectState = ANCHE_SOCKET_NOT_SET;
            sendConnectStateMessage();
            return;
        }
        // A live connection is kept as it is and the new address and port are not stored, so
        // switching servers needs closeSocket first.
        if (connectState == ANCHE_SOCKET_CONNECTED) {//已经开启
            return;
        }
        this.serverAddress = serverAddr;
        this.serverPort = serverPort;
        // Connecting runs on its own thread because the Socket constructor blocks until the
        // connect succeeds or fails, and Android rejects network work on the main thread.
        new InitSocketThread().start();
        return;

    }

    /**
     * Reconnects with the address and port stored by the last startConnect (port 60100 by
     * default); unlike startConnect it does not check that an address was set.
     */
    public void autoConnect() {
        if (connectState == ANCHE_SOCKET_CONNECTED) {//已经开启
            return;
        }
        new InitSocketThread().start();
        return;
    }

    public int getConnectState() {
        return connectState;
    }

    /**
     * Called only from InitSocketThread. On success the socket reference is stored before the
     * state message is posted, so a send issued in response to CONNECTED finds the socket. Any
     * exception sets CONNECT_FAIL.
     */
    private void initSocket() {
        try {
            //初始化Socket
            Socket socket = new Socket(ServerAddress.host(serverAddress), ServerAddress.port(serverPort));
            //初始化成功
            connectState = ANCHE_SOCKET_CONNECTED;
            weakSocket = new WeakReference<Socket>(socket);
            //开启读线程，读取服务端响应信息
            readThread = new ReadThread(socket);
            readThread.start();
        } catch (Exception e) {
            //初始化失败
            connectState = ANCHE_SOCKET_CONNECT_FAIL;
            e.printStackTrace();
        } finally {
            // Runs on both paths, so each connect attempt posts exactly one state message.
            sendConnectStateMessage();
        }

    }

    /**
     * Encodes the text with the charset named in the call; if that charset is unsupported, the
     * trace is printed and false is returned without sending anything.
     */
    private boolean sendMessage(final String msg) {
        try {
            byte[] buff = msg.getBytes("");
            return sendMessage(buff, buff.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true as soon as the writer thread starts, so true means handed off, not written.
     * Each call gets its own thread, so two frames sent back to back have no guaranteed order on
     * the wire.
     */
    private boolean sendMessage(byte[] buff, int length) {
        final byte[] msg = buff;
        final int msgLen = length;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no socket yet, or a reference already cleared, the frame is dropped without
                // any state change.
                if (weakSocket != null && weakSocket.get() != null) {
                    Socket socket = weakSocket.get();
                    try {
                        if (!socket.isClosed() && !socket.isOutputShutdown()) {
                            OutputStream stream = socket.getOutputStream();
                            stream.write(msg, 0, msgLen);
                        } else {
                            // A closed or output-shutdown socket is reported as DISCONNECTED,
                            // while an IOException during the write is only printed and leaves the
                            // state unchanged.
                            connectState = ANCHE_SOCKET_DISCONNECTED;
                            sendConnectStateMessage();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        return true;
    }


    /**
     * The four string senders here share one path and differ only in name; the caller supplies the
     * complete message text.
     */
    public boolean sendStartCheckMsg(String msg) {
        return sendMessage(msg);
    }

    public boolean sendCheckResponseMsg(String msg) {
        return sendMessage(msg);
    }

    public boolean sendActivateMsg(String msg) {
        return sendMessage(msg);
    }

    /**
     * 数据流数据发送
     *
     * @param msg
     * @return
     */
    public boolean sendRealTimeDataStreamMsg(String msg) {
        return sendMessage(msg);
    }


    //==========================万国相关==========================

    /**
     * 等待检测
     *
     * @param msg
     * @return
     */
    public boolean sendWanGuoWaitCheck(String msg) {
        // Unlike the string senders above, the WanGuo methods encode with the platform default
        // charset and pass the bytes straight to the byte sender.
        return sendMessage(msg.getBytes(), msg.getBytes().length);
    }

    /**
     * 开始检测
     *
     * @param msg
     * @return
     */
    public boolean sendWanGuoStartCheck(String msg) {
        return sendMessage(msg.getBytes(), msg.getBytes().length);
    }

    /**
     * 检测报告
     *
     * @param msg
     * @return
     */
    public boolean sendWanGuoReportData(String msg) {
        return sendMessage(msg.getBytes(), msg.getBytes().length);
    }

    /**
     * 实时数据流
     *
     * @param msg
     * @return
     */
    public boolean sendWanGuoRealTimeDataStreamMsg(String msg) {
        return sendMessage(msg.getBytes(), msg.getBytes().length);
    }
    //==========================万国相关==========================

    /**
     * 发送故障码
     *
     * @param arrays 故障码的十六进制字符串
     * @return 是否已提交发送
     */
    public boolean sendErrorDataMsg(String arrays) {
        // Builds a fixed 6-byte frame: type 0x04, length bytes 0x00 0x06, the first two bytes
        // decoded from the hex string, then the checksum of bytes 0 to 4. The string must decode
        // to at least two bytes, and any further bytes are ignored.
        byte[] frame = new byte[10240];
        frame[0] = (byte) 0x04;
        frame[1] = (byte) 0x00;
        //包长度
        frame[2] = (byte) (0x06);
        // 故障码转成字节数组
        byte[] targetByte = Hex2StrUtils.hexStringToByte(arrays);
        frame[3] = targetByte[0];
        frame[4] = targetByte[1];
        //计算校验和
        int checkSum = getByteArraysCheckSum(frame, 5);
        // Only the low 8 bits of the sum go on the wire; for example, bytes 04 00 06 12 34 sum to
        // 80, giving checksum 0x50.
        frame[5] = (byte) (checkSum & 0xff);

        return sendMessage(frame, 6);
    }

    /**
     * 发送单个数据流
     *
     * @param info
     * @return
     */
    public boolean sendSingleDataStream(DataStreamInfo info) {
        // Frame layout: type 0x05, big-endian total length, two-byte stream number, value text,
        // checksum. The length counts every byte, including the checksum.
        byte[] frame = new byte[10240];
        frame[0] = (byte) 0x05;
        // Example: the value "12.5" is 4 bytes, so frameLen is 5 + 4 + 1 = 10. Bytes 1 and 2
        // become 0x00 0x0A, the text fills bytes 5 to 8, and the checksum goes in byte 9. Values
        // over 10234 bytes do not fit the buffer.
        int frameLen = 5 + info.getStrValue().getBytes().length + 1;
        //包长度
        frame[1] = (byte) ((frameLen >> 8) & 0xff);
        frame[2] = (byte) (frameLen & 0xff);
        //数据流编号
        byte[] targetByte = Hex2StrUtils.hexStringToByte(info.getShowNum());
        // getShowNum must decode to at least two bytes; only the first two are used.
        frame[3] = targetByte[0];
        frame[4] = targetByte[1];
        //字符串数据
        byte[] strBytes = info.getStrValue().getBytes();
        for (int i = 0; i < strBytes.length; i++) {
            int index = 5;
            frame[index + i] = strBytes[i];
        }
        //计算校验和
        int checkSum = getByteArraysCheckSum(frame, frameLen - 1);
        // The checksum covers bytes 0 through frameLen-2, which is everything before the checksum
        // byte itself.
        frame[frameLen - 1] = (byte) (checkSum & 0xff);

        return sendMessage(frame, frameLen);
    }

    /**
     * 发送多个数据流
     *
     * @param arrays 数据流集合
     * @return 是否已提交发送
     */
    public boolean sendDataStreams(List<DataStreamInfo> arrays) {
        // After the type byte 0x06 and two length bytes, each entry is packed as number(2),
        // length(1), text. The frame length is filled in after the loop because it is known only
        // once every entry is written.
        byte[] frame = new byte[10240];
        frame[0] = (byte) 0x06;
        // Bytes 1 and 2 are reserved for the length, so entries start at offset 3.
        int index = 3;
        //字符串数据及每个数据的长度
        for (DataStreamInfo info : arrays) {
            //数据流编号
            byte[] targetByte = Hex2StrUtils.hexStringToByte(info.getShowNum());
            frame[index] = targetByte[0];
            index++;
            frame[index] = targetByte[1];
            index++;
            byte[] strBytes = info.getStrValue().getBytes();
            // Each entry has one length byte, so a value must be under 256 bytes for its full size
            // to be recorded.
            frame[index] = (byte) (strBytes.length & 0xff);
            index++;
            for (int i = 0; i < strBytes.length; i++) {
                frame[index + i] = strBytes[i];
            }
            index += strBytes.length;
        }
        //包长度
        int frameLen = index + 1;
        // Example: entries "1" and "23" move index from 3 to 7 and then to 12, giving frameLen 13
        // (0x00 0x0D) with the checksum at byte 12. An empty list sends a 4-byte frame: 06 00 04
        // and its checksum.
        frame[1] = (byte) ((frameLen >> 8) & 0xff);
        frame[2] = (byte) (frameLen & 0xff);
        //计算校验和
        int checkSum = getByteArraysCheckSum(frame, index);
        frame[index] = (byte) (checkSum & 0xff);
        return sendMessage(frame, frameLen);
    }


    /**
     * Adds signed bytes into an int. Callers keep only the low 8 bits, which equal the low 8 bits
     * of the unsigned byte sum, so the byte sent is the sum modulo 256 even when the int total is
     * negative.
     */
    private int getByteArraysCheckSum(byte[] arrays, int length) {
        int checkSum = 0;
        for (int i = 0; i < length; i++) {
            checkSum += arrays[i];
        }
        return checkSum;
    }

    /**
     * 将传进来的 文件名 和 文件字节长度组装成一个字节数组
     */
    private byte[] getSendFileHeadMessage(String fileName, int fileLen) {
        // The head holds 0xEE, the encoded outer length, one name-length byte, the name and the
        // encoded file length, in name + 10 bytes. The outer length adds the file and the trailing
        // checksum: a 5-byte name and a 100-byte file give 5 + 10 + 100 + 1 = 116. Any exception,
        // such as an encoded int longer than its slot, returns null.
        try {
            //获取文件名的字节数组
            byte[] name_byteArr = fileName.getBytes();
            //外层包总长度
            int outsideLenth = name_byteArr.length + 6 + 4 + fileLen + 1;
            int index = 0;
            //获取外层包字节数组
            byte[] out_byte = new byte[name_byteArr.length + 6 + 4];
            //外层包开始标志
            out_byte[index++] = (byte) 0xee;
            byte[] intToByteArray1 = Hex2StrUtils.intToByteArray(outsideLenth);
            System.arraycopy(intToByteArray1, 0, out_byte, index, intToByteArray1.length);
            index += intToByteArray1.length;
            //文件名长度
            out_byte[index++] = (byte) (name_byteArr.length & 0xff);
            System.arraycopy(name_byteArr, 0, out_byte, index, name_byteArr.length);
            index += name_byteArr.length;
            //填充长度信息
            byte[] intToByteArray2 = Hex2StrUtils.intToByteArray(fileLen);
            System.arraycopy(intToByteArray2, 0, out_byte, index, intToByteArray2.length);
            return out_byte;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将指定的文件上传给上位机
     */
    public void sendFileToServer(final File file) {
        // Runs entirely on its own thread and gives the caller no result; the only feedback is a
        // DISCONNECTED state message if an IOException occurs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing file or a directory is logged and skipped without touching the
                    // connection.
                    if (file == null || !file.isFile() || !file.exists()) {
                        LogUtil.de(TAG, "找不到要上传的文件");
                        return;
                    }
                    // file.length() is cast to int, so the head can describe files only up to
                    // Integer.MAX_VALUE bytes.
                    byte[] headMessage = getSendFileHeadMessage(file.getName(), (int) (file.length()));
                    if (headMessage == null) {
                        return;
                    }
                    if (weakSocket == null || weakSocket.get() == null) {
                        return;
                    }
                    Socket socket = weakSocket.get();
                    if (socket.isClosed() || socket.isOutputShutdown()) {
                        return;
                    }
                    // The head, file body and checksum are written directly from this thread
                    // instead of through sendMessage, so the three parts go out in order.
                    OutputStream writer = socket.getOutputStream();
                    //发送主包
                    writer.write(headMessage);
                    String hexMsg = Hex2StrUtils.toHexString(headMessage, headMessage.length);
                    Log.i(TAG, "hexMsg:" + hexMsg);
                    //计算主包的校验和
                    int checkSum = getByteArraysCheckSum(headMessage, headMessage.length);

                    // Streams the file in 1 KB chunks and adds each one to the checksum begun over
                    // the head, so the final byte covers head and body together.
                    FileInputStream inputStream = new FileInputStream(file);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) != -1) {
                        writer.write(buf, 0, len);
                        String bufMsg = Hex2StrUtils.toHexString(buf, len);
                        Log.i(TAG, "bufMsg:" + bufMsg);
                        //一直计算文件的校验和
                        checkSum += getByteArraysCheckSum(buf, len);
                    }
                    //将校验和写给上位机
                    writer.write(new byte[]{(byte) (checkSum & 0xff)});
                } catch (IOException e) {
                    // Any I/O failure here, including failing to open or read the file, marks the
                    // link as disconnected and posts that state.
                    connectState = ANCHE_SOCKET_DISCONNECTED;
                    sendConnectStateMessage();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Closes the socket behind the given reference unless it is already closed; a null reference
     * does nothing.
     */
    private void releaseLastSocket(WeakReference<Socket> mSocket) {
        if (mSocket != null) {
            try {
                Socket sk = mSocket.get();
                if (!sk.isClosed()) {
                    sk.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the received bytes into an array of exact length, because the next read reuses the
     * buffer while the broadcast may be handled later.
     */
    private void sendReceivedData(byte[] bytes, int length) {
        byte[] temp = new byte[length];
        System.arraycopy(bytes, 0, temp, 0, length);
        // A frame whose first byte is 0x00 is answered with sendRequestFrames before it is
        // broadcast. The reply is written on its own thread, so the read loop does not wait for
        // it.
        if (temp[0] == 0x00) {
            //发送协议
            sendRequestFrames();
        }
        sendAnCheBroadcast(temp);
    }


    /**
     * Thin thread wrapper, so the blocking connect in initSocket runs off the caller's thread.
     */
    private class InitSocketThread extends Thread {
        @Override
        public void run() {
            super.run();

            //初始化Socket
            initSocket();
        }
    }

    /**
     * Reads until the socket closes, its input shuts down, release is called or an error occurs,
     * passing each chunk or frame to sendReceivedData.
     */
    private class ReadThread extends Thread {

        private WeakReference<Socket> mWeakSocket;
        /**
         * Cleared by release, and by the loop itself on end of stream or an oversized frame; the
         * loop then ends after its current pass.
         */
        private boolean isStart = true;


        public ReadThread(Socket mSocket) {
            mWeakSocket = new WeakReference<>(mSocket);
        }

        /**
         * Stops the loop and closes the socket. Closing also wakes a read blocked in the loop,
         * which then leaves through the catch block.
         */
        public void release() {
            isStart = false;
            releaseLastSocket(mWeakSocket);
        }

        @Override
        public void run() {
            super.run();

            //获取需要读取信息的Socket
            Socket socket = mWeakSocket.get();
            // If the reference is already cleared, the thread exits at once without posting any
            // state.
            if (null != socket) {
                InputStream is;
                try {
                    is = socket.getInputStream();
                    // The buffer size caps the largest frame the framed mode accepts.
                    byte[] buffer = new byte[1024000];
                    int len;
                    //循环接收返回的数据
                    while (!socket.isClosed() && !socket.isInputShutdown() && isStart) {
                        // For the listed flavors the stream is not split into frames: whatever one
                        // read returns is broadcast as it is, so a frame may arrive split or
                        // merged with the next one.
                        if ("IMS_ANCHE".equals(mBuildConfigFlavor) || "".equals(mBuildConfigFlavor) || "".equals(mBuildConfigFlavor) || "".equals(mBuildConfigFlavor) || "".equals(mBuildConfigFlavor)) {
                            len = is.read(buffer);
                            // A read of 0 bytes is ignored and the loop reads again; -1 means the
                            // server closed the stream.
                            if (len > 0) {
                                sendReceivedData(buffer, len);
                            } else if (len == -1) {
                                //对端已关闭连接
                                isStart = false;
                                connectState = ANCHE_SOCKET_DISCONNECTED;
                                sendConnectStateMessage();
                            }
                        } else {
                            //一次不一定可以读取到所有数据，可能出现分包读取的情况，先读满3字节的包头
                            int readNum = 0;
                            // read may return fewer bytes than requested, so the 3-byte header is
                            // gathered in a loop. readNum carries into the body loop, so the
                            // header is not read twice.
                            do {
                                readNum += is.read(buffer, readNum, 3 - readNum);
                            } while (readNum < 3);
                            //2 3位两位表示包的长度
                            int frameLen = ((buffer[1] << 8) & 0xff00) | (buffer[2] & 0xff);
                            // Bytes 1 and 2 hold the big-endian length of the whole frame, header
                            // included; for a header 0D 00 0A, frameLen is 10, so 7 more bytes are
                            // read.
                            Log.i(TAG, "run: frameLen:" + frameLen);
                            // A length larger than the buffer stops the loop and posts
                            // DISCONNECTED, but the socket itself is left open.
                            if (frameLen > buffer.length) {
                                isStart = false;
                                connectState = ANCHE_SOCKET_DISCONNECTED;
                                sendConnectStateMessage();
                                continue;
                            }
                            //继续读取直到整包接收完毕
                            do {
                                // Keeps reading into the same buffer, starting where the header
                                // ended, until frameLen bytes are present.
                                readNum += is.read(buffer, readNum, frameLen - readNum);
                            } while (readNum < frameLen);
                            // Passes the whole frame to sendReceivedData, including header and
                            // checksum.
                            sendReceivedData(buffer, frameLen);
                        }

                    }
                } catch (Exception e) {
                    Log.i(TAG, "run: e.getMessage():" + e.getMessage());
                    // Any read failure, including one caused by closeSocket or release, ends the
                    // thread and posts DISCONNECTED.
                    connectState = ANCHE_SOCKET_DISCONNECTED;
                    sendConnectStateMessage();
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * int到byte[]
     *
     * @param i
     * @return
     */
    public static byte[] intToByteArray(int i) {
        return new byte[]{};
    }

    /**
     * mLocalBroadcastManager must be set through setLocalBroadcastManager before the first frame
     * arrives; receivers find the bytes in the "data" extra.
     */
    private void sendAnCheBroadcast(byte[] restBytes) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DATA_STREAM_REQUEST);
        intent.putExtra("data", restBytes);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Posted as sticky, so a subscriber that registers later still gets the most recent state; the
     * Message's what field carries the ANCHE_SOCKET_* code.
     */
    private void sendConnectStateMessage() {
        Message message = new Message();
        message.what = connectState;
        EventBus.getDefault().postSticky(message);
    }

    /**
     * 按类型、长度、内容、校验和组包发送
     *
     * @param msgType
     * @param content
     */
    public boolean sendJbtResultData(int msgType, String content) {
        // Layout: type byte, big-endian total length, content in the platform charset, checksum.
        // For type 0x16 with content "ok", frameLen is 3 + 2 + 1 = 6 and the frame is 16 00 06 6F
        // 6B F6. Content is limited to 10236 bytes by the buffer.
        byte[] frame = new byte[10240];
        frame[0] = (byte) msgType;
        byte[] strBytes = content.getBytes();
        int frameLen = 3 + strBytes.length + 1;
        frame[1] = (byte) ((frameLen >> 8) & 0xff);
        frame[2] = (byte) (frameLen & 0xff);
        //字符串数据
        System.arraycopy(strBytes, 0, frame, 3, strBytes.length);
        //计算校验和
        int checkSum = getByteArraysCheckSum(frame, frameLen - 1);
        frame[frameLen - 1] = (byte) (checkSum & 0xff);
        return sendMessage(frame, frameLen);
    }

    /**
     * 数据流结果
     *
     * @param content
     * @return
     */
    public boolean sendJbtDataStreamResultData(String content) {
        // Each wrapper below only chooses the type byte for sendJbtResultData and sends the
        // content as given.
        return sendJbtResultData(0x0D, content);
    }

    /**
     * 外观检查
     *
     * @param content
     * @return
     */
    public boolean sendJbtAppearanceCheckData(String content) {
        return sendJbtResultData(0x0F, content);
    }

    /**
     * 排放仪器
     *
     * @param content
     * @return
     */
    public boolean sendJbtEmissionDeviceData(String content) {
        return sendJbtResultData(0x1B, content);
    }

    /**
     * 实时诊断仪
     *
     * @param content
     * @return
     */
    public boolean sendJbtRealTimeDtcData(String content) {
        return sendJbtResultData(0x12, content);
    }

    /**
     * 实时数据流
     *
     * @param selectDs
     * @param content
     * @return
     */
    public boolean sendJbtRealTimeDataStream(int selectDs, String content) {
        // Only the low 8 bits of selectDs reach the type byte. A negative byte widens back to a
        // negative int, but frame[0] still receives the same 8 bits.
        return sendJbtResultData((byte) selectDs, content);
    }

    /**
     * 设备反馈时间
     *
     * @param content
     */
    public boolean sendTimeMessage(String content) {
        return sendJbtResultData(0x16, content);
    }

    /**
     * 设备反馈软件版本号
     *
     * @param content
     */
    public boolean sendSoftwareVersion(String content) {
        return sendJbtResultData(0x18, content);
    }

    /**
     * 设备反馈蓝牙状态
     *
     * @param content
     */
    public boolean sendBluetoothStatus(String content) {
        return sendJbtResultData(0x19, content);
    }

    /**
     * 开始检测
     *
     * @param content
     */
    public boolean sendStartTest(String content) {
        // Uses type 0x1A, as sendProcess and sendAbort do, so the receiver can tell these three
        // apart only by their content.
        return sendJbtResultData(0x1A, content);
    }

    /**
     * 返回检测进度
     *
     * @param content
     */
    public boolean sendProcess(String content) {
        return sendJbtResultData(0x1A, content);
    }

    /**
     * 紧急停止响应
     *
     * @param content
     */
    public boolean sendAbort(String content) {
        return sendJbtResultData(0x1A, content);
    }

    /**
     * 请求车辆数据
     */
    public boolean requestVehicleDatas() {
        byte[] frame = new byte[]{};

        // Goes through sendMessage, so like the other senders it returns true once the writer
        // thread starts.
        return sendMessage(frame, 5);
    }

    public boolean sendRequestFrames() {
        byte[] frame = new byte[]{};

        // Also sent automatically from sendReceivedData, on the read thread, whenever an incoming
        // frame starts with 0x00.
        return sendMessage(frame, 5);
    }

    /**
     * JBT data streams start response
     */
    public boolean sendDataStreamStartFrames() {
        byte[] frame = new byte[]{};

        return sendMessage(frame, 5);
    }

    /**
     * JBT data streams finish response
     */
    public boolean sendDataStreamFinishFrames() {
        byte[] frame = new byte[]{};

        return sendMessage(frame, 5);
    }

    /**
     * JBT reset response
     */
    public boolean sendResetFrames() {
        byte[] frame = new byte[]{};

        return sendMessage(frame, 6);
    }

    /**
     * 发送目视化检测图片及检测信息
     *
     * @param uploadPhotoInfoList
     * @param visualTestJson
     */
    public void sendImageToServer(final List<UploadPhotoInfo> uploadPhotoInfoList, final String visualTestJson) {
        // Builds the whole photo section in memory first, then writes head, photos and checksum
        // from this thread. Head: 0x14, encoded total length in bytes 1 to 4, photo count at byte
        // 5, JSON length at bytes 6 and 7, JSON from byte 8.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty info string sends nothing, even when photos are present.
                    if (TextUtils.isEmpty(visualTestJson)) {
                        LogUtil.de(TAG, "找不到要上传的信息");
                        return;
                    }
                    byte[] fileNameLenByte = new byte[2];
                    byte[] jsonLenByte = new byte[2];
                    //包头长度：命令(1)+总长度(4)+照片数量(1)+信息长度(2)+信息内容
                    int headLen = visualTestJson.getBytes().length + 8;
                    ByteArrayOutputStream photoStream = new ByteArrayOutputStream();
                    int photoCount = 0;
                    int photoDataLen = 0;
                    // Entries without image bytes are skipped and not counted, so photoCount can
                    // be lower than the list size. Each kept photo is written as name length(2),
                    // name with ".jpg" appended, encoded image length, then image bytes.
                    for (UploadPhotoInfo info : uploadPhotoInfoList) {
                        if (info.getImageBytes() != null) {
                            photoCount++;
                            String photoName = info.getPhotoName() + ".jpg";
                            // Example: "p1.jpg" with a 1000-byte image adds 6 + 2 + 4 + 1000 =
                            // 1012 to photoDataLen.
                            photoDataLen += photoName.getBytes().length + 2 + 4 + info.getImageBytes().length;
                            fileNameLenByte[0] = (byte) ((photoName.getBytes().length >> 8) & 0xff);
                            fileNameLenByte[1] = (byte) (photoName.getBytes().length & 0xff);
                            //图片实际长度
                            byte[] imageByteLen = intToByteArray(info.getImageBytes().length);
                            photoStream.write(fileNameLenByte);
                            photoStream.write(photoName.getBytes());
                            photoStream.write(imageByteLen);
                            photoStream.write(info.getImageBytes());
                        }
                    }
                    // Without an open socket the built data is dropped and no state is posted.
                    if (weakSocket != null && weakSocket.get() != null) {
                        Socket socket = weakSocket.get();
                        if (!socket.isClosed() && !socket.isOutputShutdown()) {
                            OutputStream writer = socket.getOutputStream();
                            byte[] headMessage = new byte[headLen];
                            //命令开始
                            headMessage[0] = 0x14;
                            // Total length is photos + head + 1 checksum byte; a 20-byte JSON
                            // gives headLen 28, so with the 1012-byte photo above the total is
                            // 1041.
                            byte[] totalLenByte = intToByteArray(photoDataLen + headLen + 1);
                            System.arraycopy(totalLenByte, 0, headMessage, 1, totalLenByte.length);
                            //照片数量
                            headMessage[5] = (byte) photoCount;
                            // The two length bytes limit the JSON to under 65536 bytes, and the
                            // single count byte written above holds at most 255 photos.
                            jsonLenByte[0] = (byte) ((visualTestJson.getBytes().length >> 8) & 0xff);
                            jsonLenByte[1] = (byte) (visualTestJson.getBytes().length & 0xff);
                            System.arraycopy(jsonLenByte, 0, headMessage, 6, 2);
                            System.arraycopy(visualTestJson.getBytes(), 0, headMessage, 8, visualTestJson.getBytes().length);
                            writer.write(headMessage);
                            // The checksum runs over the head and then the photo bytes, in the
                            // order they were written.
                            int checkSum = getByteArraysCheckSum(headMessage, headLen);
                            byte[] photoBytes = photoStream.toByteArray();
                            photoStream.close();
                            if (photoBytes.length != 0) {
                                writer.write(photoBytes);
                                checkSum += getByteArraysCheckSum(photoBytes, photoBytes.length);
                            }
                            //发送校验和
                            writer.write(new byte[]{(byte) (checkSum & 0xff)});
                        }
                    }
                } catch (IOException e) {
                    // Any write failure marks the link disconnected and posts that state.
                    connectState = ANCHE_SOCKET_DISCONNECTED;
                    sendConnectStateMessage();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 发送目视化检测图片及检测信息，文件名取自图片路径
     *
     * @param byteArrayList  目视化图片集合
     * @param stringsList    对应的图片路径集合
     * @param visualTestJson 检测信息
     */
    public void sendImageToServer(final ArrayList<byte[]> byteArrayList, final ArrayList<String> stringsList, final String visualTestJson) {

        // Builds the same packet as the other overload, except that every path in stringsList
        // counts as a photo. byteArrayList is matched to stringsList by index, so it needs at
        // least as many entries.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(visualTestJson)) {
                        LogUtil.de(TAG, "找不到要上传的信息");
                        return;
                    }
                    byte[] imgBytes = new byte[2];
                    byte[] jsonLenByte = new byte[2];
                    //包头长度：命令(1)+总长度(4)+照片数量(1)+信息长度(2)+信息内容
                    int headLen = visualTestJson.getBytes().length + 8;
                    ByteArrayOutputStream photoStream = new ByteArrayOutputStream();
                    int outsideLenth = 0;
                    for (int i = 0; i < stringsList.size(); i++) {
                        // For "dir/sub/a.jpg" the name becomes "a.jpg"; a path with no slash gives
                        // index -1, so the whole string is kept.
                        int iMarkPosition = stringsList.get(i).lastIndexOf("/");
                        String fileName = stringsList.get(i).substring(iMarkPosition + 1);
                        // Each entry adds name + 2 + 4 + image length, the same per-photo size as
                        // in the other overload.
                        outsideLenth += fileName.getBytes().length + 2 + 4 + byteArrayList.get(i).length;
                        imgBytes[0] = (byte) ((fileName.getBytes().length >> 8) & 0xff);
                        imgBytes[1] = (byte) (fileName.getBytes().length & 0xff);
                        byte[] imgBytes2 = intToByteArray(byteArrayList.get(i).length);
                        photoStream.write(imgBytes);
                        photoStream.write(fileName.getBytes());
                        photoStream.write(imgBytes2);
                        photoStream.write(byteArrayList.get(i));
                    }
                    if (weakSocket != null && weakSocket.get() != null) {
                        Socket socket = weakSocket.get();
                        if (!socket.isClosed() && !socket.isOutputShutdown()) {
                            OutputStream writer = socket.getOutputStream();
                            byte[] headMessage = new byte[headLen];
                            //命令开始
                            headMessage[0] = 0x14;
                            // Total is photos + head + 1. The count byte set below is
                            // stringsList.size(), so an empty image array still counts and still
                            // sends its name and length.
                            byte[] totalLenByte = intToByteArray(outsideLenth + headLen + 1);
                            System.arraycopy(totalLenByte, 0, headMessage, 1, totalLenByte.length);
                            //照片数量
                            headMessage[5] = (byte) stringsList.size();
                            jsonLenByte[0] = (byte) ((visualTestJson.getBytes().length >> 8) & 0xff);
                            jsonLenByte[1] = (byte) (visualTestJson.getBytes().length & 0xff);
                            System.arraycopy(jsonLenByte, 0, headMessage, 6, 2);
                            System.arraycopy(visualTestJson.getBytes(), 0, headMessage, 8, visualTestJson.getBytes().length);
                            writer.write(headMessage);
                            // The checksum covers the head and then the photos, matching the write
                            // order.
                            int checkSum = getByteArraysCheckSum(headMessage, headLen);
                            byte[] photoBytes = photoStream.toByteArray();
                            photoStream.close();
                            if (photoBytes.length != 0) {
                                writer.write(photoBytes);
                                checkSum += getByteArraysCheckSum(photoBytes, photoBytes.length);
                            }
                            //发送校验和
                            writer.write(new byte[]{(byte) (checkSum & 0xff)});
                        }
                    }
                } catch (IOException e) {
                    connectState = ANCHE_SOCKET_DISCONNECTED;
                    sendConnectStateMessage();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Closes the current socket and posts DISCONNECTED; the read thread's blocked read then fails
     * and posts DISCONNECTED again. With no socket, nothing is posted.
     */
    public void closeSocket() {
        if (weakSocket != null && weakSocket.get() != null) {
            Socket socket = weakSocket.get();
            try {
                socket.close();
                // The state changes only after close returns; if close throws, the state stays as
                // it was.
                connectState = ANCHE_SOCKET_DISCONNECTED;
                sendConnectStateMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
