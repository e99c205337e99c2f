/*
 * A progress dialog for a device update, built on the Android Dialog. It inflates the layout
 * chosen in its constructor, fixes its size and dim level, and cannot be cancelled. The dialog
 * starts with only a title and a message. setProgress shows the bar and hides the button.
 * showDialogMessage hides the bar and shows a confirm button that dismisses the dialog.
 */
package com.jallalor.mds.sdk.vcidevice.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.utils.ScreenUtils;

public class VciUpdateDialog extends Dialog {

    /**
     * This is kept only so that onCreate can size the window through ScreenUtils.
     */
    private Context context;
    private TextView tvMsg;
    private TextView tvTtl;
    private ProgressBar progressBar;
    private Button btnConfirm;
    /**
     * This is fixed at construction and inflated in initView; the one-argument constructor uses
     * dialog_vci_update.
     */
    private int layoutResId;

    public VciUpdateDialog(Context context) {
        super(context, R.style.Custom_Progress);
        this.layoutResId = R.layout.dialog_vci_update;
        this.context = context;
    }

    public VciUpdateDialog(Context context, int layoutResID) {
        super(context, R.style.Custom_Progress);
        this.layoutResId = layoutResID;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window from the factors 0.68 and 0.33.
        ScreenUtils.setActivityDialogHeightAndWidth(this, context, 0.68, 0.33);
        // With cancel turned off, neither back nor an outside touch closes the dialog; in this
        // class only the confirm button calls dismiss.
        setCancelable(false);
        getWindow().getAttributes().dimAmount = 0.20f;
        initView();
    }

    /**
     * The views exist only after onCreate has run. setMessage and setProgress use them with no
     * null check, so call them only after show().
     */
    private void initView() {
        this.setContentView(layoutResId);
        tvMsg = findViewById(R.id.lab_message);
        tvMsg.setText(R.string.vci_update_download_sdk);
        tvTtl = findViewById(R.id.lab_title);
        tvTtl.setText(R.string.vci_update_progress_title);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setVisibility(View.GONE);
    }

    /**
     * A null or empty message is ignored, and the text shown before stays in place.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            tvMsg.setText(message);
        }
    }

    public void setMessage(int messageId) {
        tvMsg.setText(messageId);
    }

    /**
     * For example, setProgress(30, 100) shows the bar at 30 of 100. It also hides the confirm
     * button again.
     */
    public void setProgress(int progress, int max) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        btnConfirm.setVisibility(View.GONE);
    }

    /**
     * The null checks mean a call made before onCreate changes nothing instead of throwing.
     */
    public void showDialogMessage(int resId) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (tvMsg != null) tvMsg.setText(resId);
        if (btnConfirm != null) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * This only builds the dialog; the caller must still call show().
     */
    public static VciUpdateDialog showProgressDialog(Activity context) {
        return new VciUpdateDialog(context, R.layout.dialog_vci_update);
    }

}
