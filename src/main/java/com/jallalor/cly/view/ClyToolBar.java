/*
 * A toolbar with no content insets that, after its normal drawing, paints a line in the company
 * colour along its bottom edge. setShowUnderLine turns the line on or off and redraws.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.ui.widget.CustomToolBar;

public class ClyToolBar extends CustomToolBar {
    /**
     * Starts at 3 but initView replaces it with 1 dp converted to pixels.
     */
    private int lineWidth = 3;//线条宽度（像素）
    private boolean showUnderLine = true;//是否显示下划线

    public ClyToolBar(Context context) {
        super(context);
        initView(context);
    }

    public ClyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        lineWidth = (int) SystemUtils.convertDpToPixel(1, context);
        //去掉toolBar左右边距
        setContentInsetsAbsolute(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showUnderLine) {
            canvas.save();
            Paint paint = new Paint();
            paint.setStrokeWidth(lineWidth);
            paint.setColor(getResources().getColor(R.color.company_color));
            // The stroke is centred on y = height − lineWidth, so it covers from 1.5 to 0.5 line
            // widths above the bottom edge and stays inside the view.
            canvas.drawLine(0, getHeight()-lineWidth, getWidth(), getHeight()-lineWidth, paint);
            canvas.restore();
        }
    }

    public boolean isShowUnderLine() {
        return showUnderLine;
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
        // Forces onDraw to run again so the change shows right away.
        invalidate();
    }
}
