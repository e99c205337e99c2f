/*
 * Center-crops to a square, paints it through a shader as a filled circle, then strokes a ring in
 * the border colour over the edge.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Transformation;

/** Picasso transformation: the picture cut to a circle with a 2 dp ring of the given colour. */
public class CircleTransform implements Transformation {
    private final int borderColor;
    private final float borderWidth;

    public CircleTransform(Context context, int borderColorRes) {
        borderColor = ContextCompat.getColor(context, borderColorRes);
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 300 by 200 source gives size 200 and a crop starting at x 50, y 0.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(borderColor);
        ring.setStrokeWidth(borderWidth);
        // The ring's radius is pulled in by half the stroke so the whole stroke stays inside the
        // bitmap.
        canvas.drawCircle(r, r, r - borderWidth / 2, ring);
        // createBitmap can hand back the source itself when the crop covers it whole, so squared
        // is recycled only when it is a separate bitmap.
        if (squared != source) squared.recycle();
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key differs per border colour, so each colour gets its own cached result.
        return "circle" + borderColor;
    }
}
