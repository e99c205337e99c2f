/*
 * Builds a yes/no question dialog from a Builder. The setters record texts and two DialogInterface
 * listeners, and create() inflates the question layout, passes the fractions 0.8 and 0.3 to the
 * shared sizing helper, and wires each button. Each button click calls its listener with this
 * dialog and a BUTTON_NEGATIVE or BUTTON_POSITIVE code. The message gets line breaks after ':' and
 * ';' when both marks appear. create() returns the dialog without showing it, so the caller must
 * call show().
 */
package com.jallalor.bid.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;

public class QuestionDlg extends Dialog{

    public QuestionDlg(Context context) {
        super(context);
    }

    public QuestionDlg(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Text fields start as empty strings, not null. A button is therefore hidden only when
         * null is passed explicitly, and an unset button still shows, with empty text.
         */
        private String title = "";
        private String yesBtnText = "";
        private String noBtnText = "";
        private String message = "";
        private View contentView;
        private android.content.DialogInterface.OnClickListener yesButtonClickListener;
        private android.content.DialogInterface.OnClickListener noButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setMessage(int message) {
            // The resource must be plain text: getText returns a CharSequence, and a styled
            // resource is not a String, so the cast would throw ClassCastException.
            this.message = (String) context.getText(message);
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setNoButton(int noBtnText,
                                                            android.content.DialogInterface.OnClickListener listener) {
            // The int overloads resolve the resource through the builder's context at call time,
            // so the context must already be valid.
            this.noBtnText = (String) context.getText(noBtnText);
            this.noButtonClickListener = listener;
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setNoButton(String noBtnText,
                                                            android.content.DialogInterface.OnClickListener listener) {
            this.noBtnText = noBtnText;
            this.noButtonClickListener = listener;
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setYesButton(int yesBtnText,
                                                             android.content.DialogInterface.OnClickListener listener) {
            this.yesBtnText = (String) context.getText(yesBtnText);
            this.yesButtonClickListener = listener;
            return this;
        }

        public com.jallalor.bid.dialog.QuestionDlg.Builder setYesButton(String yesBtnText,
                                                             android.content.DialogInterface.OnClickListener listener) {
            this.yesBtnText = yesBtnText;
            this.yesButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and a new dialog styled with dialogStyle.
         */
        public com.jallalor.bid.dialog.QuestionDlg create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final com.jallalor.bid.dialog.QuestionDlg dialog = new com.jallalor.bid.dialog.QuestionDlg(context, R.style.dialogStyle);
            final View layout = inflater.inflate(R.layout.dialog_question, null);

            dialog.addContentView(layout, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.FILL_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));

            CommonUtils.setDialogHeightAndWidth(dialog,context, 0.8, 0.3);

            // set the buttons
            if (noBtnText != null) {
                ((Button) layout.findViewById(R.id.btn_no)).setText(noBtnText);
                // A null listener leaves a labelled button that does nothing when tapped. Button
                // clicks never dismiss the dialog on their own, so the listener must call
                // dismiss() on the dialog it receives.
                if (noButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_no))
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The dialog passed is the one built here, so the listener can
                                    // dismiss it directly.
                                    noButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // Reached only when setNoButton was given null text.
                layout.findViewById(R.id.btn_no).setVisibility(View.GONE);
            }
            if (yesBtnText != null) {
                ((Button) layout.findViewById(R.id.btn_yes)).setText(yesBtnText);
                // Same rules as the no button: a label without a listener is inert, and the
                // listener must dismiss the dialog.
                if (yesButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_yes))
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // BUTTON_POSITIVE lets one shared listener tell this button
                                    // apart from the no button.
                                    yesButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // Reached only when setYesButton was given null text.
                layout.findViewById(R.id.btn_yes).setVisibility(View.GONE);
            }
            // set the message
            if (message != null) {
                // Both marks must first occur after index 0. For example, "a:b;c" becomes
                // "a:\nb;\nc", while ":a;b" is left unchanged because indexOf(":") is 0.
                if (message.indexOf(":") > 0 && message.indexOf(";") > 0) {
                    // replace() changes every occurrence and writes the result back into the
                    // builder's field. Calling create() a second time therefore inserts another
                    // newline after each mark.
                    message = message.replace(":", ":\n");
                    message = message.replace(";", ";\n");
                    layout.findViewById(com.jallalor.ui.R.id.lab_message).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(com.jallalor.ui.R.id.lab_message)).setText(message);

                } else {
                    // Both branches show the same label and differ only in the text. A null
                    // message leaves the label at its layout visibility.
                    layout.findViewById(com.jallalor.ui.R.id.lab_message).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(com.jallalor.ui.R.id.lab_message)).setText(message);
                }
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
