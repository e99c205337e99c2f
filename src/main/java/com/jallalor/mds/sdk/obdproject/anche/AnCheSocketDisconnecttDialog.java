/*
 * Shows a non-cancellable alert with a fixed title, one confirm button and a message chosen by the
 * caller. The static show methods build and show an instance and keep the latest one in a static
 * field, so closeDialog can dismiss it from anywhere. A dismiss listener clears that field again.
 */
package com.jallalor.mds.sdk.obdproject.anche;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.utils.ScreenUtils;

public class AnCheSocketDisconnecttDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int msgResId;
    private int layoutResId;
    private int theme;
    /**
     * Latest dialog shown through showDisconnectDialog. It is null before any show, and again once
     * that dialog is dismissed.
     */
    private static AnCheSocketDisconnecttDialog mDialog;

    public AnCheSocketDisconnecttDialog(Context context) {
        super(context);
    }

    public AnCheSocketDisconnecttDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public AnCheSocketDisconnecttDialog(Context context, int theme, int layoutResId, int msgResId) {
        super(context, theme);
        this.msgResId = msgResId;
        this.layoutResId = layoutResId;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setActivityDialogHeightAndWidth(this, context,0.68, 0.33);
        // Back press and outside touches no longer close it, so it closes through the confirm
        // button, closeDialog or a direct dismiss call.
        setCancelable(false);
        getWindow().getAttributes().dimAmount = 0.2f;//背景变暗程度
        initView();
    }

    private void initView() {
        // The inflated layout must contain lab_title, lab_message and button_prompt_yes, or the
        // calls below throw a NullPointerException.
        setContentView(LayoutInflater.from(context).inflate(layoutResId, null));
        findViewById(R.id.button_prompt_yes).setOnClickListener(this);
        ((TextView) findViewById(R.id.lab_title)).setText(R.string.bluetooth_alert_info_caption);
        ((TextView) findViewById(R.id.lab_message)).setText(msgResId);
        ((TextView) findViewById(R.id.button_prompt_yes)).setText(R.string.bluetooth_confirm);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_prompt_yes) {
            dismiss();
        }
    }

    /**
     * reason is passed on as the message string resource id, with the default theme and layout.
     */
    public static void showDisconnectDialog(final Activity activity, int reason) {
        showDisconnectDialog(activity, R.style.dialog_style, R.layout.an_che_socket_connect_fail_dialog,reason);
    }

    public static void showDisconnectDialog(final Activity activity, int theme, int layoutResId, int messageId) {
        final AnCheSocketDisconnecttDialog dialog = new AnCheSocketDisconnecttDialog(activity, theme, layoutResId, messageId);
        mDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clear the field only if no newer dialog took it: show A, show B, dismiss A, and
                // mDialog still holds B.
                if (mDialog == dialog) {
                    mDialog = null;
                }
            }
        });
        dialog.show();
    }

    /**
     * Acts only on the latest dialog, so earlier ones that are still showing stay open; it does
     * nothing if none was shown or it is already hidden.
     */
    public static void closeDialog(){
        if(mDialog!=null&&mDialog.isShowing()){
            mDialog.dismiss();
        }
    }


}
