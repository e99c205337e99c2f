/*
 * A button that can be dragged inside its parent and, after a drag, slides to the nearer left or
 * right edge over 500 ms. Each gesture starts on ACTION_DOWN, which resets isDrag, stores the raw
 * pointer position and records the parent's size. Moves shift the view by raw-pointer deltas and
 * keep it inside the parent. A touch that never moves is passed to the normal button handling, so
 * clicks still work, while a dragged touch is consumed.
 */
package com.jallalor.cly.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 可在父布局内拖动的按钮，松手后吸附到左右两侧
 */
public class DragButton extends AppCompatButton {


    public DragButton(Context context) {
        super(context);
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last raw pointer position. Screen coordinates keep the deltas correct while the view itself
     * is moving.
     */
    private int lastX;
    private int lastY;
    /**
     * Parent size captured on ACTION_DOWN; moves are ignored while either value is 0.
     */
    private int parentHeight;
    private int parentWidth;

    /**
     * True once the pointer has moved during the current gesture; it decides both the snap on
     * release and the return value.
     */
    private boolean isDrag;

    private boolean isNotDrag() {
        return !isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                setPressed(true);

                isDrag = false;

                // Stops the parent, such as a scrolling container, from taking over the move
                // events.
                getParent().requestDisallowInterceptTouchEvent(true);

                lastX = rawX;
                lastY = rawY;

                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();

                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }

                int dx = rawX - lastX;
                int dy = rawY - lastY;

                // A move of under one pixel leaves isDrag as it was: a touch that has not moved
                // yet is still a click, and a drag stays a drag until release.
                if ((int) Math.sqrt(dx * dx + dy * dy) == 0) {
                    break;
                }
                isDrag = true;

                float clickX = getX() + dx;
                float cY = getY() + dy;
                // Clamping keeps the whole button inside the parent; with a parent 1080 wide and a
                // button 200 wide, a target x of 950 becomes 880.
                if (clickX < 0) {
                    clickX = 0;
                } else if (clickX > parentWidth - getWidth()) {
                    clickX = parentWidth - getWidth();
                }

                if (cY < 0) {
                    cY = 0;
                } else if (cY + getHeight() > parentHeight) {
                    cY = parentHeight - getHeight();
                }

                setX(clickX);
                setY(cY);

                // Deltas are measured from the previous event, not from the touch start.
                lastX = rawX;
                lastY = rawY;

                break;
            case MotionEvent.ACTION_UP:
                if (!isNotDrag()) {
                    setPressed(false);

                    // The side is chosen by comparing the raw screen x of the pointer with half
                    // the parent's width. The right branch moves by the remaining distance to
                    // parentWidth − width, and the left branch animates x to 0.
                    if (rawX >= (parentWidth / 2)) {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        objectAnimator.setInterpolator(new DecelerateInterpolator());
                        objectAnimator.setDuration(500);
                        objectAnimator.start();
                    }
                }
                break;
        }

        // During a drag super.onTouchEvent is skipped, so the button does not see the release and
        // fires no click.
        return !isNotDrag() || super.onTouchEvent(event);
    }
}
