package com.jallalor.bid.dialog.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;

/**
 * The update dialog: title, the change notes one per line, the size, a download button and a second button
 * with the caller's text ("not now", or "exit" for a forced update), both handled by the caller's click
 * listener. Only one shows at a time.
 */
public class UpDateNewDialog extends Dialog {
    private static UpDateNewDialog dialog;

    private UpDateNewDialog(Context context) {
        super(context);
    }

    public static UpDateNewDialog showDialog(Context context, String title, String[] lines, String noText, boolean isNeedInstall,
                                             String appSize, CheckUpdateResponse bean, View.OnClickListener onClick) {
        dismissDialog();
        dialog = new UpDateNewDialog(context);
        dialog.setContentView(R.layout.dialog_update_new);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvUpdateTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvUpdateContent)).setText(lines == null ? "" : TextUtils.join("\n", lines));
        ((TextView) dialog.findViewById(R.id.tvAppSize)).setText(appSize);
        TextView bnLoad = dialog.findViewById(R.id.bnLoadUpdate);
        bnLoad.setText(isNeedInstall ? "立即安装" : "立即更新");
        bnLoad.setOnClickListener(onClick);
        TextView bnNo = dialog.findViewById(R.id.bnNoUpdate);
        bnNo.setText(noText);
        bnNo.setOnClickListener(onClick);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
