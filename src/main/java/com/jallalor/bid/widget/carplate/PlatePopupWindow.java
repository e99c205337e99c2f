/*
 * Shows a bottom popup with a ten-column RecyclerView grid of plate characters, either the
 * province set or the digit and letter set, chosen by switchProvince. The Activity constructor
 * fixes the mode and a statePress value, wraps both arrays as lists and builds everything in
 * initPopupWindow. Tapping a cell reports its string, together with the mode and statePress, to
 * OnPlateClickListener. The cancel button, the OK button and a release above the grid each dismiss
 * the popup and report a button code, and every dismissal also reaches OnPlateDismissListener.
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
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.desoration.DividerGridItemPlateDecoration;
import com.jallalor.bid.base.BaseRecyclerViewAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 车牌选择PopupWindow
 */

public class PlatePopupWindow extends PopupWindow {
    /**
     * Mode values for switchProvince, which are reused as the codes sent to setOnPlateButtonClick:
     * cancel sends POPUP_PROVINCE, while OK and the outside tap send POPUP_LETTER.
     */
    public static final int POPUP_PROVINCE = 0;
    public static final int POPUP_LETTER = 1;

    private View conentView;

    /**
     * This array has 35 entries, the last one "-", and is shown in province mode.
     */
    private String[] provinceShort = {"京", "津", "冀", "鲁", "晋", "蒙", "辽", "吉", "黑", "沪",
            "苏", "浙", "皖", "闽", "赣", "豫", "鄂", "湘", "粤", "桂", "渝", "川", "贵", "云", "藏",
            "陕", "甘", "青", "琼", "新", "港", "澳", "台", "宁", "-"};
    /**
     * This array has 37 entries, the ten digits, then A to Z, then "-", and is shown in every mode
     * other than POPUP_PROVINCE.
     */
    private String[] letterAndDigit = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "-"};
    private RecyclerView mRecyclerView;
    private Activity mContext;
    /**
     * The Activity constructor overwrites this, so -1 remains only with the AttributeSet
     * constructors, which never build the content.
     */
    private int switchProvince = -1;
    private PlateAdapter mPlateAdapter;
    private List<String> listProvince;
    private List<String> listLetter;
    /**
     * Not used by the popup itself; it is handed back unchanged with every cell click.
     */
    private int statePress;
    OnPlateClickListener monPlateListener;
    private OnPlateDismissListener mOnPlateDismissListener;

    public PlatePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlatePopupWindow(Activity context, int switchProvince, int statePress) {
        super(context);
        this.mContext = context;
        this.switchProvince = switchProvince;
        this.statePress = statePress;
        // Arrays.asList gives fixed-size lists backed by the arrays, and the same lists feed both
        // the adapter and the click lookup, so a position maps to the cell that was shown.
        listProvince = Arrays.asList(provinceShort);
        listLetter = Arrays.asList(letterAndDigit);

        initPopupWindow();
    }

    public void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_car_plate, null);
        mRecyclerView = (RecyclerView) conentView.findViewById(R.id.recyclerView);

        Button cancleButton = (Button) conentView.findViewById(R.id.popupPlateCancle);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != monPlateListener) {
                    monPlateListener.setOnPlateButtonClick(POPUP_PROVINCE);
                }
            }
        });
        Button okButton = (Button) conentView.findViewById(R.id.popupPlateOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != monPlateListener) {
                    monPlateListener.setOnPlateButtonClick(POPUP_LETTER);
                }
            }
        });

        // Any value other than POPUP_PROVINCE, such as -1 or 5, shows the letter grid.
        if (switchProvince == POPUP_PROVINCE) {
            mPlateAdapter = new PlateAdapter(mContext, listProvince);
        } else {
            mPlateAdapter = new PlateAdapter(mContext, listLetter);
        }
        mPlateAdapter.setItemEventListener(new BaseRecyclerViewAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list that was given to the adapter; for example, in
                // letter mode position 10 yields "A". If switchProvince is neither 0 nor 1, the
                // letter grid is shown but clicks report nothing.
                if (null != monPlateListener) {
                    if (switchProvince == POPUP_PROVINCE) {
                        monPlateListener.setOnPlateClick(listProvince.get(position), switchProvince, statePress);
                    } else if (switchProvince == POPUP_LETTER) {
                        monPlateListener.setOnPlateClick(listLetter.get(position), switchProvince, statePress);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // With ten columns the province set fills rows of 10, 10, 10 and 5 cells, and the letter
        // set fills rows of 10, 10, 10 and 7.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 10);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemPlateDecoration(mContext, 0));
        mRecyclerView.setAdapter(mPlateAdapter);

        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setOutsideTouchable(true);
        update();

        ColorDrawable cd = new ColorDrawable(0x80000000);
        setBackgroundDrawable(cd);

        // Tapping above the plate grid dismisses the popup
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This assumes linearPopupPlate is present in popup_car_plate. A release whose y
                // lies above that view's top, in conentView coordinates, counts as tapping outside
                // the grid.
                View linearView = conentView.findViewById(R.id.linearPopupPlate);

                int height = linearView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        if (null != monPlateListener) {
                            // An outside tap reports the same code as the OK button, not the
                            // cancel code.
                            monPlateListener.setOnPlateButtonClick(POPUP_LETTER);
                        }
                    }
                }
                // This consumes every touch that reaches the content view directly; touches on the
                // grid cells and buttons are handled by those views first.
                return true;
            }
        });
        // Runs for every dismissal, including the buttons, the outside tap and the toggle in
        // showPopupWindow.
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
     * Toggles the popup: it shows at the bottom centre of parent's window when hidden and
     * dismisses when already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnPlateListener(OnPlateClickListener onPlateListener) {
        this.monPlateListener = onPlateListener;
    }

    public interface OnPlateClickListener {
        void setOnPlateClick(String plateString, int switchProvince, int statePress);

        /**
         * The argument is POPUP_PROVINCE for cancel and POPUP_LETTER for OK or an outside tap, not
         * a grid position.
         */
        void setOnPlateButtonClick(int position);
    }

    public interface OnPlateDismissListener {
        void onDismiss();
    }
}
