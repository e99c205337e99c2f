/*
 * A button the user can drag around the screen, while a short press still acts as a click. onTouch
 * tracks raw screen coordinates between move events, shifts the view by each delta with layout()
 * while clamping it to the screen area, and on release stores the final position as RelativeLayout
 * margins. How long the press lasted decides whether the release reports a click to
 * OnMoveClickListener.
 */
package com.jallalor.cbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

public class CbbMoveAbleImageView extends AppCompatImageButton implements View.OnTouchListener {

    /**
     * Returned from onTouch; false lets the button's own touch handling see the event as well.
     */
    private boolean isMove;
    int screenWidth;
    int screenHeight;
    int lastX, lastY;
    private long startTime = 0;
    private long endTime = 0;
    public OnMoveClickListener onMoveClickListener;

    public CbbMoveAbleImageView(Context context) {
        super(context);
        initMoveButton();
    }

    public CbbMoveAbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMoveButton();
    }

    public CbbMoveAbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMoveButton();
    }


    private void initMoveButton() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Reserves 300 px at the bottom; with the further 100 px in onTouch, a 1920 px tall
        // display lets the bottom edge go no lower than 1520.
        screenHeight -= 300;
        // The view handles its own touches, so each constructor must call this method.
        this.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                isMove = false;
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                //根据上次的坐标，计算移动的偏移量
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                //移动距离大于10时标记为移动
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    isMove = true;
                }
                //移动View
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                //不能移出屏幕
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > screenHeight - 100) {
                    bottom = screenHeight - 100;
                    top = bottom - v.getHeight();
                }
                // layout() only moves the view until the parent lays it out again; the margins set
                // on release keep the position.
                v.layout(left, top, right, bottom);
                //将当前坐标设置为下一次的起始坐标
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                int rawT = v.getTop();
                int rawL = v.getLeft();
                //用RelativeLayout参数保存当前位置
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                layoutParams.setMargins(rawL, rawT, 0, 0);
                v.setLayoutParams(layoutParams);

                // A press over 200 ms counts as a drag even without motion and consumes the
                // release. A shorter press counts as a click even if the finger moved, and it
                // clears isMove.
                if ((endTime - startTime) > 200) {
                    isMove = true;
                } else {
                    isMove = false;
                    if (onMoveClickListener != null) {
                        onMoveClickListener.moveClickListener(v);
                    }
                }
                break;
            default:
                break;
        }
        return isMove;
    }

    public interface OnMoveClickListener {
        void moveClickListener(View v);
    }

    public void setOnMoveClickListener(OnMoveClickListener l) {
        this.onMoveClickListener = l;
    }
}
