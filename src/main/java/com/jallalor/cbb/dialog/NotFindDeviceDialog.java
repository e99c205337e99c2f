/*
 * Shows a notice dialog from its layout; the confirm button only closes it.
 */
package com.jallalor.cbb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jallalor.bid.activity.R;
import com.ruffian.library.widget.RTextView;

public class NotFindDeviceDialog extends Dialog {

    private Context mContext;
    private RTextView mBtnUpdate;

    public NotFindDeviceDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_find_device);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = dp2px(320);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;

        // No listener is told; the tap just dismisses.
        findViewById(R.id.btnNotFindSure).setOnClickListener(view->{
            dismiss();
        });
    }

    public interface UpdateDiagnosticListener {
        void updateDiagnostic();
    }

    /**
     * Converts dp to pixels by display density, truncated to int; 320 dp at density 3.0 gives 960.
     */
    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
