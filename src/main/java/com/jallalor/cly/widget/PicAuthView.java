/*
 * A compound view that inflates a layout holding a circular image and a description text. The text
 * and its pixel size come from XML attributes at construction. initImageUrl later loads a picture
 * into the circle with Picasso, falling back to a bundled default drawable.
 */
package com.jallalor.cly.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.CircleImageView;
import com.jallalor.common.utils.TextUtils;
import com.squareup.picasso.Picasso;

public class PicAuthView extends FrameLayout {

    private String addAutoMessage;
    private int textSize;
    private int mBackColor = 0xFF0000FF;
    private CircleImageView ivPic;

    public PicAuthView(Context context) {
        super(context);
        initView(context, null);
    }

    public PicAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PicAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Every constructor calls this, so ivPic is found before initImageUrl can run. With no
     * attributes, as in the code-only constructor, the text keeps the layout's own content and
     * size.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pic_auth, this);
        ivPic = (CircleImageView) view.findViewById(R.id.ivPic);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PicAuthView);//获取属性值
            // indices into the PicAuthView styleable: 0 = message text, 2 = text size
            addAutoMessage = typedArray.getString(0);
            // The fallback of 1 only reaches the field; the text view uses the size only when
            // index 2 has a value, as checked below.
            textSize = typedArray.getDimensionPixelSize(2, 1);
            TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            tvDesc.setText(addAutoMessage);
            if (typedArray.hasValue(2)) {
                tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // Recycling must come after the last read, since the array cannot be used afterwards.
            typedArray.recycle();//清除属性值
        }
    }

    /**
     * An empty URL, as judged by TextUtils.isEmpty, loads the default drawable directly. Any other
     * URL loads with that drawable shown until it arrives. Nothing happens if ivPic was not found.
     */
    public void initImageUrl(Context mContext, String pitUrl) {
        if (ivPic != null) {
            if (!TextUtils.isEmpty(pitUrl)) {
                Picasso.with(mContext).load(pitUrl).placeholder(R.drawable.auto_head).into(ivPic);
            } else {
                Picasso.with(mContext).load(R.drawable.auto_head).placeholder(R.drawable.auto_head).into(ivPic);
            }
        }
    }
}
