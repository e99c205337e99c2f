/*
 * Shows a centered dialog with two buttons and forwards each choice to a ClearCodeDialogListener
 * passed to the constructor. onCreate inflates the layout, sets the window attributes to a 320dp
 * width and wrap-content height, and then wires the buttons. The confirm button notifies and then
 * dismisses, while the ignition button only notifies and leaves the dialog showing.
 */
package com.jallalor.cbb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RTextView;

public class ClearCodeTipsDialog extends Dialog {

    private Context mContext;

    private RTextView mBtnUpdate;

    private ClearCodeDialogListener mClearCodeDialogListener;

    public interface ClearCodeDialogListener {

        void onSure(); //未找到直接点击做功能测试

        void gotoStartIgnitionSwitch(); //去启动发动机或点击点火开关

    }

    public ClearCodeTipsDialog( Context context, ClearCodeDialogListener clearCodeListener) {
        super(context, R.style.dialogStyle);
        mContext = context;
        this.mClearCodeDialogListener = clearCodeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_code_tips);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // 320dp is converted to pixels using the screen density, e.g. 640 px at density 2.0.
        p.width = dp2px(320);

        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        p.gravity = Gravity.CENTER;


        findViewById(R.id.btnNotFindSure).setOnClickListener(v -> {
            // The listener is checked for null because the constructor accepts any value.
            if (mClearCodeDialogListener != null) {
                mClearCodeDialogListener.onSure();
            }
            dismiss();
        });

        // No dismiss here, so the dialog stays open after the ignition callback.
        findViewById(R.id.btn_to_find_ignition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClearCodeDialogListener != null) {
                    mClearCodeDialogListener.gotoStartIgnitionSwitch();
                }
            }
        });
    }

    public int dp2px(float dpValue) {
        // The fractional pixel result is truncated by the cast, e.g. 320 dp at density 1.5 gives
        // 480.0, which becomes 480.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }
}
