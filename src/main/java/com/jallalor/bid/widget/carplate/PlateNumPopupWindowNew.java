/*
 * Shows the same include_plate_dialog layout as a bottom popup, but drives it through
 * KeyboardUtilNew bound to a CarPlate instead of a single EditText. The constructor stores the
 * Activity, plate and starting position, then initPopupWindow builds the keyboard helper,
 * immediately selects that position, wires cancel and OK to the IPlateNumClickListener and
 * forwards dismissals to the OnPlateDismissListener. Callers toggle visibility with
 * showPopupWindow and move the keyboard with either selectChangeKeyBoard overload.
 */
package com.jallalor.bid.widget.carplate;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;

public class PlateNumPopupWindowNew extends PopupWindow {

    private View conentView;
    private Activity mActivity;
    private IPlateNumClickListener iPlateNumClickListener;
    private OnPlateDismissListener mOnPlateDismissListener;
    // 车牌号
    private CarPlate carPlate;
    private KeyboardUtilNew keyboardUtil;
    /**
     * Initial position passed to KeyboardUtilNew.showingChangeSoft during construction; it is not
     * read again later.
     */
    private int positionClick;

    public void setOnIplateNumClickListener(IPlateNumClickListener onPlateListener) {
        this.iPlateNumClickListener = onPlateListener;
    }

    public PlateNumPopupWindowNew(Activity context, CarPlate carPlate, int positionClick) {
        super(context);
        this.mActivity = context;
        this.carPlate = carPlate;
        this.positionClick = positionClick;
        initPopupWindow();
    }

    /**
     * Both overloads forward to KeyboardUtilNew, one by EditText and one by position, and do
     * nothing if keyboardUtil is null.
     */
    public void selectChangeKeyBoard(EditText editText) {
        if (null != keyboardUtil) {
            keyboardUtil.showingChangeSoft(editText);
        }
    }

    public void selectChangeKeyBoard(int posi) {
        if (null != keyboardUtil) {
            keyboardUtil.showingChangeSoft(posi);
        }
    }

    public void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.include_plate_dialog, null);
        keyboardUtil = new KeyboardUtilNew(mActivity, carPlate, conentView);
        // Runs right after the helper is created, so the popup opens already focused on
        // positionClick.
        keyboardUtil.showingChangeSoft(positionClick);
        // 取消
        Button cancleButton = conentView.findViewById(R.id.plateNumCancle);
        cancleButton.setOnClickListener(view -> {
            dismiss();
            if (null != iPlateNumClickListener) {
                iPlateNumClickListener.clickLeft();
            }
        });
        // 确定
        Button okButton = conentView.findViewById(R.id.plateNumOk);
        okButton.setOnClickListener(view -> {
            dismiss();
            if (null != iPlateNumClickListener) {
                iPlateNumClickListener.clickRight();
            }
        });
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        // With both outside-touchable and focusable off, and no touch listener, only the two
        // buttons or showPopupWindow close this popup.
        setOutsideTouchable(false);
        setFocusable(false);
        update();
        ColorDrawable cd = new ColorDrawable(0x80000000);
        setBackgroundDrawable(cd);
        // This replaces the PopupAnimation style set earlier, so the dialog animation is the one
        // used.
        setAnimationStyle(android.R.style.Animation_Dialog);
        // Every dismissal is forwarded here, including those caused by the buttons.
        setOnDismissListener(() -> {
            if (null != mOnPlateDismissListener) {
                mOnPlateDismissListener.onDismiss();
            }
        });
    }

    /**
     * Toggles the popup: it shows at the bottom centre when hidden and dismisses when already
     * showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * This class calls only clickLeft (cancel) and clickRight (OK); clickDismiss is never invoked
     * here.
     */
    public interface IPlateNumClickListener {
        void clickLeft();

        void clickRight();

        void clickDismiss();
    }

    public void setOnPlateDismissListener(OnPlateDismissListener plateDismissListener) {
        this.mOnPlateDismissListener = plateDismissListener;
    }

    public interface OnPlateDismissListener {
        void onDismiss();
    }
}
