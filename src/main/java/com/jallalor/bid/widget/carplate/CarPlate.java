/*
 * Shows a vehicle plate as eight tappable character cells and keeps them in step with a plate
 * keyboard popup. Tapping a cell opens the popup for that cell index, or retargets an already
 * showing one; characters come back through updatePlate and deletePlate. Each reported change
 * rebuilds the plate string from the cells, caches it and passes it to OnclickPlate, which also
 * hears when the keyboard opens or closes. The eighth cell is optional and shows a grey
 * placeholder label while empty.
 */
package com.jallalor.bid.widget.carplate;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.TextUtils;

/**
 * 车牌号输入组件
 */

public class CarPlate extends LinearLayout {
    /**
     * Cells for plate characters at indices 0 to 7; the eighth holds an optional extra character.
     */
    private TextView tvCarPlate1;

    private TextView tvCarPlate2;

    private TextView tvCarPlate3;

    private TextView tvCarPlate4;

    private TextView tvCarPlate5;

    private TextView tvCarPlate6;

    private TextView tvCarPlate7;

    private TextView tvCarPlate8;

    /**
     * Must be an Activity, because initPopup casts it to build and anchor the popup.
     */
    private Context context;

    private OnclickPlate onclickPlate;

    /**
     * Reused while showing; a new one is created each time the popup is opened again.
     */
    private PlateNumPopupWindowNew popupWindow;

    private int positionClick = 0;

    /**
     * Last plate built by getPlateNum on a reported change; null until the first such change.
     */
    private String plate;

    public CarPlate(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    public CarPlate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.context = context;
    }

    public CarPlate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.context = context;
    }

    /**
     * Returns the cached value, not a fresh read of the cells; getPlateNum reads the cells.
     */
    public String getCurrentPlate(){
        return plate;
    }

    private void init(Context context) {
        // Inflates the cell layout into this LinearLayout and routes all eight cells to one click
        // listener.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_car_plate, this);
        tvCarPlate1 = inflate.findViewById(R.id.tvCarPlate1);
        tvCarPlate2 = inflate.findViewById(R.id.tvCarPlate2);
        tvCarPlate3 = inflate.findViewById(R.id.tvCarPlate3);
        tvCarPlate4 = inflate.findViewById(R.id.tvCarPlate4);
        tvCarPlate5 = inflate.findViewById(R.id.tvCarPlate5);
        tvCarPlate6 = inflate.findViewById(R.id.tvCarPlate6);
        tvCarPlate7 = inflate.findViewById(R.id.tvCarPlate7);
        tvCarPlate8 = inflate.findViewById(R.id.tvCarPlate8);
        tvCarPlate1.setOnClickListener(throttleOnClickListener);
        tvCarPlate2.setOnClickListener(throttleOnClickListener);
        tvCarPlate3.setOnClickListener(throttleOnClickListener);
        tvCarPlate4.setOnClickListener(throttleOnClickListener);
        tvCarPlate5.setOnClickListener(throttleOnClickListener);
        tvCarPlate6.setOnClickListener(throttleOnClickListener);
        tvCarPlate7.setOnClickListener(throttleOnClickListener);
        tvCarPlate8.setOnClickListener(throttleOnClickListener);
    }

    private void initPopup(int position) {
        // While the popup is up, a tap only moves its input to the new cell instead of opening a
        // second popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.selectChangeKeyBoard(position);
            return;
        }
        // Throws ClassCastException if the view was created from a non-Activity context.
        popupWindow = new PlateNumPopupWindowNew((Activity) context, this,position);
        popupWindow.setOnIplateNumClickListener(new PlateNumPopupWindowNew.IPlateNumClickListener() {
            @Override
            public void clickLeft() {
                if (onclickPlate != null)
                    onclickPlate.showPlate(false);//收起键盘
            }

            @Override
            public void clickRight() {
                if (onclickPlate != null)
                    onclickPlate.showPlate(false);//收起键盘
            }

            @Override
            public void clickDismiss() {
                if (onclickPlate != null)
                    onclickPlate.showPlate(false);//收起键盘
            }
        });
        // Anchored to the window's decor view; the listener is told the keyboard opened after
        // showing.
        popupWindow.showPopupWindow(((Activity) context).getWindow().getDecorView());
        if (onclickPlate != null)
            onclickPlate.showPlate(true);//展开键盘
    }

    /**
     * Does nothing when the popup was never created or is already closed.
     */
    public void dismiss(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    private OnClickListener throttleOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps each cell id to its index 0 to 7, which becomes the popup's input position.
            switch (v.getId()) {
                case R.id.tvCarPlate1:
                    initPopup(0);
                    break;
                case R.id.tvCarPlate2:
                    initPopup(1);
                    break;
                case R.id.tvCarPlate3:
                    initPopup(2);
                    break;
                case R.id.tvCarPlate4:
                    initPopup(3);
                    break;
                case R.id.tvCarPlate5:
                    initPopup(4);
                    break;
                case R.id.tvCarPlate6:
                    initPopup(5);
                    break;
                case R.id.tvCarPlate7:
                    initPopup(6);
                    break;
                case R.id.tvCarPlate8:
                    initPopup(7);
                    break;

            }
        }
    };

    /**
     * Writes one character into the cell at position; indices outside 0 to 7 change no cell. With
     * isChange true the plate is rebuilt and reported, so bulk loads pass false to avoid one
     * callback per character.
     */
    public void updatePlate(String platePart, int position, boolean isChange) {
        if (position == 0)
            tvCarPlate1.setText(platePart);
        else if (position == 1)
            tvCarPlate2.setText(platePart);
        else if (position == 2)
            tvCarPlate3.setText(platePart);
        else if (position == 3)
            tvCarPlate4.setText(platePart);
        else if (position == 4)
            tvCarPlate5.setText(platePart);
        else if (position == 5)
            tvCarPlate6.setText(platePart);
        else if (position == 6)
            tvCarPlate7.setText(platePart);
        else if (position == 7) {
            // An empty value restores the placeholder look (grey, size 7) rather than leaving the
            // optional cell blank; a real character gets the dark colour at size 16.
            if (!TextUtils.isEmpty(platePart)) {
                tvCarPlate8.setText(platePart);
                tvCarPlate8.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                tvCarPlate8.setTextSize(16);
            } else {
                tvCarPlate8.setText("新能源");
                tvCarPlate8.setTextColor(context.getResources().getColor(R.color.color_text_939393));
                tvCarPlate8.setTextSize(7);
            }
        }
        if(isChange){
            plate = getPlateNum();
            if (onclickPlate != null) {
                onclickPlate.getPlateContent(plate);
            }
        }
    }

    /**
     * Clears the seven main cells and resets the eighth to its placeholder, without updating the
     * cached plate or notifying the listener.
     */
    public void setCurrentContent() {
        tvCarPlate1.setText("");
        tvCarPlate2.setText("");
        tvCarPlate3.setText("");
        tvCarPlate4.setText("");
        tvCarPlate5.setText("");
        tvCarPlate6.setText("");
        tvCarPlate7.setText("");
        tvCarPlate8.setText("新能源");
        tvCarPlate8.setTextColor(context.getResources().getColor(R.color.color_text_939393));
        tvCarPlate8.setTextSize(7);
    }

    /**
     * Loads a plate string one character at a time from index 0. The eighth cell is reset first so
     * a seven-character plate leaves it as placeholder; characters past the eighth are ignored by
     * updatePlate, and because isChange is false the cached plate is not refreshed.
     */
    public void setCurrentData(String data) {
        if (TextUtils.isEmpty(data)) return;
        tvCarPlate8.setText("新能源");
        tvCarPlate8.setTextColor(context.getResources().getColor(R.color.color_text_939393));
        tvCarPlate8.setTextSize(7);
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            updatePlate(chars[i] + "", i,false);
        }
    }

    /**
     * Empties the cell at position, with the eighth going back to its placeholder, then rebuilds
     * and reports the plate even for an out-of-range index.
     */
    public void deletePlate(int position) {
        if (position == 0)
            tvCarPlate1.setText("");
        else if (position == 1)
            tvCarPlate2.setText("");
        else if (position == 2)
            tvCarPlate3.setText("");
        else if (position == 3)
            tvCarPlate4.setText("");
        else if (position == 4)
            tvCarPlate5.setText("");
        else if (position == 5)
            tvCarPlate6.setText("");
        else if (position == 6)
            tvCarPlate7.setText("");
        else if (position == 7) {
            tvCarPlate8.setText("新能源");
            tvCarPlate8.setTextColor(context.getResources().getColor(R.color.color_text_939393));
            tvCarPlate8.setTextSize(7);
        }
        plate = getPlateNum();
        if (onclickPlate != null) {
            onclickPlate.getPlateContent(plate);
        }
    }

    /**
     * Valid once the seven main cells are all filled; the eighth cell is never checked.
     */
    public boolean isCorrectPlate(){
        if (TextUtils.isEmpty(tvCarPlate1.getText().toString()))
            return false;
        if (TextUtils.isEmpty(tvCarPlate2.getText().toString()))
            return false;
        if (TextUtils.isEmpty(tvCarPlate3.getText().toString()))
            return false;
        if (TextUtils.isEmpty(tvCarPlate4.getText().toString()))
            return false;
        if (TextUtils.isEmpty(tvCarPlate5.getText().toString()))
            return false;
        if (TextUtils.isEmpty(tvCarPlate6.getText().toString()))
            return false;
        if (TextUtils.isEmpty(tvCarPlate7.getText().toString()))
            return false;
        return true;
    }

    /**
     * Concatenates the cell texts and upper-cases the result. Example: cells A, b, 1, 2, 3, 4, 5
     * with the eighth showing its placeholder give AB12345; a real eighth character is appended.
     */
    public String getPlateNum() {
        StringBuilder builder = new StringBuilder();
        builder.append(tvCarPlate1.getText().toString());
        builder.append(tvCarPlate2.getText().toString());
        builder.append(tvCarPlate3.getText().toString());
        builder.append(tvCarPlate4.getText().toString());
        builder.append(tvCarPlate5.getText().toString());
        builder.append(tvCarPlate6.getText().toString());
        builder.append(tvCarPlate7.getText().toString());
        // The placeholder label is real text in the cell, so it has to be excluded by comparison
        // to keep it out of the plate.
        if (!(tvCarPlate8.getText().toString()).equals("新能源") && !TextUtils.isEmpty(tvCarPlate8.getText().toString()))
            builder.append(tvCarPlate8.getText().toString());
        return builder.toString().toUpperCase();
    }

    public void setOnclickPlate(OnclickPlate onclickPlate) {
        this.onclickPlate = onclickPlate;
    }

    /**
     * Callback for plate changes (getPlateContent) and for the keyboard opening or closing
     * (showPlate).
     */
    public interface OnclickPlate {
        void getPlateContent(String content);

        void showPlate(boolean isShow);
    }
}
