/*
 * Builds a bottom-anchored popup whose layout is inflated from include_plate_dialog and handed,
 * together with the target EditText, to a KeyboardUtil created once per popup. The Activity
 * constructor stores the Activity and EditText and then runs initPopupWindow, which wires the
 * cancel, OK and outside-tap handlers to the IPlateNumClickListener and routes every dismissal to
 * the OnPlateDismissListener. Callers register listeners through the setters, call showPopupWindow
 * to toggle visibility and call selectChangeKeyBoard to point the keyboard at another EditText.
 */
package com.jallalor.bid.widget.carplate;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.KeyboardUtil;

public class PlateNumPopupWindow extends PopupWindow {

    /**
     * Inflated layout, shared by KeyboardUtil, the button lookups and the touch listener that
     * finds linearPopupPlate inside it.
     */
    private View conentView;
    private Activity mActivity;
    private IPlateNumClickListener iPlateNumClickListener;
    private OnPlateDismissListener mOnPlateDismissListener;
    private EditText editText;
    private KeyboardUtil keyboardUtil;

    public void setOnIplateNumClickListener(IPlateNumClickListener onPlateListener) {
        this.iPlateNumClickListener = onPlateListener;
    }

    /**
     * These two constructors leave mActivity, editText and keyboardUtil null and never call
     * initPopupWindow, so no content is built and selectChangeKeyBoard does nothing.
     */
    public PlateNumPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateNumPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlateNumPopupWindow(Activity context, EditText editText) {
        super(context);
        this.mActivity = context;
        this.editText = editText;
        initPopupWindow();
    }

    /**
     * Forwards to the KeyboardUtil built in initPopupWindow; before that, or after the
     * AttributeSet constructors, keyboardUtil is null and the call is ignored.
     */
    public void selectChangeKeyBoard(EditText editText) {
        if (null != keyboardUtil) {
            keyboardUtil.showingChangeSoft(editText);
        }
    }

    public void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.include_plate_dialog, null);
        // Created before the buttons are wired, with the same inflated view, so it works on the
        // views of this popup.
        keyboardUtil = new KeyboardUtil(mActivity, editText, conentView);
        Button cancleButton = conentView.findViewById(R.id.plateNumCancle);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button hides the popup first and then notifies the listener, which may be
                // null, in which case only the dismissal happens.
                dismiss();
                if (null != iPlateNumClickListener) {
                    iPlateNumClickListener.clickLeft();
                }
            }
        });

        Button okButton = conentView.findViewById(R.id.plateNumOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != iPlateNumClickListener) {
                    iPlateNumClickListener.clickRight();
                }
            }
        });
        keyboardUtil.hideSoftInputMethod();
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the window close it, and that path
        // also reaches the dismiss listener below.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setOutsideTouchable(true);
        update();

        ColorDrawable cd = new ColorDrawable(0x80000000);
        setBackgroundDrawable(cd);
        // This call replaces the R.style.PopupAnimation set above, so the platform dialog
        // animation is the one in effect.
        setAnimationStyle(android.R.style.Animation_Dialog);

        // Tapping above the keyboard area dismisses the popup
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View linearView = conentView.findViewById(R.id.linearPopupPlate);
                if (null != linearView) {
                    // getTop is the keyboard container's offset inside conentView, and event.getY
                    // is in the same coordinates; for example, with top 300, a release at y 120
                    // dismisses and reports clickDismiss, while a release at 350 does nothing.
                    int height = linearView.getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                            if (null != iPlateNumClickListener) {
                                iPlateNumClickListener.clickDismiss();
                            }
                        }
                    }
                }
                // Returns true for every event, so this view consumes all touches that reach it
                // directly.
                return true;
            }
        });
        // Every dismissal goes through here, whether from the buttons, the outside tap, an outside
        // touch or showPopupWindow.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mOnPlateDismissListener) {
                    mOnPlateDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Acts as a toggle: when the popup is hidden it shows at the bottom centre of parent's window,
     * and when it is already showing it dismisses instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * clickLeft is the cancel button, clickRight is the OK button and clickDismiss is a release
     * above the keyboard area.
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
