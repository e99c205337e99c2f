package com.jallalor.bid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** A floating image button the user can drag; a touch that hardly moves is a click. */
public class MoveAbleImageView extends AppCompatImageView {
    private final Dragger dragger = new Dragger(this);

    public MoveAbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragger.onTouch(event) || super.onTouchEvent(event);
    }
}
