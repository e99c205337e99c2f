/*
 * Draws a logo onto a mutable ARGB_8888 copy of the QR bitmap, first as a white disc and then as
 * the logo clipped to a smaller circle; a null logo returns the input bitmap itself.
 */
package com.jallalor.mds.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/** Puts a round logo (a fifth of the code's width, white ring) in the middle of a QR code. */
public class QRCodeUtil {

    public static Bitmap addCirceLogo(Bitmap qrCode, Bitmap logo) {
        if (qrCode == null) return null;
        if (logo == null) return qrCode;
        int w = qrCode.getWidth(), h = qrCode.getHeight();
        // For a 500 px wide code: size 100, radius 50, centre (250, h/2); the white ring radius
        // adds size/20, giving 55.
        float size = w / 5f, r = size / 2f, cx = w / 2f, cy = h / 2f;
        Bitmap out = qrCode.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r + size / 20f, ring);
        BitmapShader shader = new BitmapShader(logo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        // Scaling by the shorter side makes the logo cover the whole circle; a 200x100 logo with
        // size 100 gets scale 1, and the circle cuts off the overflow.
        float scale = size / Math.min(logo.getWidth(), logo.getHeight());
        m.setScale(scale, scale);
        m.postTranslate(cx - logo.getWidth() * scale / 2f, cy - logo.getHeight() * scale / 2f);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, r, paint);
        return out;
    }
}
