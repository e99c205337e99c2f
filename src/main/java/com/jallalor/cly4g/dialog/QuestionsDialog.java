/*
 * Dialog with a Builder whose setters store a title, two messages and up to two button labels and
 * listeners. create() inflates dialog_questions, fills the views, hides the title or any button
 * whose text is empty and wires the clicks. create() does not show the dialog, so the caller must
 * call show() on the result.
 */
package com.jallalor.cly4g.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.ruffian.library.widget.RTextView;

public class QuestionsDialog extends Dialog {

    public QuestionsDialog(Context context) {
        // Every instance uses the dialogStyle theme, including those made by the Builder.
        super(context,R.style.dialogStyle);
    }

    public static class Builder {
        private Context context;
        private String mTitle;
        private String mMessageOne;
        private String mMessageTwo;
        private DialogInterface.OnClickListener mCancelClickListener, mSureClickListener;
        private String mCancelText;
        private String mSureText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String mTitle) {

            this.mTitle = mTitle;
            return this;
        }

        /**
         * Sets the first message line; the method name is spelled semMessageOne and callers must
         * use it that way.
         */
        public Builder semMessageOne(String messageOne) {

            this.mMessageOne = messageOne;
            return this;
        }

        public Builder setMessageTwo(String messageTwo) {

            this.mMessageTwo = messageTwo;
            return this;
        }

        /**
         * A null listener is accepted, but the button then does nothing when tapped (see the click
         * handlers below).
         */
        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {

            this.mCancelText = text;
            this.mCancelClickListener = listener;
            return this;
        }

        public Builder setSureButton(String text, DialogInterface.OnClickListener listener) {

            this.mSureText = text;
            this.mSureClickListener = listener;
            return this;
        }

        public QuestionsDialog create() {
            // Each create() call makes a new dialog from the builder's current fields, so one
            // builder can produce several dialogs.
            final QuestionsDialog dialog = new QuestionsDialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_questions,null,false);
            // The content view fills the dialog's width and wraps its height.
            dialog.addContentView(view,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT));


            // Sized with factors 0.75 and 0.4 before the views are filled; how these are applied
            // is decided inside CommonUtils.
            CommonUtils.setDialogHeightAndWidth(dialog,context,0.75,0.4);

            RTextView cancelButton = view.findViewById(R.id.btnCancel);
            RTextView sureButton = view.findViewById(R.id.btnSure);
            // The title id comes from com.jallalor.ui.R, not this module's R, and the layout must
            // contain it.
            TextView title = view.findViewById(com.jallalor.ui.R.id.dialog_title);
            TextView messageOne = view.findViewById(R.id.dialog_message_one);
            TextView messageTwo = view.findViewById(R.id.dialog_message_two);

            title.setText(mTitle);
            // The messages are set directly and never hidden, so an unset message leaves an empty
            // TextView in the layout, unlike the title.
            messageOne.setText(mMessageOne);
            messageTwo.setText(mMessageTwo);

            // TextUtils.isEmpty is true for both null and "", and GONE removes the title from the
            // layout instead of leaving blank space.
            if (TextUtils.isEmpty(mTitle)) {

                title.setVisibility(View.GONE);
            } else {

                title.setVisibility(View.VISIBLE);
                title.setText(mTitle);
            }

            // With empty cancel text the button is hidden, so a cancel listener passed alongside
            // it can never fire.
            if (TextUtils.isEmpty(mCancelText)) {

                cancelButton.setVisibility(View.GONE);
            } else {

                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(mCancelText);
            }

            if (TextUtils.isEmpty(mSureText)) {

                sureButton.setVisibility(View.GONE);
            } else {

                sureButton.setVisibility(View.VISIBLE);
                sureButton.setText(mSureText);
            }

            // The dialog is dismissed before the callback runs, and only when a listener exists;
            // with text but no listener the button shows but a tap leaves the dialog open.
            cancelButton.setOnClickListener(v -> {
                if (mCancelClickListener != null) {

                    dialog.dismiss();
                    mCancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Mirrors the cancel handler but reports BUTTON_POSITIVE, so one shared listener can
            // tell the buttons apart by the which argument.
            sureButton.setOnClickListener(v -> {
                if (mSureClickListener != null) {

                    dialog.dismiss();
                    mSureClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return dialog;
        }
    }
}
