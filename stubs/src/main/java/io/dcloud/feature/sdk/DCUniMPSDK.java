// Stands in for the DCloud uni-app mini-program SDK.
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;

/**
 * No mini-program runtime is present: openUniMP gives back a handle that only keeps
 * its state (shown, hidden, closed), and closing it tells the close callback; no events arrive from a mini program.
 */
public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private IUniMPOnCloseCallBack closeCallBack;
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public IUniMP openUniMP(Context context, String appid, String redirectPath) throws Exception {
        return new IUniMP() {
            private boolean running = true, shown = true;

            @Override
            public String getAppid() { return appid; }

            @Override
            public boolean isRuning() { return running; }

            @Override
            public boolean showUniMP() { return running && (shown = true); }

            @Override
            public boolean hideUniMP() { return running && !(shown = false); }

            @Override
            public boolean closeUniMP() {
                if (!running) return false;
                running = shown = false;
                if (closeCallBack != null) closeCallBack.onClose(appid);
                return true;
            }
        };
    }
}
