// Stands in for RWidgetHelper's RBaseHelper: paints its view's background as a rounded shape with a normal colour and border.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColorNormal, borderColorNormal, borderWidthNormal;
    private float cornerRadius;

    public RBaseHelper(T view) {
        this.view = view;
        borderWidthNormal = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    private void apply() {
        background.setColor(backgroundColorNormal);
        background.setCornerRadius(cornerRadius);
        background.setStroke(borderColorNormal == 0 ? 0 : borderWidthNormal, borderColorNormal);
        // This stub sets one plain shape for every state; RWidgetHelper sets a StateListDrawable
        // whose normal entry these values fill.
        view.setBackground(background);
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        apply();
        return this;
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public RBaseHelper<T> setBorderColorNormal(int color) {
        borderColorNormal = color;
        apply();
        return this;
    }

    public int getBorderColorNormal() {
        return borderColorNormal;
    }

    public RBaseHelper<T> setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        apply();
        return this;
    }

    public RBaseHelper<T> setCornerRadius(float radius) {
        cornerRadius = radius;
        apply();
        return this;
    }
}
