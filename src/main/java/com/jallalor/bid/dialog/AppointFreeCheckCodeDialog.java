package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;

/** The appointment code of a free detection, shown to the shop as text and QR code. */
public class AppointFreeCheckCodeDialog {
    public static Dialog showDialog(Activity activity, String code) {
        return StateMentCodeDialog.showDialog2(activity, code, "到店后请出示预约码，金粉店扫描此二维码进行智能检测。", "预约码");
    }
}
