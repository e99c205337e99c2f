/*
 * Shows a centered dialog with a notice line, a caption, a code string and a QR image of that same
 * code. The nested Builder collects the context, notice, code and caption, and build() passes them
 * to the private constructor. showDialog() then inflates the layout, fills its four views, shows
 * the dialog and returns it. withContext() also loads a default notice from resources, so
 * withNoticeWords() takes effect only when called after it.
 */
package com.jallalor.bid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ZXingUtils;

/**
 * 结单码二维码弹窗
 */
public class QRCoderDialogManager {

    private Context mContext;
    private String noticeWords;
    private String code;
    private String codeDesc;

    /**
     * Private so that instances come only from Builder.build(); the fields are never changed
     * afterwards.
     */
    private QRCoderDialogManager(Context mContext, String noticeWords, String code,String codeDesc) {
        this.mContext = mContext;
        this.noticeWords = noticeWords;
        this.code = code;
        this.codeDesc = codeDesc;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds and shows a new dialog; the caller keeps the returned Dialog to dismiss it
     * later.
     */
    public Dialog showDialog() {
        final Dialog mDialog = new StateMentCodeDialog(mContext, R.style.promptDialog);

        View dialogContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_statement, null);
        mDialog.setContentView(dialogContentView);
        TextView tvNotice = dialogContentView.findViewById(R.id.tvNotice);
        TextView codeDesc = dialogContentView.findViewById(R.id.codeDesc);
        TextView tvCode = dialogContentView.findViewById(R.id.tvCodeStatementOrder);
        ImageView ivCode = dialogContentView.findViewById(R.id.ivCodeOrder);

        tvNotice.setText(noticeWords);
        codeDesc.setText(this.codeDesc);
        tvCode.setText(code);
        // The same dimension is passed for width and height, so the QR bitmap is square and
        // matches the icon size.
        ivCode.setImageBitmap(ZXingUtils.createQRImage(code,
                mContext.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),
                mContext.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size)));
        // Centering is applied only when the window and its attributes exist, so a dialog without
        // them still shows.
        if (mDialog.getWindow() != null && mDialog.getWindow().getAttributes() != null)
            mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        mDialog.show();
        return mDialog;
    }

    public static class Builder {
        private Context mContext;
        private String noticeWords;
        private String code;
        /**
         * Default caption, used unless withCodeDesc() replaces it.
         */
        private String codeDesc ="结单码";

        public Builder withContext(Context context) {
            this.mContext = context;
            // Overwrites any notice set earlier, and a null context throws NullPointerException at
            // getResources().
            this.noticeWords = context.getResources().getString(R.string.wash_order_statement);
            return this;
        }

        public Builder withNoticeWords(String noticeWords) {
            this.noticeWords = noticeWords;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withCodeDesc(String codeDesc){
            this.codeDesc = codeDesc;
            return this;
        }

        /**
         * No field is checked here, so a missing context or code surfaces only when showDialog()
         * runs.
         */
        public QRCoderDialogManager build() {
            return new QRCoderDialogManager(mContext, noticeWords, code,codeDesc);
        }

    }
}
