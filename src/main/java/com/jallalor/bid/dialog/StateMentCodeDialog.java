package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that shows an order's closing (or appointment) code as text and QR code; built by
 * QRCoderDialogManager.
 */
public class StateMentCodeDialog extends Dialog {
    public StateMentCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Dialog showDialog2(Activity activity, String code, String noticeWords) {
        return QRCoderDialogManager.builder().withContext(activity).withNoticeWords(noticeWords).withCode(code).build().showDialog();
    }

    public static Dialog showDialog2(Activity activity, String code, String noticeWords, String codeDesc) {
        return QRCoderDialogManager.builder().withContext(activity).withNoticeWords(noticeWords).withCode(code)
                .withCodeDesc(codeDesc).build().showDialog();
    }
}
