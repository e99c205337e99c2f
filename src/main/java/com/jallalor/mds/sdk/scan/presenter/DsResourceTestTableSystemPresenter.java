/*
 * Requests the testable systems for a VIN, decrypts the returned payload and turns it into an
 * ActivatePathList for the callback. handleRspResult checks the response. decryptRspData then
 * decrypts and parses it on a one-off background thread, and each outcome is posted as a Message
 * to TableHandler, the only place that calls the callback. A result message carries the path list
 * in a Bundle under "activate_path_list_info". A network error, empty data, empty decryption,
 * failed parse or empty system list each becomes the same CALLBACK_FAILURE with an empty message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.RspDsResourceReadTableSystem;
import com.jallalor.mds.sdk.scan.bean.TestableSysInfo;
import com.jallalor.mds.sdk.scan.bean.TestableSystem;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.nordavo.standard.cryptography.Decryptor;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.param.RxHttp;

public class DsResourceTestTableSystemPresenter {

    /**
     * Message codes that tell TableHandler whether to deliver a path list or a failure.
     */
    private static final int CALLBACK_RESULT = 0x01;
    private static final int CALLBACK_FAILURE = 0x02;
    /**
     * Format templates whose %s is filled with the device serial or token-derived text to build
     * the decryption inputs for builds other than IMS_SCAN_PHONE.
     */
    private static final String KEY = "AES_KEY_PLACEHOLDER^%s";
    private static final String SALT = "AES_SALT_PLACEHOLDER^%s";
    private static final String IV = "AES_IV_PLACEHOLDER";


    //加密key
    public final static String AES_SYSTEM_ENCRYPT_KEY = "AES_SYSTEM_KEY_PLACEHOLDER^%s";
    /**
     * Key, salt and IV templates used when the flavour is IMS_SCAN_PHONE; the salt takes the token
     * prefix built in decryptRspData.
     */
    public final static String AES_SYSTEM_ENCRYPT_SALT = "AES_SYSTEM_SALT_PLACEHOLDER^%s";
    public final static String AES_SYSTEM_ENCRYPT_IV = "AES_SYSTEM_IV_PLACEHOLDER";
    /**
     * Replaced on each request and read only when a message arrives, so the latest callback
     * receives the results of any pending request.
     */
    private IGetTestTableSystemCallback mCallback;
    private Handler mHandler = new TableHandler(this);

    public void getReadTableSystem(String vin, IGetTestTableSystemCallback callback){
        mCallback = callback ;
        // Not bound to a lifecycle, so the response is handled whenever it arrives; results reach
        // the callback only through mHandler.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.testable.system")
                .add("vin", vin)
                .asObject(RspDsResourceReadTableSystem.class)
                .subscribe(rspDsResourceReadTableSystem -> handleRspResult(rspDsResourceReadTableSystem),
                        throwable -> mHandler.sendEmptyMessage(CALLBACK_FAILURE));
    }

    private void handleRspResult(RspDsResourceReadTableSystem rspDsResourceReadTableSystem) {
        // The payload is decrypted only when the response is flagged success and its data is
        // non-empty.
        if(rspDsResourceReadTableSystem.isSuccess() && !TextUtils.isEmpty(rspDsResourceReadTableSystem.getData())){
            decryptRspData(rspDsResourceReadTableSystem.getData());
        }else{
            mHandler.sendEmptyMessage(CALLBACK_FAILURE);
        }
    }

    private void decryptRspData(String data){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String decryptData;
            // The flavour chooses the key material: IMS_SCAN_PHONE builds use the device serial
            // and a token prefix, and other builds use the device serial and the random string
            // from TokenInterceptor's token.
            if(ScanConfig.mFlavor.equals("IMS_SCAN_PHONE")){
                String token = MMKVUtils.INSTANCE.getScanPhoneToken();
                String tokenPreMix = "";
                // A prefix is taken only from a token longer than six characters; for example, a
                // 10-character token gives its first 6, while a 6-character or missing token gives
                // an empty salt argument.
                if(token != null && token.length() > 6){
                    tokenPreMix = token.substring(0, 6);
                }
                String encryptKey = String.format(AES_SYSTEM_ENCRYPT_KEY, DeviceUtils.getDeviceSnCode());
                String encryptSalt = String.format(AES_SYSTEM_ENCRYPT_SALT, tokenPreMix);
                decryptData = Decryptor.AES.decrypt(data, encryptKey, encryptSalt, AES_SYSTEM_ENCRYPT_IV, 20202);
            }else{
                String encryptSnCode = String.format(KEY, DeviceUtils.getDeviceSnCode());
                String encryptRandome = String.format(SALT, TokenInterceptor.getToken().getRandStr());
                decryptData = Decryptor.AES.decrypt(data, encryptSnCode, encryptRandome, IV, 20202);
            }
            // An empty decryption result, a failed parse and an empty system list each end as
            // CALLBACK_FAILURE.
            if(!TextUtils.isEmpty(decryptData)){
                TestableSysInfo testableSysInfo = GsonUtils.fromJson(decryptData, TestableSysInfo.class);
                if(testableSysInfo != null){
                    String country = testableSysInfo.getCountry();
                    String brand = testableSysInfo.getBrand();
                    String vehicleNumber = testableSysInfo.getVehicleNumber();
                    List<TestableSystem> systems = testableSysInfo.getSystems();
                    if(systems != null && systems.size() > 0){
                        ActivatePathList pathList = new ActivatePathList();
                        // Each system becomes one path entry that shares the vehicle's country,
                        // brand and vehicle number and adds its own VCI path, name and code.
                        for(TestableSystem sys : systems){
                            ActivateFunctionPath functionPath = new ActivateFunctionPath();
                            functionPath.setCountry(country);
                            functionPath.setBrand(brand);
                            functionPath.setModelNum(vehicleNumber);
                            functionPath.setActionPath(sys.getVciPath());
                            functionPath.setCaption(sys.getSystemName());
                            functionPath.setGroupNum(sys.getSystemCode());
                            pathList.add(functionPath);
                        }
                        // The scan type is also stored globally in FunctionList as a string,
                        // besides being set on the list.
                        FunctionList.setSpecialType(String.valueOf(testableSysInfo.getScanType()));
                        pathList.setScanType(testableSysInfo.getScanType());
                        pathList.setSystemCode(testableSysInfo.getSystemCode());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("activate_path_list_info", pathList);
                        // obtainMessage binds the message to mHandler, and the Bundle carries the
                        // parcelable list across to the handler's thread.
                        Message message = mHandler.obtainMessage();
                        message.setData(bundle);
                        message.what = CALLBACK_RESULT;
                        mHandler.sendMessage(message);
                    }else{
                        mHandler.sendEmptyMessage(CALLBACK_FAILURE);
                    }
                }else{
                    mHandler.sendEmptyMessage(CALLBACK_FAILURE);
                }
            }else{
                mHandler.sendEmptyMessage(CALLBACK_FAILURE);
            }
        });
        // shutdown lets the single queued task run to completion before the thread ends.
        executor.shutdown();

    }

    private static class TableHandler extends BaseHandler<DsResourceTestTableSystemPresenter>{

        private final DsResourceTestTableSystemPresenter mRef;

        public TableHandler(DsResourceTestTableSystemPresenter ref){
            super(ref);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CALLBACK_RESULT:
                    // peekData returns the Bundle set in decryptRspData; only CALLBACK_RESULT
                    // messages carry one.
                    Bundle data = msg.peekData();
                    ActivatePathList pathList = data.getParcelable("activate_path_list_info");
                    if(mRef.mCallback != null){
                        mRef.mCallback.getResourceTestTableResult(pathList);
                    }
                    break;
                case CALLBACK_FAILURE:
                    if(mRef.mCallback != null){
                        // Failures carry no detail, so the message passed is always empty.
                        mRef.mCallback.getResourceTestTableFailure("");
                    }
                    break;
            }
        }
    }
}
