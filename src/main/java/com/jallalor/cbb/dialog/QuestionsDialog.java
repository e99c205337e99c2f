/*
 * Assembles a title-less dialog from the builder's settings. Empty title or message texts are left
 * out. Phone-number matches in the first message become clickable spans that send the matched
 * number to the link listener. Each non-empty button text adds a button of equal width. A button
 * calls its listener with the dialog and its DialogInterface constant, or dismisses the dialog
 * when no listener was given.
 */
package com.jallalor.cbb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alex.textview.view.LinkTextView;

import java.util.regex.Matcher;

/**
 * Question dialog of the scan screens: optional title, one or two message lines and a cancel and a sure button
 * (a button with empty text is hidden). Phone numbers in the first message call the link listener.
 */
public class QuestionsDialog extends Dialog {

    public QuestionsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle, mMessageOne, mMessageTwo, mCancelText, mSureText;
        private DialogInterface.OnClickListener mCancelListener, mSureListener;
        private LinkTextView.OnLinkClickListener mLinkClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Sets the first message, which is the only one that gets phone-number links.
         */
        public Builder semMessageOne(String message) {
            mMessageOne = message;
            return this;
        }

        public Builder setMessageTwo(String message) {
            mMessageTwo = message;
            return this;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            mCancelText = text;
            mCancelListener = listener;
            return this;
        }

        public Builder setSureButton(String text, DialogInterface.OnClickListener listener) {
            mSureText = text;
            mSureListener = listener;
            return this;
        }

        public Builder setLinkClickListener(LinkTextView.OnLinkClickListener listener) {
            mLinkClickListener = listener;
            return this;
        }

        public QuestionsDialog create() {
            final QuestionsDialog dialog = new QuestionsDialog(mContext);
            // Must come before setContentView below, because window features cannot be requested
            // after content has been added.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            // The title is added as plain text. It is skipped when null or empty.
            addText(root, mTitle);
            TextView one = addText(root, mMessageOne);
            // When the message is empty, addText returns null, so no spans are built.
            if (one != null && mLinkClickListener != null) {
                SpannableString text = new SpannableString(mMessageOne);
                // Each match of Android's phone pattern gets its own span. The matched text is
                // copied into a final local so that each span reports its own number.
                Matcher m = Patterns.PHONE.matcher(mMessageOne);
                while (m.find()) {
                    final String number = m.group();
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            mLinkClickListener.onTelLinkClick(number);
                        }
                    }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                one.setText(text);
                // Without a link movement method, taps on the ClickableSpans are never delivered.
                one.setMovementMethod(LinkMovementMethod.getInstance());
            }
            addText(root, mMessageTwo);
            LinearLayout buttons = new LinearLayout(mContext);
            // Cancel goes first, on the left, and sure goes second.
            addButton(buttons, dialog, mCancelText, mCancelListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, dialog, mSureText, mSureListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Returns the new view, or null when the text is empty and nothing was added.
         */
        private TextView addText(LinearLayout root, String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            TextView view = new TextView(mContext);
            view.setText(text);
            root.addView(view);
            return view;
        }

        private void addButton(LinearLayout row, final QuestionsDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Button button = new Button(mContext);
            button.setText(text);
            button.setOnClickListener(v -> {
                // A given listener is responsible for closing the dialog itself. The default
                // action only dismisses it.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            // Zero width with weight 1 shares the row equally among the buttons that were added.
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
