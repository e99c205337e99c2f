/*
 * Replaces Toolbar's title with a centered, single-line, end-ellipsized TextView that it adds as a
 * child. The title style and color are copied by reflection from Toolbar's private fields, and the
 * text is written back into the private mTitleText field. setTitleView also accepts any view as
 * the centered title. setVisibility reports real visibility changes to an optional listener.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.jallalor.common.utils.reflect.FieldUtils;
import com.jallalor.ui.R;

public class CustomToolBar extends Toolbar {
    private OnVisibilityChangeListener onVisibilityChangeListener;
    private View titleView;

    public CustomToolBar(Context context) {
        super(context);
        init(context);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets only the icon; no click listener is attached here.
     */
    public void setTitleLeftBack(){
        setNavigationIcon(R.drawable.icon_back_pre);
    }



    /**
     * Called by every constructor right after super; empty here, and an override runs before the
     * subclass's own field initializers.
     */
    protected void init(Context context) {

    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call super.setTitle, so Toolbar's built-in title view is never used.
        if(!TextUtils.isEmpty(title)){
            if(null==titleView||!(titleView instanceof TextView)){
                Context context = getContext();
                TextView t = new AppCompatTextView(context);
                t.setSingleLine();
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setGravity(Gravity.CENTER);

                int titleTextAppearance=0;
                try{
                    // Toolbar keeps the title style in private fields
                    titleTextAppearance = (int) FieldUtils.readField(this, "mTitleTextAppearance");
                    // Only an Integer color is copied; any other value, or a zero appearance or
                    // color, leaves the TextView default. A reflection failure is caught and
                    // printed, and the title is still shown with the default style.
                    Object object = FieldUtils.readField(this, "mTitleTextColor");
                    int titleTextColor=0;
                    if (null!=object&&object instanceof Integer) {
                        titleTextColor = (Integer)object;
                    }

                    if(0!=titleTextAppearance){
                        t.setTextAppearance(context, titleTextAppearance);
                    }

                    if(0!=titleTextColor){
                        t.setTextColor(titleTextColor);
                    }
                    System.out.println("###titleTextAppearance:"+t.getTextSize());
                }catch (Exception e){
                    e.printStackTrace();
                }
                t.setText(title);
                setTitleView(t);
            }else{
                // An empty title removed the view but kept the reference, so it is re-added here
                // before its text is set.
                if(null==titleView.getParent()){
                    setTitleView(titleView);
                }
                ((TextView)titleView).setText(title);
            }

        }else{
            if(null!=titleView){
                removeView(titleView);
            }
        }

        try {
            // Stores the text, even when null or empty, in Toolbar's private title field.
            FieldUtils.writeField(this,"mTitleText",title);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    public interface OnVisibilityChangeListener {
        public void onVisibilityChange(int visibility);
    }

    public void setTitleColor(int itemColor) {

    }

    /**
     * Toolbar.LayoutParams with CENTER gravity centers the view across the toolbar; an earlier
     * title view is removed first so only one stays attached.
     */
    public void setTitleView(View view) {
        if (null != titleView) {
            removeView(titleView);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
        addView(view);
        titleView = view;
    }

    @Override
    public void setVisibility(int visibility) {
        // The listener fires only on an actual change, after super has applied it.
        final int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        if (oldVisibility != visibility) {
            if (null != onVisibilityChangeListener) {
                onVisibilityChangeListener.onVisibilityChange(visibility);
            }
        }

    }


    public OnVisibilityChangeListener getOnVisibilityChangeListener() {
        return onVisibilityChangeListener;
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }

}
