/*
 * Shows a dialog with a title, a message, a progress bar and a confirm button, built from the
 * default layout or one passed in. Its views are looked up only when onCreate runs, so every
 * setter needs the dialog to have been shown first. setProgress switches it into progress mode
 * with the button hidden. showDialogMessage hides the bar and shows a button that dismisses the
 * dialog.
 */
package com.jallalor.mds.sdk.tpms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.utils.ScreenUtils;

public class TpmsDialog extends Dialog{
    /**
     * Any layout passed in must contain views with the ids lab_message, lab_title, progressBar and
     * btnConfirm, since initView looks up each one and uses it at once.
     */
    private int layoutResId;
    private Context context;
    private TextView tvMsg,tvTtl;
    private ProgressBar progressBar;
    private Button btnConfirm;

    public TpmsDialog(Context context) {
        super(context, R.style.Custom_Progress);
        this.layoutResId = R.layout.tpms_dialog_layout;
        this.context = context;
    }

    public TpmsDialog(Context context, int id) {
        super(context, R.style.Custom_Progress);
        this.layoutResId = id;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setActivityDialogHeightAndWidth(this, context, 0.68, 0.33);
        // The back key and outside taps cannot close it; only the confirm button shown by
        // showDialogMessage or a dismiss call from the caller does.
        setCancelable(false);
        getWindow().getAttributes().dimAmount = .2f;
        initView();
    }

    private void initView() {
        setContentView(layoutResId);
        tvMsg = findViewById(R.id.lab_message);
        tvMsg.setText(R.string.tpms_update_download_sdk);

        tvTtl = findViewById(R.id.lab_title);
        tvTtl.setText(R.string.tpms_update_progress_title);

        progressBar = findViewById(R.id.progressBar);
        // Both the bar and the button start hidden, so a fresh dialog shows only the default title
        // and download message.
        progressBar.setVisibility(View.GONE);

        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setVisibility(View.GONE);

    }

    public void setMessage(CharSequence message) {
        if (message != null) {
            tvMsg.setText(message);
        }
    }
    public void setMessage(int resId) {
        tvMsg.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            tvTtl.setText(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        tvTtl.setText(resId);
    }

    /**
     * Each call sets max before progress, so (40, 200) fills a fifth of the bar. It also hides the
     * confirm button again if a message was shown before.
     */
    public void setProgress(int progress, int max) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        btnConfirm.setVisibility(View.GONE);
    }

    public void showDialogMessage(String ttl, String msg) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        tvMsg.setText(msg);
        tvTtl.setText(ttl);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TpmsDialog.this.dismiss();
            }
        });

    }
    public void showDialogMessage(int title,int msg) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        tvMsg.setText(msg);
        tvTtl.setText(title);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TpmsDialog.this.dismiss();
            }
        });

    }

    /**
     * Returns the dialog unshown with the default layout; the caller must call show() before using
     * any setter.
     */
    public static TpmsDialog showProgressDialog(Context context) {
        return new TpmsDialog(context, R.layout.tpms_dialog_layout);
    }
}
