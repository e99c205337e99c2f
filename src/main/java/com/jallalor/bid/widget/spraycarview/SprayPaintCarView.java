/*
 * Draws the five catalogue areas as rectangles laid out like a car seen from above. Each area is
 * filled when any of its parts has a selection. An observer on the bound SprayItemData invalidates
 * the view on each change, so onDraw always reads the latest selections. release detaches that
 * same observer.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.List;

/** The car seen from above, each area drawn filled when one of its parts is picked. */
public class SprayPaintCarView extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SprayItemData data;
    /**
     * Kept in a field so that release can remove the same instance that bindData added.
     */
    private final Observer<List<SprayItem1>> observer = areas -> invalidate();

    public SprayPaintCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        // The outline is 2 dp wide, converted to pixels.
        line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // A half-transparent orange, so the area's outline stays readable underneath.
        fill.setColor(Color.argb(120, 255, 120, 0));
    }

    public void bindData(LifecycleOwner owner, SprayItemData data) {
        this.data = data;
        data.observe(owner, observer);
    }

    public void release() {
        if (data != null) data.removeObserver(observer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until bindData has supplied data with a value.
        if (data == null || data.getValue() == null) return;
        float w = getWidth(), h = getHeight();
        // Areas in catalogue order: front, left, right, back, top.
        RectF[] rects = {new RectF(w * .3f, 0, w * .7f, h * .2f), new RectF(w * .2f, h * .2f, w * .35f, h * .8f),
                new RectF(w * .65f, h * .2f, w * .8f, h * .8f), new RectF(w * .3f, h * .8f, w * .7f, h),
                new RectF(w * .35f, h * .35f, w * .65f, h * .65f)};
        List<SprayItem1> areas = data.getValue();
        // Index i pairs area i with rects[i]. Any areas past the fifth are not drawn. In a 200×400
        // view, the front area is the rectangle from (60,0) to (140,80).
        for (int i = 0; i < areas.size() && i < rects.length; i++) {
            for (SprayItem2 part : areas.get(i).getList()) {
                if (part.getSelectedId() != null) {
                    canvas.drawRect(rects[i], fill);
                    // One selected part is enough to fill the area, so the search stops at the
                    // first one.
                    break;
                }
            }
            // The outline is drawn after the fill so that the fill does not cover it.
            canvas.drawRect(rects[i], line);
        }
    }
}
