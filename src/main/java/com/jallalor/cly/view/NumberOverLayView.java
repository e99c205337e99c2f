/*
 * A blue circular badge that shows a number in centred white text, sized 28 dp square.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A round numbered marker for the search results on the map.
 */
public class NumberOverLayView extends AppCompatTextView {
    public NumberOverLayView(Context context, int number) {
        super(context);
        // 28 dp in pixels: a density of 3 gives 84 px. The same value sizes both the circle and
        // the view, so the badge stays round.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#0080ED"));
        circle.setSize(size, size);
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setText(String.valueOf(number));
        setWidth(size);
        setHeight(size);
    }
}
