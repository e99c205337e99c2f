/*
 * A text view that, on each draw, collapses text running past its first line into head + "..." +
 * tail. It also catches ArrayIndexOutOfBoundsException while measuring, setting gravity or setting
 * text, and retries with the text as a plain String. onDraw reads the first line's visible end
 * from getLayout(), so a layout must exist before drawing.
 */
package com.jallalor.bid.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallalor.bid.activity.R;

public class EllipSizeTextView extends AppCompatTextView {
    public EllipSizeTextView(Context context) {
        this(context, null);
    }

    private Context mContext;

    public EllipSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public EllipSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        context.obtainStyledAttributes(attrs, R.styleable.Ellipasesize).recycle();

    }

    private int menuMaxLenght = 10;

    @Override
    protected void onDraw(Canvas canvas) {
        //取出文本内容
        CharSequence ellipsize = getText();
        //取出第一行可见文本的结束位置
        int textLenght = getLayout().getLineVisibleEnd(0);
        //判断文本长度是否大于可见长度
        if (ellipsize.length() > textLenght && textLenght >= 4) {
            //新的文本
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            //截取前textLenght/2
            int i = textLenght / 2;
            // The head keeps i - 2 characters and so does the tail. For example, visible end 10 on
            // a 30-character text gives i 5, head 0..2 and tail 27..29, so "abc...xyz" is 9
            // characters. setText replaces the text before super.onDraw paints it.
            CharSequence s1 = ellipsize.subSequence(0, i - 2);
            //截取后textLenght/2
            CharSequence s2 = ellipsize.subSequence(ellipsize.length() - i + 2, ellipsize.length());
            //组合新的文本 "..."代表省略号
            CharSequence ellipsize1 = stringBuilder.append(s1).append("...").append(s2);
            //换新的文本
            setText(ellipsize1);

        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 文字转为String可以避免数组越界
        try {
            // If measuring throws on spanned text, the text is reset as a String, dropping its
            // spans, and measuring runs once more.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setGravity(int gravity) {
        // 文字转为String可以避免数组越界
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // 文字转为String可以避免数组越界
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The retry passes a String, which comes back through this override without spans.
            setText(text.toString());
        }
    }

}
