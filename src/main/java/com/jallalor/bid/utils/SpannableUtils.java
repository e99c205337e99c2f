/*
 * Builds TextView text from three strings. Only the middle string is clickable: it is drawn in the
 * company colour without an underline. A click passes that string to the listener given in the
 * constructor.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class SpannableUtils {

    private IspanableStringClick ispanableStringClick;

    public SpannableUtils(IspanableStringClick ispanableStringClick) {

        this.ispanableStringClick = ispanableStringClick;

    }

    /**
     * Appends to the view's existing text instead of replacing it, so calling this twice on one
     * TextView shows the pieces twice; the third string is appended without any span.
     */
    public void gotoSetSpan(final Activity activity, TextView tv, String normalText, final String clickText,
            String colorizedText) {

        tv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long clicks, so no other long-click handling runs on
                // this view.
                return true;
            }
        });

        SpannableString mySpannableString = new SpannableString(normalText);

        SpannableString myColorizedSpannableString2 = new SpannableString(clickText);
        myColorizedSpannableString2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                // With a null listener, clicks on the span do nothing.
                if (ispanableStringClick != null) {

                    ispanableStringClick.spanableStringClick(clickText);

                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline and applies the company colour each time the
                // span is drawn.
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.company_color));
                ds.clearShadowLayer();
            }

        }, 0, myColorizedSpannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString mySpannableString3 = new SpannableString(colorizedText);

        tv.append(mySpannableString);
        tv.append(myColorizedSpannableString2);
        tv.append(mySpannableString3);
        // LinkMovementMethod passes touches to ClickableSpan, and without it the span never
        // receives clicks; the transparent highlight hides the press background.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(activity.getResources().getColor(com.jallalor.ui.R.color.transparent));

    }

    /**
     * The implementation receives the clickText that was passed to gotoSetSpan.
     */
    public interface IspanableStringClick {
        void spanableStringClick(String stringTitle);
    }

}
