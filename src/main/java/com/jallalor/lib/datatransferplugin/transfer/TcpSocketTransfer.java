/*
 * Wraps a Netty client that connects to a server, splits incoming bytes into frames at the
 * "${diagnose}" marker and passes each frame to a MyHandler supplied by the caller. connectServer
 * stores the caller's settings on that handler, builds a fresh event loop group and blocks until
 * the connect attempt completes. The group is shut down when the attempt fails or when the channel
 * later closes. senMsg2Tcp writes frames built by TcpTemplate only while the channel is active,
 * open and writable, and it also posts a display copy and schedules a delayed timeout message on
 * the handler. A connect failure is posted as a sticky EventBus state message.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import com.jallalor.common.configurations.ServerAddress;
import android.os.Message;
import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 说明：Netty连接Tcp的封装类
 */
public class TcpSocketTransfer {
    /*服务器连接状态*/
    public static final int SOCKET_DISCONNECTED = 1001;/*未连接*/
    public static final int SOCKET_CONNECTED = 1002;/*已连接*/
    public static final int SOCKET_CONNECT_FAIL = 1003;/*连接失败*/
    public static final int SOCKET_NOT_SET = 1004;/*参数未设置*/

    /**
     * The what code of the timeout message that senMsg2Tcp schedules 60 seconds ahead and
     * removeMessage cancels, both on the object returned by MyHandler.getHandler().
     */
    private static final int requestTimeOut = 1;

    private static TcpSocketTransfer mInstance;
    private MyHandler mMyHandler;
    private int connectState = SOCKET_DISCONNECTED;
    private String mPId;
    /**
     * Set when a connect succeeds; while it is null, isConnect reports not connected.
     */
    private SocketChannel mSocketChannel;
    private String mVehicleInfoJson;
    private ITcpSocketListener mSocketListener;

    private TcpSocketTransfer() {

    }

    /**
     * The whole method is synchronized and the constructor is private, so at most one instance is
     * created through here.
     */
    public static synchronized TcpSocketTransfer getInstance() {
        if (mInstance == null) {
            synchronized (TcpSocketTransfer.class) {
                if (mInstance == null) {
                    mInstance = new TcpSocketTransfer();
                }
            }
        }
        return mInstance;
    }

    /**
     * Netty连接Tcp
     */
    public void connectServer(String host, int port, String bleSn, String marketId, String vehicleInfo
            , boolean isSupport, MyHandler myHandler, ITcpSocketListener listener) throws Exception {
        // Each call creates a new two-thread event loop group. It is shut down when the
        // connect attempt fails or when the connected channel closes.
        mPId = bleSn;
        mVehicleInfoJson = vehicleInfo;
        mSocketListener = listener;
        final EventLoopGroup group = new NioEventLoopGroup(2);
        Bootstrap mBootstrap = new Bootstrap();
        mMyHandler = myHandler;
        // The caller's handler gets these values before the connect starts, so it holds them
        // before any frame can arrive.
        mMyHandler.setPId(mPId);
        mMyHandler.setType(marketId);
        mMyHandler.setBleDevice(isSupport);
        mMyHandler.setVehicleInfoJson(mVehicleInfoJson);
        mBootstrap.group(group)
                .channel(NioSocketChannel.class)
                //该参数的作用就是禁止使用Nagle算法，使用于小数据即时传输
                .option(ChannelOption.TCP_NODELAY, true)


                // SO_KEEPALIVE机制就是在一定时间下（没有数据通信时），发送一个心跳数据包，来确定对方是否存活
                .option(ChannelOption.SO_KEEPALIVE, true)

                //收发缓冲区大小
                .option(ChannelOption.SO_SNDBUF, 1024)
                .option(ChannelOption.SO_RCVBUF, 1024)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) throws Exception {
                        // The decoder collects bytes until it sees the marker and, with Netty's
                        // defaults, strips it; a run of over 1,048,576 bytes without a marker
                        // raises TooLongFrameException. The decoder is added before mMyHandler, so
                        // the handler only sees whole frames; frames built by TcpTemplate end with
                        // the same marker.
                        ByteBuf delimiterBuffer = Unpooled.copiedBuffer("${diagnose}".getBytes());
                        //接收时使用${diagnose}作为断点，和服务器端一致
                        DelimiterBasedFrameDecoder frameDecoder = new DelimiterBasedFrameDecoder(1024 * 1024 * 1, delimiterBuffer);
                        ch.pipeline().addLast(frameDecoder);
                        //添加handler
                        ch.pipeline().addLast(mMyHandler);
                    }

                });
        // 发起异步连接操作
        ChannelFuture channelFuture = mBootstrap.connect(ServerAddress.host(host), ServerAddress.port(port));
        channelFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    // On success the channel is stored and the group is shut down once it closes.
                    // connectState is not set to CONNECTED here.
                    mSocketChannel = (SocketChannel) future.channel();
                    mSocketChannel.closeFuture().addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture closeFuture) throws Exception {
                            group.shutdownGracefully();
                        }
                    });
                } else {
                    // On failure the state is posted and the group freed here, since no channel
                    // exists whose closing would free it.
                    connectState = SOCKET_CONNECT_FAIL;
                    sendConnectStateMessage();
                    group.shutdownGracefully();
                }
            }
        });
        // Blocks the caller, ignoring interrupts, until the attempt finishes; if the attempt
        // failed, its cause is thrown from here.
        channelFuture.syncUninterruptibly();
    }

    /**
     * Cancels a pending timeout message, and does nothing if no handler has been set.
     */
    public void removeMessage() {
        if (getHandler() != null && getHandler().getHandler() != null) {
            getHandler().getHandler().removeMessages(requestTimeOut);
        }
    }

    public void closeConnect() {
        if (mSocketChannel != null) {
            ChannelFuture channelFuture = null;
            try {
                // Waits for the close to finish; the close then fires the closeFuture listener
                // from connectServer, which shuts down the event loop group. An interrupt while
                // waiting is only logged.
                channelFuture = mSocketChannel.close().sync();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (channelFuture != null) {
                channelFuture.isSuccess();
            }
        }
    }


    public MyHandler getHandler() {
        return mMyHandler;
    }

    /**
     * 发送数据给服务器
     *
     * @param tcpSendMsg 数据
     */
    public void senMsg2Tcp(TcpSendMsg tcpSendMsg) {
        // Each failed check logs and drops the message, and the caller gets no result; tcpSendMsg
        // must carry a non-null buffer.
        if (!isConnect()) {
            Log.e("TAG", "channel is not active");
            return;
        }
        if (!mSocketChannel.isOpen()) {
            Log.e("TAG", "channel is not open");
            return;
        }
        if (mSocketChannel.isShutdown()) {
            Log.e("TAG", "channel is Shutdown");
            return;
        }
        if (!mSocketChannel.isWritable()) {
            Log.e("TAG", "channel is not Writable");
            return;
        }

        // Only a heap buffer with a backing array is copied to the display and starts the 60,000
        // ms (1000 * 60) timeout; a direct buffer is sent without either.
        if (tcpSendMsg.getMsg().hasArray()) {
            // array() is the whole backing array, while getLength supplies the frame size recorded
            // with it.
            sendTransferData2View(tcpSendMsg.getMsg().array(), tcpSendMsg.getLength(), tcpSendMsg.getTransferType());
            getHandler().getHandler().sendEmptyMessageDelayed(requestTimeOut, 1000 * 60);
        }
        // After this call Netty owns the buffer and releases it once written, so the same
        // TcpSendMsg must not be sent twice.
        mSocketChannel.writeAndFlush(tcpSendMsg.getMsg());
    }


    /**
     * channel是否通
     *
     * @return true 通
     */
    public boolean isConnect() {
        if (mSocketChannel != null) {
            // Active means connected and not yet closed; before any connect the result is false.
            return mSocketChannel.isActive();
        }
        return false;
    }


    private void sendConnectStateMessage() {
        Message message = new Message();
        message.what = connectState;
        EventBus.getDefault().postSticky(message);
    }


    /**
     * Builds a display record stamped with the current time and posts it with code 10100.
     */
    private synchronized void sendTransferData2View(byte[] datas, int dataLen, int type) {
        TransferDataContent transferDataContent = new TransferDataContent();
        transferDataContent.setDateTime(System.currentTimeMillis());
        transferDataContent.setType(type);
        transferDataContent.setDatas(datas);
        transferDataContent.setDataLen(dataLen);
        sendData2View(transferDataContent, 10100);
    }


    private synchronized void sendData2View(TransferDataContent transferDataContent, int type) {
        Message message = new Message();
        message.what = type;
        message.obj = transferDataContent;
        EventBus.getDefault().postSticky(message);
    }

    /**
     * Updates only this field; mMyHandler keeps the value it was given in connectServer.
     */
    public void setPId(String pId) {
        mPId = pId;
    }
}
