/*
 * Builds a SpannableString in which every match of a regular expression becomes a clickable,
 * styled link. The matches share one colour, one underline setting and one click listener.
 */
package com.jallalor.mds.sdk.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本工具类
 */

public class SpannableStringUtils {

    /**
     * @param text           需要处理的字符串
     * @param regex          处理的规则， 只需要匹配到这个字符串， 这个字符串就会有被点击的效果
     * @param hasUnderLine   是否带下划线
     * @param linkColor      链接颜色
     * @param onClickListner 点击事件的监听
     * @return 处理好的字符串
     */
    public static SpannableString getRichText(String text, String regex, final boolean hasUnderLine, final int linkColor, final IRichTextOnClickListener onClickListner) {

        // The span is built first, so an empty text is returned unchanged with no spans.
        SpannableString spannableString = new SpannableString(text);

        if (!TextUtils.isEmpty(text)) {

            // The pattern is compiled on every call.
            Pattern compile = Pattern.compile(regex);
            Matcher matcher = compile.matcher(text);

            // Each non-overlapping match gets its own span, from start inclusive to end exclusive.
            // For example, regex "abc" on "abc x abc" marks 0–3 and 6–9.
            while (matcher.find()) {
                // Every span calls the same no-argument listener, so the listener cannot tell
                // which match was clicked.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A null listener is allowed, and clicks then do nothing.
                        if (onClickListner != null) {
                            onClickListner.onClick();
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //设置画刷状态
                        super.updateDrawState(ds);
                        // Runs after super.updateDrawState, so these settings override the default
                        // link styling.
                        ds.setUnderlineText(hasUnderLine);
                        ds.setColor(linkColor);
                    }
                };
                // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of a match is not added
                // to its span.
                spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    /**
     * Callback passed to getRichText and run on a click of any matched span.
     */
    public interface IRichTextOnClickListener {
        void onClick();
    }

}
