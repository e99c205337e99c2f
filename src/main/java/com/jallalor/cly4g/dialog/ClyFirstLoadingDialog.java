/*
 * Builds and shows a centered prompt dialog from dialog_cly_first_loading, highlights part of its
 * message in color #ED6C00 and sets its width to 0.9 times DateNow.px of the activity. The dialog
 * is stored in a static field so dismissDialog, called by the commit button or by other code, can
 * close it. The object created is a VehicleBindDialog, not this class.
 */
package com.jallalor.cly4g.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.ruffian.library.widget.RTextView;

/*
 * 车安装load页面
 * */
public class ClyFirstLoadingDialog extends Dialog {
    /**
     * Only the most recent dialog is kept; a second showBindDialog call overwrites it, so
     * dismissDialog then closes only the newer one.
     */
    private static Dialog dialog;

    public ClyFirstLoadingDialog(Context context) {
        super(context);
    }

    public static Dialog showBindDialog(Context mContext) {
        // Built through VehicleBindDialog's themed constructor with promptDialog; this class's own
        // constructor is not used here.
        dialog = new VehicleBindDialog(mContext, R.style.promptDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cly_first_loading, null);
        dialog.setContentView(view);
        RTextView add_tv = view.findViewById(R.id.cly4g_commit_tv);
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        TextView tv_sz = view.findViewById(R.id.cly4g_content_tv);
        Spannable wordtoSpan = new SpannableString("预计30S左右，待车里眼绿灯亮时，表示安装已完成");
        // The span covers indices 2 to 4, the "30S" part of the message, since the end index 5 is
        // exclusive.
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6C00")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_sz.setText(wordtoSpan);
        // This gravity change only takes effect once setAttributes is called below, together with
        // the width.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // mContext must be an Activity or the cast throws ClassCastException; if DateNow.px
        // returned 1080, the width would be (int) 972.0 = 972.
        lp.width = (int) (DateNow.px((Activity) mContext) * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        // The null check makes calls before any show safe no-ops.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
