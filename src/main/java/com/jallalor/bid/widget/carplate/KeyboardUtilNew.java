/*
 * Drives the plate keyboard for a CarPlate, using a province-abbreviation layout for the first
 * cell and a numbers-and-letters layout for the rest, and turns key presses into cell writes and
 * deletions. showingChangeSoft(int) sets three position counters that onKey then reads and
 * advances. Visibility is controlled through the container linearPlateP.
 */
package com.jallalor.bid.widget.carplate;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jallalor.bid.activity.R;

public class KeyboardUtilNew {
    private Keyboard provinceKeyboard;   // 省份简写键盘
    private Keyboard numberKeyboard;
    private KeyboardView mKeyboardView; // 键盘View
    private Activity mActivity;
    private View convertView;
    private CarPlate carPlate;
    private LinearLayout linearPlateP;
    /**
     * Next cell index to write; typing stops once it reaches 8.
     */
    private int positionInputClick;
    /**
     * Index of the cell a delete key clears; after typing it trails positionInputClick by one.
     */
    private int positionDeleteClick;
    /**
     * Cell the user last tapped, or -1 once the first key after that tap has been handled.
     */
    private int positionCurrentClick;


    public KeyboardUtilNew(Activity context, CarPlate carPlate, View view) {
        mActivity = context;
        this.convertView = view;
        this.carPlate = carPlate;
        provinceKeyboard = new Keyboard(context, R.xml.province_abbreviation);
        numberKeyboard = new Keyboard(context, R.xml.number_or_letters);
        mKeyboardView = view.findViewById(R.id.keyboard_view);
        linearPlateP = view.findViewById(R.id.linearPlateP);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        /**
         * -1：切换键盘
         * -3：删除键
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == -1) {  // 切换键盘事件
                if (positionInputClick != 0)
                    changeKeyboard(true);
            } else if (primaryCode == -3) { // 删除事件
                // Delete with a filled cell behind the cursor clears it and steps back. If the
                // user had just tapped this cell, only the delete index moves, so the next
                // character refills it. Example after tapping cell 3: cell 3 is cleared, delete
                // becomes 2, input stays 3.
                if (positionDeleteClick > 0) {
                    carPlate.deletePlate(positionDeleteClick);
                    if (positionCurrentClick != positionDeleteClick) {
                        positionDeleteClick--;
                        positionInputClick--;
                    } else {
                        positionCurrentClick = -1;
                        positionDeleteClick--;
                    }
                } else {
                    // At index 0 the province layout returns, since the first cell holds a
                    // province character.
                    if (positionDeleteClick == 0)
                        changeKeyboard(false);
                    if (positionInputClick != 0)
                        positionInputClick--;
                    carPlate.deletePlate(positionDeleteClick);
                }
            } else {// 正常字符输入
                // The key code is taken directly as the character to insert.
                char code = (char) primaryCode;
                if (positionInputClick < 8) {
                    carPlate.updatePlate(Character.toString(code), positionInputClick, true);
                    if (positionInputClick == 0)
                        changeKeyboard(true);
                    // Example after showingChangeSoft(0): the first key fills cell 0, sets current
                    // to -1 and input to 1 and leaves delete at 0; the second fills cell 1, making
                    // delete 1 and input 2.
                    if (positionCurrentClick != positionInputClick) {
                        if (positionInputClick != 0)//第一次不用+1
                            positionDeleteClick++;
                        positionInputClick++;
                    } else {
                        positionCurrentClick = -1;
                        positionInputClick++;
                    }
                }
            }
        }
    };

    /**
     * Picks the layout from an EditText cursor: an empty field, or a cursor before a non-CJK first
     * character, gets the province layout; a CJK first character moves the cursor past it and gets
     * the number layout.
     */
    public void showingChangeSoft(EditText editText) {
        int currentPosition = editText.getSelectionStart();
        String data = editText.getText().toString();
        if (TextUtils.isEmpty(data)) {
            changeKeyboard(false);
        } else {
            if (currentPosition == 0) {
                data = editText.getText().toString().substring(0, 1);
                // Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5.
                if (data.matches("[\\u4e00-\\u9fa5]")) {
                    editText.setSelection(1);
                    changeKeyboard(true);
                } else {
                    changeKeyboard(false);
                }
            } else
                changeKeyboard(true);
        }
    }

    /**
     * Points all three counters at the tapped cell and picks the province layout only for cell 0.
     */
    public void showingChangeSoft(int position) {
        positionDeleteClick = position;
        positionInputClick = position;
        positionCurrentClick = position;
        if (position == 0)
            changeKeyboard(false);
        else
            changeKeyboard(true);
    }

    public void changeKeyboard(boolean isNumber) {
        if (isNumber)
            mKeyboardView.setKeyboard(numberKeyboard);
        else
            mKeyboardView.setKeyboard(provinceKeyboard);
    }

    /**
     * 车牌号键盘是否显示
     *
     * @return
     */
    public boolean isShow() {
        if (mKeyboardView == null) {
            return false;
        }
        return linearPlateP.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        int visibility = linearPlateP.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            linearPlateP.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏车牌号键盘
     */
    public void hideKeyboard() {
        if (linearPlateP.getVisibility() == View.VISIBLE) {
            // Hides with INVISIBLE, so the container keeps its layout space.
            linearPlateP.setVisibility(View.INVISIBLE);
        }
    }
}
