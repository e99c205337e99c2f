package com.jallalor.mds.sdk.udp;

import com.jallalor.common.configurations.ServerAddress;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.jallalor.mds.sdk.obdproject.anche.AnCheSocket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * Bound service that listens for UDP datagrams on the fixed local port mServerPort. When it
 * receives the text "connect", it restarts the AnCheSocket connection to the address and port
 * passed to startSocket.
 */
public class DealUdpService extends Service {

    /**
     * 接收的UDP端口
     */
    public static final int mServerPort = 8888;
    private DatagramSocket datagramSocket;
    private static final int BUFFER_LENGTH = 10 * 1024;
    private DatagramPacket receivePacket;
    private byte[] receiveByte = new byte[BUFFER_LENGTH];
    private volatile boolean isThreadRunning = false;

    public class UdpServiceBind extends Binder {
        public DealUdpService getService() {
            return DealUdpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UdpServiceBind();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns at once while the receive loop's flag is set, so a running listener is not started
     * again on the same port.
     */
    public synchronized void startSocket(String serverAddress, int serverPort) {
        if (isThreadRunning) {
            return;
        }
        initUdp();
        if (datagramSocket == null) {
            return;
        }
        isThreadRunning = true;
        Thread mReceiverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveData(serverAddress, serverPort);
            }
        });
        mReceiverThread.start();
    }

    private void initUdp() {
        try {
            this.datagramSocket = new DatagramSocket(ServerAddress.port(mServerPort));
            // The packet and its 10 KB buffer are reused across starts. stopUDPSocket clears the
            // packet, so it is rebuilt here on the next start.
            if(this.receivePacket == null) {
                this.receivePacket = new DatagramPacket(receiveByte, BUFFER_LENGTH);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private void receiveData(String serverAddress, int serverPort) {
        while (isThreadRunning) {
            //接收对方发过来的数据
            DatagramSocket socket = datagramSocket;
            DatagramPacket packet = receivePacket;
            try {
                if (socket != null && packet != null) {
                    socket.receive(packet);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("TAG", "UDP数据包接收失败！线程停止");
                // Stopping clears the flag, so this pass is skipped and the loop ends.
                stopUDPSocket();
                continue;
            }
            if (packet == null || packet.getLength() == 0) {
                Log.d("TAG", "无法接收UDP数据或者接收到的UDP数据为空");
                continue;
            }
            // Only the exact text "connect", with no extra bytes in the datagram, triggers a
            // reconnect. Anything else is ignored.
            String strReceive = new String(packet.getData(), 0, packet.getLength());
            if ("connect".equals(strReceive)) {
                AnCheSocket.getInstance().closeSocket();
                AnCheSocket.getInstance().startConnect(serverAddress, serverPort);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUDPSocket();
    }

    /**
     * Also called from the receive thread when receive throws. Closing the socket makes a blocked
     * receive throw, which ends the loop.
     */
    public void stopUDPSocket() {
        isThreadRunning = false;
        receivePacket = null;
        if (datagramSocket != null) {
            datagramSocket.close();
            datagramSocket = null;
        }
    }
}
