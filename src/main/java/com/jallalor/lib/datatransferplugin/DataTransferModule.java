/*
 * Exposes JS-callable methods that let a uni-app page open a Bluetooth link to a device and then a
 * TCP link to a server. Every step is reported to one kept-alive JS callback as an object with
 * "code" and "data". startDataTransfer stores the options, registers for EventBus and starts
 * Bluetooth auto-connect. Once Bluetooth connects, the listener opens TCP, and later TCP and data
 * events arrive as sticky EventBus Messages. After TCP authorization passes, the module sends the
 * vehicle-info packet. finishDataTransfer, which destroy also runs, cancels auto-connect, closes
 * both links and unregisters.
 */
package com.jallalor.lib.datatransferplugin;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jallalor.lib.datatransferplugin.transfer.BluetoothConnect;
import com.jallalor.lib.datatransferplugin.transfer.IBluetoothConnectListener;
import com.jallalor.lib.datatransferplugin.transfer.ITcpSocketListener;
import com.jallalor.lib.datatransferplugin.transfer.MyHandler;
import com.jallalor.lib.datatransferplugin.transfer.TcpSendMsg;
import com.jallalor.lib.datatransferplugin.transfer.TcpSocketTransfer;
import com.jallalor.lib.datatransferplugin.transfer.TcpTemplate;
import com.jallalor.lib.datatransferplugin.transfer.TransferDataContent;
import com.jallalor.lib.datatransferplugin.utils.BluetoothUtils;
import com.jallalor.lib.datatransferplugin.utils.Utils;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniDestroyableModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataTransferModule extends UniDestroyableModule {
    private String mIp;
    private String mPort;
    private String mPId;
    private String mVehicleInfo;
    /**
     * Stays "0" until an options object supplies a "type" value, and is passed unchanged to the
     * TCP connect.
     */
    private String mType = "0";
    /**
     * Holds only the callback from the latest startDataTransfer call. Messages sent before any
     * call are only logged.
     */
    private UniJSCallback mCallback;
    private MyHandler mMyHandler;



    @UniJSMethod
    public synchronized void startDataTransfer(JSONObject options, UniJSCallback callBack){
        // Replacing the callback means an earlier caller stops receiving messages, even for
        // connections it started.
        this.mCallback = callBack;

        try {
            // The guard is needed because EventBus rejects registering the same subscriber twice,
            // and startDataTransfer may be called again.
            if (!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }

            if (options!=null){

                String blAddress = options.getString("bluetooth_address");
                mPId = options.getString("bluetooth_name");

                mIp = options.getString("ip");

                mPort = options.getString("port");

                // fastjson returns null for a missing key, so "0" is used whenever "type" is absent.
                mType = options.getString("type") != null ? options.getString("type") : "0";

                mVehicleInfo = options.getString("vehicle_info");

                // The TCP singleton gets the Bluetooth name before any connection is attempted.
                TcpSocketTransfer.getInstance().setPId(mPId);

                callbackMsg("11000","connect "+blAddress);

                connectBluetooth(blAddress);
            }else {
                callbackMsg("11005","param is null !");
            }

        } catch (JSONException e) {
            // A malformed option gets the same 11005 code as a null options object, with the
            // parser's message appended.
            callbackMsg("11005","connect "+e.getMessage());
            e.printStackTrace();
        }
    }


    @UniJSMethod
    public void finishDataTransfer(){
        callbackMsg("11010","正在停止检测，请稍等");

        // Turning off the auto-connect set in connectBluetooth goes together with dropping the
        // Bluetooth link.
        BluetoothConnect.getInstance().cancelAutoConnect();
        BluetoothConnect.getInstance().disconnect();
        TcpSocketTransfer.getInstance().closeConnect();

        // The guard lets finishDataTransfer run twice, for example once from the page and once
        // from destroy, without failing.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void callbackMsg(String code, String msg) {
        Log.e("TAG", "code: " + code + " , msg:" + msg);

        if (mCallback!=null){
            JSONObject obj = new JSONObject();
            obj.put("code",code);
            obj.put("data",msg);
            // Keeping the callback alive lets the same JS function receive every later status, not
            // just the first.
            mCallback.invokeAndKeepAlive(obj);
        }
    }

    private void connectBluetooth(String mAddr) {
        // Seventeen characters fits the colon form of six bytes: 6 × 2 hex digits + 5 colons. A
        // bare 12-digit form is rejected with 11005.
        if (TextUtils.isEmpty(mAddr) || mAddr.length() != 17) {
            callbackMsg("11005","请正确填写蓝牙地址");
            return;
        }

        callbackMsg("11000","正在连接蓝牙,请稍等");

        BluetoothConnect mCon = BluetoothConnect.getInstance();
        mCon.setPId(mPId);
        mCon.setAppContext(mUniSDKInstance.getContext()).setDefaultAddr(
                BluetoothUtils.strToBluetoothAddr(mAddr));

        // If Bluetooth is already connected, nothing more happens. No TCP connect is started and
        // only the earlier 11000 messages go out.
        if (!mCon.isBluetoothConnecte()) {
            mCon.setAutoConnect(true);
            mCon.autoConnectDelayed(mPId, new IBluetoothConnectListener() {
                @Override
                public void connected() {
                    callbackMsg("11001","成功连接蓝牙,正在打开TCP长链,请稍等");

                    // TCP is opened only from this callback, so it always follows a successful
                    // Bluetooth connection.
                    connectTcp();
                }

                @Override
                public void disconnected() {
                    callbackMsg("11004","蓝牙已断开");
                }

                @Override
                public void connectFailure(String msg) {
                    callbackMsg("11003","连接蓝牙失败："+msg);
                }
            });
        }
    }

    private void connectTcp() {
        try {
            // A fresh handler is created for each connection attempt.
            mMyHandler = new MyHandler();
            // A null or non-numeric mPort makes parseInt throw. The catch below reports that as
            // 11009.
            TcpSocketTransfer.getInstance().connectServer(mIp,Integer.parseInt( mPort),mPId,mType,mVehicleInfo,false,mMyHandler,new ITcpSocketListener() {
                @Override
                public void tcpSocketConnectState(int type) {
                    // Listener states 1001–1004 map to JS codes 11008, 11007, 11009 and 11006.
                    // Closure (1001) and error (1003) also drop Bluetooth, and other values are
                    // ignored.
                    switch (type){
                        case 1001:
                            //蓝牙也关闭连接
                            BluetoothConnect.getInstance().disconnect();

                            callbackMsg("11008","TCP 长链已关闭");
                            break;
                        case 1002:
                            callbackMsg("11007","TCP 长链已打开");
                            break;

                        case 1003:
                            //蓝牙也关闭连接
                            BluetoothConnect.getInstance().disconnect();

                            callbackMsg("11009","TCP 长链连接错误");
                            break;

                        case 1004:
                            callbackMsg("11006","TCP 服务器IP或端口未设置");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callbackMsg("11009","TCP Socket connect failed");
        }
    }

    /**
     * Types 0, 1, 3 and 4 get a direction label. Any other value, including 2, yields an empty
     * prefix.
     */
    private String formatLogType(int type) {
        String str = "";
        switch (type) {
            case 0:
                str = "蓝牙发";
                break;
            case 1:
                str = "蓝牙收";
                break;
            case 3:
                str = "网络发";
                break;
            case 4:
                str = "网络收";
                break;
        }
        return str;
    }

    /**
     * Because the event is sticky, a Message posted before registration is still delivered when
     * the module registers. The handler runs on the main thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg){
        switch (msg.what) {
            case 1:
                callbackMsg("11001","成功连接蓝牙" + mPId);


                break;

            case 10100:
                // Data traffic is forwarded with code "10100" and a hex dump of the first
                // getDataLen bytes, for example a type-1 packet gives a received-label prefix.
                TransferDataContent content = (TransferDataContent) msg.obj;
                if (content != null) {
                    String str = formatLogType(content.getType()) + " : "
                            + Utils.bytesToHexString(content.getDatas(),
                            content.getDataLen());

                    Log.e("TAG", str);

                    callbackMsg(String.valueOf(msg.what),str);

                }

                break;


            case 2:
                callbackMsg("11004","蓝牙已断开");
                break;

            case 601:
            case 603:
                // For 601 and 603 the obj must be a String, and it is passed through with the what
                // value as its code.
                String data = (String) msg.obj;
                callbackMsg(String.valueOf(msg.what), data);


                break;

            case 10101:
                TransferDataContent tdc = (TransferDataContent) msg.obj;

                if (tdc != null) {
                    int result = tdc.getAuthorizeResultCode();
                    // Result 2 means passed and 3 means failed. Any other result sends nothing.
                    if (result == 2) {
                        callbackMsg("11011","TCP身份鉴权通过,开始检测");

                        // The first packet goes out only when the vehicle info parses as JSON.
                        // Otherwise 11013 is reported and nothing is sent.
                        if (!TextUtils.isEmpty(mVehicleInfo) && isJson(mVehicleInfo)) {
                            // 发送第一个包 车辆信息包

                            TcpSendMsg item = TcpTemplate.getFirstTemp(mPId,mVehicleInfo);

                            // 发送车辆信息包
                            TcpSocketTransfer.getInstance().senMsg2Tcp(item);
                        }else {
                            callbackMsg("11013","车辆信息无效");
                        }

                    } else if (result == 3) {
                        callbackMsg("11012","TCP身份鉴权未通过");
                    }
                }
                break;

            case 1001:
                callbackMsg("11008","TCP 长链已关闭");
                break;

            case 1003:
                callbackMsg("11009","TCP 长链连接错误");
                break;

            case 1002:
                callbackMsg("11007","TCP 长链已打开,开始身份鉴权");

                break;

            case 1004:
                callbackMsg("11006","服务器IP或端口未设置");

                break;
        }

        // Every handled Message is removed, including unknown what values, so it is not
        // redelivered on the next register.
        EventBus.getDefault().removeStickyEvent(msg);
    }

    private boolean isJson(String s) {
        try {
            // Any text fastjson parses to a non-null value counts, so this is not limited to JSON
            // objects.
            return JSONObject.parse(s) != null;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void destroy() {
        // Page teardown closes both links and unregisters the same way an explicit finish does.
        finishDataTransfer();
    }
}
