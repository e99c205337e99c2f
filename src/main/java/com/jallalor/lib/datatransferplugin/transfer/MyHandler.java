/*
 * Bridges a Netty TCP link to a server and a Bluetooth device, which is either BLE or classic
 * depending on a flag. When the channel becomes active, a message on the Android handler triggers
 * authorize(), which reports the connected state and sends the authorize frame. Each inbound frame
 * is posted to the view as raw bytes, then dispatched on its event type. Outcomes go out as sticky
 * EventBus Messages, and server-to-device payloads are relayed over Bluetooth. Results of events
 * 12 and 13 are cached so sendCheckEvent12 can repeat one every ten seconds and sendCheckEvent13
 * can stop that loop and send the other.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.lib.datatransferplugin.transfer.bluetoothlowenergy.BleDevice;
import com.jallalor.lib.datatransferplugin.utils.Utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The raw SimpleChannelInboundHandler type means channelRead0 receives Object, which it casts to
 * ByteBuf itself.
 */
public class MyHandler extends SimpleChannelInboundHandler {

    //TCP 连接状态
    public static final int SOCKET_DISCONNECTED = 1001; //连接断开了
    /**
     * Connection-state codes go out as Message.what through sendConnectStateMessage, so they share
     * that field with the event numbers from channelRead0.
     */
    public static final int SOCKET_CONNECTED = 1002; //已连接
    public static final int SOCKET_CONNECT_FAIL = 1003; //连接失败
    public static final int SOCKET_NOT_SET = 1004;  //当前网络没有就绪

    /**
     * Sent in the authorize frame and in the check frames; authorize() replaces null with an empty
     * string.
     */
    private String mPId; //PID数据
    private String vehicleInfoJson; //车型列表数据
    /**
     * Set only in channelActive, so senMsg2Tcp needs the channel to have become active before it
     * can write.
     */
    private ChannelHandlerContext mCtx;
    private SocketChannel mSocketChannel;
    private ThreadPoolExecutor threadPoolExecutor = null;

    private int connectState = SOCKET_DISCONNECTED;
    /**
     * Picks the request sent after a successful identity check: "1" or "2" sends check 307, "4"
     * sends 311, "5" sends 312, and any other value, including the default "0", sends the
     * first-connect frame.
     */
    private String type="0"; //扫描类型，默认是 0

    //TCP主事件
    public static final int AUTHORIZE_EVENT_TYPE = 1;   //认证结果
    public static final int INIT_TCP_EVENT_TYPE = 2;         //初始化
    public static final int TRANSFER_DATA_EVENT_TYPE = 3;
    public static final int BT_2_TCP_DATA_EVENT_TYPE = 4;
    public static final int TCP_2_BT_DATA_EVENT_TYPE = 5;

    private boolean isBleDevice = false;

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        mCtx = ctx;
        // Authorization is done from mHandler's handleMessage (what 0) rather than directly on the
        // Netty event thread.
        mHandler.sendEmptyMessage(0);
    }

    public Handler getHandler(){
        return mHandler;
    }

    /**
     * Returns without doing anything for a null message, a null buffer, or a buffer with no
     * backing array. Otherwise it posts the bytes to the view first, then writes and flushes on
     * the channel that channelActive stored.
     */
    public void senMsg2Tcp(TcpSendMsg tcpSendMsg){

        if (tcpSendMsg == null || tcpSendMsg.getMsg() == null || !tcpSendMsg.getMsg().hasArray()){
            return;
        }

        // The whole backing array is posted, so the view relies on getLength() to know how many
        // bytes count.
        sendTransferData2View(tcpSendMsg.getMsg().array(),tcpSendMsg.getLength(),tcpSendMsg.getTransferType()); //发送到服务器的数据

        mSocketChannel = (SocketChannel) mCtx.channel();

        // By Netty's usual behaviour, writeAndFlush releases the ByteBuf once written, so the
        // message should not be reused after this call.
        mSocketChannel.writeAndFlush(tcpSendMsg.getMsg());

    }

    //认证数据生成
    public void authorize(){
        // Marks the link connected before the authorize frame goes out, so listeners see 1002
        // before any server reply.
        connectState = SOCKET_CONNECTED;

        sendConnectStateMessage(SOCKET_CONNECTED,null);

        mPId = TextUtils.isEmpty(mPId)? "" : mPId;
        TcpSendMsg authorizeTemp = TcpTemplate.getAuthorizeTemp(mPId);
        senMsg2Tcp(authorizeTemp);

    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);

        // The next active channel restores SOCKET_CONNECTED through authorize().
        connectState = SOCKET_DISCONNECTED; //连接已停止

        Log.e("TAG","channelInactive  --- 长链已关闭");

        sendConnectStateMessage(connectState,null);

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The superclass forwards the exception to the next handler in the pipeline; here it is
        // only logged.
        super.exceptionCaught(ctx, cause);

        Log.e("TAG","exceptionCaught : "+cause.getMessage());
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext,
                                Object o) throws Exception {

        // Any reply cancels a pending timeout message, so only silence lets mHandler send check
        // 308.
        getHandler().removeMessages(requestTimeOut); //收到数据，取消超时消息

        ByteBuf byteBuf=null;
        int i=0;
        try {
            byteBuf=(ByteBuf)o;
            // Frame layout, read in order: total length, event type, p length plus bytes, h length
            // plus bytes, then a body that depends on the event.
            int twoDhisLen = byteBuf.readInt();
            // A copy of the frame's bytes is posted together with the declared length, and the view is
            // told how much counts.
            byte[] frameBytes = new byte[byteBuf.writerIndex()];
            // getBytes reads absolute index 0, so this copy covers the whole frame including the
            // length field and leaves the reader index after that field.
            byteBuf.getBytes(0, frameBytes);
            sendTransferData2View(frameBytes,twoDhisLen,BT_2_TCP_DATA_EVENT_TYPE);

            i=byteBuf.readInt(); //事件类型
            int pLen=byteBuf.readInt();
            // checkLength stops a corrupt length from allocating a huge array or reading past the
            // buffer. Its exception lands in the catch below, which reports it and drops the
            // frame.
            byte[] p = new byte[checkLength(pLen, byteBuf)];
            byteBuf.readBytes(p);
            int hLen=byteBuf.readInt();
            byte[] h = new byte[checkLength(hLen, byteBuf)];
            byteBuf.readBytes(h);

        }catch (Exception e){
            e.printStackTrace();
            Log.e("TAG","异常 : "+e.toString());

            // Parse failures reach the view as the exception text with length 0 and type
            // TCP_STATUS.
            sendTransferData2View(e.toString().getBytes(),0,TransferDataContent.TCP_STATUS);
            return;
        }

        switch (i){

            case AUTHORIZE_EVENT_TYPE:  //返回结果， 0x0001
                // For event 1 the body is a single int status code, posted to the view under code
                // 10101.
                int authorizeResultLen = byteBuf.readInt();

                TransferDataContent transferDataContent = new TransferDataContent();
                transferDataContent.setAuthorizeResultCode(authorizeResultLen);  //对应的认证结果状态码
                transferDataContent.setType(TransferDataContent.TCP_AUTHORIZE_RESULT_TYPE); //事件类型
                sendData2View(transferDataContent,10101);

                Log.e("TAG", "authorizeResult : "+authorizeResultLen);
                break;


            case TRANSFER_DATA_EVENT_TYPE: //身份认证结果, 0x0003
                // The rest of the frame is copied into a separate buffer, and the identity result
                // is parsed from that copy.
                byte[] datas = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(datas);

                    ByteBuf byteBufFirst = Unpooled.copiedBuffer(datas);

                    int firstLen = 1;
                    Log.e("TAG", "authorizeResultLen : "+firstLen);
                    byte[] bytes2 = new byte[firstLen];
                    byteBufFirst.readBytes(bytes2);
                    // The first body byte is the result flag; only 0x01 goes on to read the
                    // protocol id and HJG key.
                    if (bytes2[0] == 0x01) {
                        //认证成功
                        Log.e("TAG", "身份认证成功");
                        int protocolIdLen = byteBufFirst.readInt(); //PId
                        // These checkLength calls are outside the try, so a bad length here
                        // escapes channelRead0. Netty then passes it to exceptionCaught and the
                        // frame is dropped.
                        byte[] pId = new byte[checkLength(protocolIdLen, byteBufFirst)];
                        byteBufFirst.readBytes(pId);
                        // Stored in static fields on TcpTemplate, where they stay shared across
                        // handler instances.
                        TcpTemplate.mServiceProtocolId = Utils.byteArrayToString(pId, protocolIdLen);

                        int hjgLen = byteBufFirst.readInt();//HJG主键
                        byte[] hjgId = new byte[checkLength(hjgLen, byteBufFirst)];
                        byteBufFirst.readBytes(hjgId);
                        TcpTemplate.mServiceHjgId = Utils.byteArrayToString(hjgId, hjgLen);

                        Log.e("TAG", "扫描类型 : " + type + " 车型列表：" + vehicleInfoJson + "  mPId:" + mPId);

                        //根据扫描类型发送对应的请求
                        if ("1".equals(type) || "2".equals(type)) {
                            TcpSendMsg msg = TcpTemplate.getCheckTemp(
                                    307, mPId, vehicleInfoJson
                            );
                            // Sends through the handler held by the TcpSocketTransfer singleton,
                            // not necessarily through this instance.
                            TcpSocketTransfer.getInstance().getHandler().senMsg2Tcp(msg);
                        } else if ("4".equals(type)) {
                            TcpSendMsg msg1 = TcpTemplate.getCheckTemp(
                                    311, mPId, vehicleInfoJson
                            );
                            TcpSocketTransfer.getInstance().getHandler().senMsg2Tcp(msg1);
                        } else if ("5".equals(type)) {
                            TcpSendMsg msg2 = TcpTemplate.getCheckTemp(
                                    312, mPId, vehicleInfoJson
                            );
                            TcpSocketTransfer.getInstance().getHandler().senMsg2Tcp(msg2);
                        }
                        else{
                            TcpSendMsg firstConnectSend = TcpTemplate.getFirstTemp(
                                    mPId, vehicleInfoJson
                            );
                            TcpSocketTransfer.getInstance().getHandler().senMsg2Tcp(firstConnectSend);
                        }
                    }
                    else{
                        //认证失败
                        Log.e("TAG", "身份认证失败");
                    }

                break;
            case INIT_TCP_EVENT_TYPE: //初始化, 0x0002

                break;

            case TCP_2_BT_DATA_EVENT_TYPE ://收到服务器发给车辆的数据，转发给设备
                // The copy is made on the Netty thread so the executor task never touches the
                // ByteBuf.
                final byte[] tcp2btBuf = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(tcp2btBuf);

                // Event-5 frames share one single-thread executor, created on first use.
                if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
                    // A pool shut down by stopThreadPool is replaced here, so relaying resumes on
                    // the next event-5 frame. Its single thread keeps payloads in arrival order.
                    threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
                }
                threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The BLE flag is read when the task runs, not when the frame arrived.
                        if(isBleDevice()){
                            BleDevice.getInstance().sendData(tcp2btBuf);
                        }else{
                            BluetoothConnect.getInstance().sendMessage(tcp2btBuf, tcp2btBuf.length);
                        }
                    }
                });

                break;
            // Event codes 601, 0x0300, 773, 771, 603 and 604 decode the rest of the body as a
            // string and post it with the event number as Message.what.
            case 601: //扫描结果
                int scanLen = byteBuf.readableBytes();
                byte[] bytesS = new byte[scanLen];
                byteBuf.readBytes(bytesS);
                String scanInfo = Utils.byteArrToString(bytesS, scanLen);
                Log.e("TAG", "scanResult : " + scanInfo);

                sendConnectStateMessage(i, scanInfo);

                break;
            case 0x0300://返回诊断结果
                int resultScanLen = byteBuf.readableBytes();
                byte[] bytes = new byte[resultScanLen];
                byteBuf.readBytes(bytes);
                String scanResult = Utils.byteArrToString(bytes, resultScanLen);
                Log.e("TAG", "RESULT_SCAN : 返回系统扫描的结果:" + scanResult);

                sendConnectStateMessage(i, scanResult);

                break;
            case 773: //清除故障码的结果
                int clearCodeLen = byteBuf.readableBytes();
                byte[] bytesCC = new byte[clearCodeLen];
                byteBuf.readBytes(bytesCC);
                String clearCodeResult = Utils.byteArrToString(bytesCC, clearCodeLen);
                Log.e("TAG", "CLEAR_CODE : 清除故障码:" + clearCodeResult);

                sendConnectStateMessage(i,clearCodeResult);

                break;
            case 772: //测试TCP链路的事件
                Log.e("TAG", "TEST_TCP : 返回tcp测试链路结果！！");

                // Event 772 carries no body data that is read; only its arrival is posted.
                sendConnectStateMessage(i,null);

                break;
            case 771: //最新一次诊断的reportId
                int TEST_REPORT_IDLen = byteBuf.readableBytes();
                byte[] bytesRI = new byte[TEST_REPORT_IDLen];
                byteBuf.readBytes(bytesRI);
                String reportId = Utils.byteArrToString(bytesRI, TEST_REPORT_IDLen);
                Log.e("TAG", "TEST_REPORT_ID : " + reportId);

                sendConnectStateMessage(i,reportId);

                break;
            case 603: //选择车型的数据
                int CHOOSE_VEHICLE_INFOLen = byteBuf.readableBytes();
                byte[] bytesCVI = new byte[CHOOSE_VEHICLE_INFOLen];
                byteBuf.readBytes(bytesCVI);
                String vehicleInfo = Utils.byteArrToString(bytesCVI, CHOOSE_VEHICLE_INFOLen);
                Log.e("TAG", "chooseVehicleInfo : " + vehicleInfo);

                sendConnectStateMessage(i,vehicleInfo);

                break;

            case 13: //切换模式成功的结果，供发送事件13使用

                // Kept for sendCheckEvent13; each new event-13 frame replaces the previous bytes.
                mSwitchModeResultBytes = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(mSwitchModeResultBytes);

                Log.e("TAG", "RESULT_SWITCH_MODE : 收到事件13:" + Utils.bytesToHexString(mSwitchModeResultBytes, mSwitchModeResultBytes.length));

                break;
            case 12: //事件12的结果，供循环发送事件12使用

                byte[] tcpFreeBytes = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(tcpFreeBytes);
                // Assigned in one step to the volatile field, so the timer thread sees the
                // complete new array on its next tick.
                mTcpFreeResultBytes = tcpFreeBytes;

                Log.e("TAG", "RESULT_TCP_FREE : 收到事件12:" + Utils.bytesToHexString(mTcpFreeResultBytes, mTcpFreeResultBytes.length));

                break;

            // Both device-timeout events are posted with no payload.
            case 501:
            case 502:
                sendConnectStateMessage(i,null);
                Log.e("TAG", "TIME_OUT : 终端超时！！");
                break;

            case 604:
                int netLen = byteBuf.readableBytes();
                byte[] bytesLen = new byte[netLen];
                byteBuf.readBytes(bytesLen);
                String netInfo = Utils.byteArrToString(bytesLen, netLen);
                Log.e("TAG", "SCAN_PROGRESS : " + netInfo);
                sendConnectStateMessage(i,netInfo);

                break;
            default:
                Log.e("TAG", "未处理的事件："+i);
                break;
        }



    }

    /**
     * 每10秒向设备循环发送一次事件12数据
     */
    public void sendCheckEvent12(){
        // A running timer makes repeat calls do nothing; cleanSendTimerTask must run before the
        // loop can be restarted.
        if (executorService != null) return;

        executorService = new ScheduledThreadPoolExecutor(1);
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "发送事件 : 12");

                // The field is read on every tick, so an event-12 reply that arrives later
                // replaces the built-in default from then on.
                byte[] tcpFreeData = mTcpFreeResultBytes;
                if (tcpFreeData == null){
                    tcpFreeData = new byte[]{0x00,0x00,0x05,0x00,0x05};
                }
                chooseDeviceSendData(tcpFreeData);
            }
        }, 0, 10, TimeUnit.SECONDS);
    }

    private ScheduledExecutorService executorService;

    public  void cleanSendTimerTask(){
        if (executorService != null){
            // shutdownNow cancels the periodic task; clearing the field lets sendCheckEvent12
            // start a fresh executor.
            executorService.shutdownNow();
            executorService = null;
        }
    }

    /**
     * 停止事件12的循环发送，并发送事件13数据
     */
    public void sendCheckEvent13(){
        cleanSendTimerTask(); //停止发送循环数据
        Log.e("TAG", "发送事件 : 13");
        // Without a cached event-13 reply, the loop is still stopped but nothing is sent.
        if (mSwitchModeResultBytes == null) return;
        chooseDeviceSendData(mSwitchModeResultBytes);
    }

    private void chooseDeviceSendData(byte[] bytes){
        // Locking on this keeps sends from the event-12 timer thread and callers of
        // sendCheckEvent13 from overlapping in the Bluetooth layer.
        synchronized (this){
            if(isBleDevice()){
                BleDevice.getInstance().sendData(bytes);
            }else{
                BluetoothConnect.getInstance().sendMessage(bytes, bytes.length);
            }
        }

    }


    //任务调度

    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    authorize();
                    break;
                case requestTimeOut: //超时了
                    Log.e("TAG", "requestTimeOut  --- 超时了");
                    TcpSendMsg tcpSendMsg = TcpTemplate.getCheckTemp(
                            308, mPId, ""
                    );

                    TcpSocketTransfer.getInstance().getHandler().senMsg2Tcp(tcpSendMsg);
                    break;
            }
        }
    };

    /**
     * Shares the value 1 with AUTHORIZE_EVENT_TYPE, but the two are used in separate places: this
     * one as a Handler message, the other as a frame event.
     */
    private static final int requestTimeOut = 1; //请求超时消息


    private volatile byte[] mTcpFreeResultBytes; //事件12返回结果
    private byte[] mSwitchModeResultBytes;//切换模式成功结果

    /**
     * Accepts a length only from 0 up to the readable byte count. For example, len 8 with 5 bytes
     * readable throws IndexOutOfBoundsException, and len 5 is returned unchanged.
     */
    private static int checkLength(int len, ByteBuf buf) {
        if (len < 0 || len > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("length " + len + " exceeds readable bytes " + buf.readableBytes());
        }
        return len;
    }

    private void sendTransferData2View(byte[] datas, int dataLen,int type){
        TransferDataContent transferDataContent = new TransferDataContent();
        // Each view record gets the current wall-clock time in milliseconds.
        transferDataContent.setDateTime(System.currentTimeMillis());
        transferDataContent.setType(type);
        transferDataContent.setDatas(datas);
        transferDataContent.setDataLen(dataLen);

        sendData2View(transferDataContent,10100);
    }

    private void sendData2View(TransferDataContent transferDataContent,int code){
        Message message = new Message();
        message.what = code;
        message.obj = transferDataContent;
        // Sticky posting keeps the last Message for late subscribers. Since every post here is a
        // Message, each one replaces the previously stored sticky event.
        EventBus.getDefault().postSticky(message);
    }


    /**
     * Posts a code with an optional string; connection states use null, and event results carry
     * the decoded body.
     */
    private void sendConnectStateMessage(int code,String msg){

        Message message = new Message();
        message.what = code;
        message.obj = msg;
        EventBus.getDefault().postSticky(message);
     }

    public String getPId() {
        return mPId;
    }

    public void setPId(String PId) {
        mPId = PId;
    }

    public String getVehicleInfoJson() {
        return vehicleInfoJson;
    }

    public void setVehicleInfoJson(String vehicleInfoJson) {
        this.vehicleInfoJson = vehicleInfoJson;
    }

    /**
     * 设置扫描类型
     * @param type 扫描类型
     */
    public void setType(String type) {
        this.type = type;
    }

    public boolean isBleDevice() {
        return isBleDevice;
    }

    public void setBleDevice(boolean bleDevice) {
        isBleDevice = bleDevice;
    }

    /**
     * Waits up to 1000 seconds for queued relay tasks to finish, blocking the caller. The field is
     * left set, and the isShutdown check recreates the pool later.
     */
    public void stopThreadPool(){
        if(threadPoolExecutor!=null){
            threadPoolExecutor.shutdown();
            try {
                threadPoolExecutor.awaitTermination(1000,TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
