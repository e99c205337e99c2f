// Stands in for the copied LinkTextView module: a TextView whose phone numbers, mail addresses and web links are tappable and reported to a listener.
package com.alex.textview.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextView extends TextView {
    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);

        void onMailLinkClick(String mailAddress);

        void onWebUrlLinkClick(String url);
    }

    private OnLinkClickListener listener;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
            return;
        }
        SpannableString s = new SpannableString(text);
        link(s, Patterns.EMAIL_ADDRESS, 1);
        link(s, Patterns.WEB_URL, 2);
        link(s, Pattern.compile("\\+?\\d[\\d-]{5,}\\d"), 0);
        super.setText(s, BufferType.SPANNABLE);
    }

    private void link(SpannableString s, Pattern pattern, int kind) {
        Matcher m = pattern.matcher(s);
        while (m.find()) {
            if (s.getSpans(m.start(), m.end(), ClickableSpan.class).length > 0) continue;
            String value = m.group();
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener == null) return;
                    if (kind == 0) listener.onTelLinkClick(value);
                    else if (kind == 1) listener.onMailLinkClick(value);
                    else listener.onWebUrlLinkClick(value);
                }
            }, m.start(), m.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
