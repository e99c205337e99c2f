package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/**
 * Checks that the data channel the script needs ("bluetooth" or "otg"/"usb") is the connected one and picks the
 * next step: changeSuccessLabel when it is, changeFailedLabel when not.
 */
public class ChangeDataChannelStep extends StepInfo implements FunctionStep {
    private String channelType;
    private String changeSuccessLabel;
    private String changeFailedLabel;
    private String nextStep;

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        BluetoothConnect connect = BluetoothConnect.getInstance();
        boolean ok = "otg".equalsIgnoreCase(channelType) || "usb".equalsIgnoreCase(channelType)
                ? connect.isOTGConnecte() : connect.isBluetoothConnecte();
        nextStep = ok ? changeSuccessLabel : changeFailedLabel;
        return ok ? 1 : 0;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setChangeSuccessLabel(String changeSuccessLabel) {
        this.changeSuccessLabel = changeSuccessLabel;
    }

    public void setChangeFailedLabel(String changeFailedLabel) {
        this.changeFailedLabel = changeFailedLabel;
    }
}
