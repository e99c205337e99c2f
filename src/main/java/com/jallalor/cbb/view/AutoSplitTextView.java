/*
 * Breaks a text view's content into lines by hand, so that each line fits the view's inner width,
 * before the normal measure runs. onMeasure first checks that both sizes are exact, that the view
 * has already been laid out and that splitting is on. autoSplitText then measures each source line
 * with the view's Paint, wraps overlong lines character by character, and the result replaces the
 * text.
 */
package com.jallalor.cbb.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {

    /**
     * When false, onMeasure leaves whatever text was set untouched.
     */
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean enabled){
        mEnabled = enabled;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
           && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY){
            // Width and height are zero before the first layout; splitting then would give a
            // negative available width and put nearly every character on its own line.
            if (getWidth() > 0 && getHeight() > 0){

                if (mEnabled){
                    String splitText = autoSplitText(this);
                    // An empty result, for example from empty text, leaves the current text in
                    // place.
                    if (!TextUtils.isEmpty(splitText)){
                        setText(splitText);
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String autoSplitText(TextView textView) {
        String rawText = textView.getText().toString(); //原始文本
        Paint tvPaint = textView.getPaint(); //paint，包含字体等信息
        float tvWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(); //控件可用宽度
        //将原始文本按行拆分
        String [] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // Example with 100 px available and 30 px characters: widths 30, 60, 90 are
                    // appended, the fourth reaches 120 and forces a break. The lineWidth ==
                    // chWidth test keeps a character wider than the whole view on a line of its
                    // own instead of retrying it forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping back makes the character that did not fit the first one on the
                        // new line.
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

}
