/*
 * Asks the user whether to download diagnostic updates, showing the total size on the update
 * button and the brand diagnosis description as the message. Both buttons pass the choice to the
 * listener and then close the dialog; back and outside taps cannot close it.
 */
package com.jallalor.cbb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cbb.utils.FileSizeUtil;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeBean;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.ruffian.library.widget.RTextView;

public class DiagnosticNeedUpdateDialog extends Dialog {

    private Context mContext;
    private RTextView mBtnUpdate;
    private UpdateDiagnosticListener mUpdateDiagnosticListener;
    private CbbGradeBean mCbbGradeBean;
    private TextView tvUpdateMessage;

    public DiagnosticNeedUpdateDialog(Context context, CbbGradeBean cbbGradeBean, UpdateDiagnosticListener updateDiagnosticListener) {
        super(context, R.style.dialogStyle);
        this.mContext = context;
        this.mUpdateDiagnosticListener = updateDiagnosticListener;
        this.mCbbGradeBean = cbbGradeBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_diagnostic_need_update);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        // 320 dp wide, height wrapped to content, centered.
        wl.width = dp2px(320);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);

        // With cancelling off and both buttons acting only when a listener is set, a null listener
        // leaves no way to close the dialog from here.
        setCancelable(false);
        findViewById(R.id.image_close).setOnClickListener(view->{
            if (null != mUpdateDiagnosticListener) {
                mUpdateDiagnosticListener.closeDialog();
                dismiss();
            }
        });

        mBtnUpdate = (RTextView) findViewById(R.id.btnUpdate);
        tvUpdateMessage = (TextView) findViewById(R.id.tv_update_message);
        mBtnUpdate.setOnClickListener(view->{
            if (null != mUpdateDiagnosticListener) {
                mUpdateDiagnosticListener.updateDiagnostic();
                dismiss();
            }
        });
        // A null bean leaves the button and message with their layout text.
        if (null != mCbbGradeBean) {
            long allFileSize = FileSizeUtil.getFileSize(mCbbGradeBean);
            mBtnUpdate.setText(String.format(mContext.getString(R.string.cbb_update_now), FileUtil.formatFileSize(allFileSize)));
            // If any of the three diagnosis resources is missing, a fetch-failed message replaces
            // the description.
            if (mCbbGradeBean.getDiagnosisResources().getFunction() == null
                    || mCbbGradeBean.getDiagnosisResources().getOBDII() == null
                    || mCbbGradeBean.getDiagnosisResources().getANCHE() == null) {
                tvUpdateMessage.setText(mContext.getString(R.string.cbb_get_diagnosis_fail));
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                // Only the function resource's description is listed, prefixed with "1." and ended
                // by a newline.
                stringBuffer.append("1."+mCbbGradeBean.getDiagnosisResources().getFunction().getDesc())
                        .append("\n");

                tvUpdateMessage.setText(stringBuffer.toString());
            }
        }
    }

    public interface UpdateDiagnosticListener {
        void updateDiagnostic();

        void closeDialog();
    }

    /**
     * Converts dp to whole pixels using the screen density, truncating the fraction; 320 dp at
     * density 2.0 gives 640.
     */
    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
