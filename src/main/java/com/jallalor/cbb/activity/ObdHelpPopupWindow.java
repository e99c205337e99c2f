/*
 * Side help panel: it inflates a help layout and wires ten rows so that each opens
 * ObdHelpWedActivity with its own "help_info" constant from ObdHelpIntenArgment. The constructor
 * dims the host window to alpha 0.5 at once, and the dismiss listener sets it back to 1. The
 * context must be an Activity, because setBackgroundAlpha casts it; any other context makes the
 * constructor throw ClassCastException. The panel width comes from the x800 dimension and the
 * height fills the parent.
 */
package com.jallalor.cbb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 功 能:OBD新增显示综合帮助界面
 *
 */

public class ObdHelpPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * Kept so that row clicks can start activities and dismissal can restore the host window's
     * transparency.
     */
    private Context mContext;
    private View mMenuView;
    private ImageView mIvImage;
    private TextView mTvTitle;
    private TextView mTvProblemDescription;
    private TextView mTvObdIntroduced;
    private TextView mTvObdWorkPrinciple;
    private TextView mTvObdPosition;
    private TextView mTvObdProblemSolve;
    private TextView mTvObdApplication;
    private TextView mTvObdInternationalStandards;
    private TextView mTvObdReadyStatus;
    private TextView mTvObdDiagnosis;
    private TextView mTvObdDtc;
    private RelativeLayout mRlProblemDescription;
    private RelativeLayout mRlObdIntroduced;
    private RelativeLayout mRlObdWorkPrinciple;
    private RelativeLayout mRlObdPosition;
    private RelativeLayout mRlObdProblemSolve;
    private RelativeLayout mRlObdApplication;
    private RelativeLayout mRlObdInternationalStandards;
    private RelativeLayout mRlObdReadyStatus;
    private RelativeLayout mRlObdDiagnosis;
    private RelativeLayout mRlObdDtc;
    private Button mBtSaveDate;
    public ObdHelpPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // Inflated with no parent, so the root's XML layout parameters are not applied; the width
        // and height set below decide the popup size.
        mMenuView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_obd_help_popupwindow, null);
        // These two ids come from the com.jallalor.ui resource class, not from this module's R.
        mIvImage = mMenuView.findViewById(com.jallalor.ui.R.id.ivImage);
        mTvTitle = mMenuView.findViewById(com.jallalor.ui.R.id.tvTitle);
        mTvProblemDescription = mMenuView.findViewById(R.id.tvProblemDescription);
        mTvObdIntroduced = mMenuView.findViewById(R.id.tvObdIntroduced);
        mTvObdWorkPrinciple = mMenuView.findViewById(R.id.tvObdWorkPrinciple);
        mTvObdPosition = mMenuView.findViewById(R.id.tvObdPosition);
        mTvObdProblemSolve = mMenuView.findViewById(R.id.tvObdProblemSolve);
        mTvObdApplication = mMenuView.findViewById(R.id.tvObdApplication);
        mTvObdInternationalStandards = mMenuView.findViewById(R.id.tvObdInternationalStandards);
        mTvObdReadyStatus = mMenuView.findViewById(R.id.tvObdReadyStatus);
        mTvObdDiagnosis = mMenuView.findViewById(R.id.tvObdDiagnosis);
        mTvObdDtc = mMenuView.findViewById(R.id.tvObdDtc);
        mRlProblemDescription = mMenuView.findViewById(R.id.rlProblemDescription);
        mRlObdIntroduced = mMenuView.findViewById(R.id.rlObdIntroduced);
        mRlObdWorkPrinciple = mMenuView.findViewById(R.id.rlObdWorkPrinciple);
        mRlObdPosition = mMenuView.findViewById(R.id.rlObdPosition);
        mRlObdProblemSolve = mMenuView.findViewById(R.id.rlObdProblemSolve);
        mRlObdApplication = mMenuView.findViewById(R.id.rlObdApplication);
        mRlObdInternationalStandards = mMenuView.findViewById(R.id.rlObdInternationalStandards);
        mRlObdReadyStatus = mMenuView.findViewById(R.id.rlObdReadyStatus);
        mRlObdDiagnosis = mMenuView.findViewById(R.id.rlObdDiagnosis);
        mRlObdDtc = mMenuView.findViewById(R.id.rlObdDtc);
        // The clickable rows carry the click listeners, and onClick tells them apart by view id.
        mRlProblemDescription.setOnClickListener(this);
        mRlObdIntroduced.setOnClickListener(this);
        mRlObdWorkPrinciple.setOnClickListener(this);
        mRlObdPosition.setOnClickListener(this);
        mRlObdProblemSolve.setOnClickListener(this);
        mRlObdApplication.setOnClickListener(this);
        mRlObdInternationalStandards.setOnClickListener(this);
        mRlObdReadyStatus.setOnClickListener(this);
        mRlObdDiagnosis.setOnClickListener(this);
        mRlObdDtc.setOnClickListener(this);

        // The header image and title are fixed and do not depend on which row is chosen.
        mIvImage.setBackground(context.getResources().getDrawable(R.drawable.obd_help_press));
        mTvTitle.setText(R.string.obd_help_window_title);
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(context.getResources().getDimensionPixelSize(com.jallalor.ui.R.dimen.x800));
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // A background drawable is set together with focusable so that the window can be dismissed
        // from outside or with the back key.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), ""));
        // The dim is applied during construction, before any showAtLocation call.
        setBackgroundAlpha(0.5f,context);//设置屏幕透明度
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener(new poponDismissListener());
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one constant; for example, tapping rlObdDtc sends 3010 and
        // rlProblemDescription sends 3001. The popup stays open after the help screen starts.
        switch (v.getId()){
            case R.id.rlProblemDescription:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_PROBLEM_DESCRIPTION);
                break;
            case R.id.rlObdApplication:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_APPLICATION);
                break;
            case R.id.rlObdDiagnosis:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_DIAGNOSIS);
                break;
            case R.id.rlObdDtc:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_DTC);
                break;
            case R.id.rlObdInternationalStandards:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_INTERNATIONAL_STANDARDS);
                break;
            case R.id.rlObdIntroduced:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_INTRODUCED);
                break;
            case R.id.rlObdPosition:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_POSITION);
                break;
            case R.id.rlObdProblemSolve:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_PROBLEM_SOLVE);
                break;
            case R.id.rlObdReadyStatus:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_READY_STATUS);
                break;
            case R.id.rlObdWorkPrinciple:
                gotoHelpView(ObdHelpIntenArgment.HELP_INFORMATION_OBD_WORK_PRINCIPLE);
                break;
        }
    }

    /**
     * Starts the help activity from the stored context and passes the chosen constant as an int
     * under the key "help_info".
     */
    private void gotoHelpView(int argment){
        Intent intent = new Intent();
        intent.setClass(mContext, ObdHelpWedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("help_info", argment);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha,Context context)
    {
        // The cast requires an Activity; the window attributes are changed on that activity's own
        // window.
        Activity activity=(Activity)context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets the alpha of the whole host window, from 0.0 (fully transparent) to 1.0 (opaque);
        // this panel passes 0.5 and later 1.
        lp.alpha = bgAlpha; //0.0-1.0
        // The dim-behind flag is added on every call, including the restoring call with 1f; only
        // the alpha value differs between calls.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 添加pop窗口关闭事件
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            // Restores full opacity on the host window once the popup closes, however it was
            // dismissed.
            setBackgroundAlpha(1f, mContext);
        }

    }
}
