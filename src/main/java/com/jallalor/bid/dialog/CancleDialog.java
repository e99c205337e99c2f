/*
 * Shows confirmation-style dialogs in two ways. A Builder-made instance has separate left and
 * right listeners, runs them, then dismisses itself, and is shown only when showDialog is called.
 * The static helpers inflate a layout, bind one shared click listener to both buttons, show the
 * dialog at once and keep it in a static field so dismissDialog can close it. clearOnDismiss
 * empties that field only when the dialog held there is the one dismissed. Helpers that size the
 * window cast the context to Activity, so they need an Activity context.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

/**
 * 本地的
 */

public class CancleDialog {

    private Context context;
    /**
     * Each instance owns its own Dialog. It is separate from the static field, so dismissDialog
     * never reaches it.
     */
    private Dialog mDialog;
    private String promptWords;
    private String no, yes;
    private View mView;
    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    /**
     * The dialog most recently shown by a static helper, shared by every caller. It is set in each
     * helper and emptied by clearOnDismiss.
     */
    private static Dialog dialog;


    /**
     * Reached only through Builder.build(). It builds and configures the dialog but does not show
     * it.
     */
    private CancleDialog(Context context, String promptWords, String no, String yes, OnLeftClickListener leftClickListener, OnRightClickListener rightClickListener) {
        this.context = context;
        this.promptWords = promptWords;
        this.no = no;
        this.yes = yes;
        this.mOnLeftClickListener = leftClickListener;
        this.mOnRightClickListener = rightClickListener;
        mDialog = new Dialog(context, R.style.promptDialog);
        if (null == mView) {
            mView = LayoutInflater.from(context).inflate(R.layout.dialog_cancle2, null);
            TextView textView_prompt_words = (TextView) mView
                    .findViewById(R.id.textView_prompt_words);
            Button button_prompt_no = (Button) mView.findViewById(R.id.button_prompt_no);
            // A null listener is allowed. The dialog still dismisses, and the listener runs before
            // the dismissal.
            button_prompt_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnLeftClickListener != null) {
                        mOnLeftClickListener.onLeftClick();
                    }
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                }
            });
            button_prompt_no.setText(no);
            // This id is taken from com.jallalor.ui.R, not the app's R. The inflated layout must
            // contain a view with it, or findViewById returns null.
            Button button_prompt_yes = (Button) mView.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
            // Works like the left button: the right listener runs first, then the dialog is
            // dismissed.
            button_prompt_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnRightClickListener != null) {
                        mOnRightClickListener.onRightClick();
                    }
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                }
            });
            button_prompt_yes.setText(yes);
            textView_prompt_words.setText(promptWords);
        }
        mDialog.setContentView(mView);
        // Only outside touches are blocked. The back key can still cancel the dialog, and then
        // neither listener runs.
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog != null) {
            if (mDialog.getWindow() != null && mDialog.getWindow().getAttributes() != null) {
                mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The same Dialog and view are reused, so the dialog can be shown again after it is dismissed.
     */
    public void showDialog() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    /**
     * Both buttons share one listener, so the caller must tell them apart, for example by the
     * clicked view's id. The returned dialog lets the caller dismiss it directly.
     */
    public static Dialog showDialog(Context context, String text, String no, String yes, View.OnClickListener listener) {
        // Replaces the static reference without dismissing the dialog it held, so an earlier
        // dialog stays open but dismissDialog can no longer reach it.
        dialog = new Dialog(context, R.style.promptDialog);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_cancle2, null);
        dialog.setContentView(mView);
        TextView textView_prompt_words = (TextView) mView
                .findViewById(R.id.textView_prompt_words);
        Button button_prompt_no = (Button) mView.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(listener);
        button_prompt_no.setText(no);
        Button button_prompt_yes = (Button) mView.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(listener);
        button_prompt_yes.setText(yes);
        textView_prompt_words.setText(text);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Registered before show so that dismissing this dialog, by any route, empties the static
        // field.
        clearOnDismiss(dialog);
        dialog.show();
        return dialog;
    }


    /**
     * Like showDialog but uses the prompt layout. It adds a title row and a width of 80% of
     * DateNow.px for the context.
     */
    public static Dialog showDialogMaintain(Context context, String text, String no, String yes, String title, View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.promptDialog);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(mView);
        TextView textView_prompt_words = mView
                .findViewById(R.id.textView_prompt_words);
        TextView tvTitleDialog = mView.findViewById(R.id.tvTitleDialog);
        LinearLayout linearDialogTitleMain = mView.findViewById(R.id.linearDialogTitleMain);
        Button button_prompt_no = mView.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(listener);
        button_prompt_no.setText(no);
        Button button_prompt_yes = mView.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(listener);
        button_prompt_yes.setText(yes);
        textView_prompt_words.setText(text);
        // With a null or empty title, the title row keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            linearDialogTitleMain.setVisibility(View.VISIBLE);
            tvTitleDialog.setText(title);
        }
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        // Removing the decor padding lets the content fill the width set below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of DateNow.px, truncated: 1080 gives 864. The cast throws if the context is
        // not an Activity.
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);

        dialogWindow.setAttributes(lp);
        clearOnDismiss(dialog);
        dialog.show();
        return dialog;
    }


    /**
     * Like showDialogMaintain with no title, plus button text colours. setTextColor takes colour
     * values, not resource ids.
     */
    public static Dialog setDialogPlace(Context context, String text, String no, String yes, int cancleColor, int cminColor, View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.promptDialog);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(mView);
        TextView textView_prompt_words = (TextView) mView
                .findViewById(R.id.textView_prompt_words);
        Button cancle = (Button) mView.findViewById(R.id.button_prompt_no);
        cancle.setOnClickListener(listener);
        cancle.setTextColor(cancleColor);
        cancle.setText(no);
        Button cmin = (Button) mView.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
        cmin.setOnClickListener(listener);
        cmin.setTextColor(cminColor);
        cmin.setText(yes);
        textView_prompt_words.setText(text);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (DateNow.px((Activity) context) * 0.8);
        dialogWindow.setAttributes(lp);
        clearOnDismiss(dialog);
        dialog.show();
        return dialog;
    }




    /**
     * Shows four texts with no buttons or listeners, so it closes only by cancelling, by
     * dismissDialog or through the returned Dialog. It uses a style from the lib module.
     */
    public static Dialog showRouteDialog(Context context, String up, String down, String uphundred, String downhundred) {
        dialog = new Dialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
        TextView textView_up = (TextView) mView
                .findViewById(R.id.textView_up);
        textView_up.setText(up);
        TextView textView_down = (TextView) mView.findViewById(R.id.textView_down);
        textView_down.setText(down);
        TextView tv_up_hundred = (TextView) mView.findViewById(R.id.textView_uphundred);
        tv_up_hundred.setText(uphundred);
        TextView tv_down_hundred = (TextView) mView.findViewById(R.id.textView_downhundred);
        tv_down_hundred.setText(downhundred);
        dialog.setContentView(mView);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 70% of DateNow.px, truncated: 1080 gives 756.
        lp.width = (int) (DateNow.px((Activity) context) * 0.7);
        dialogWindow.setAttributes(lp);
        clearOnDismiss(dialog);
        dialog.show();
        return dialog;
    }


    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    public static class Builder {

        private Context context;
        /**
         * Defaults are an empty prompt and the labels "取消" and "确定". Only the context has no
         * default, and it must be set because the constructor inflates the layout with it.
         */
        private String promptWords = "";
        private String no = "取消", yes = "确定";
        private OnLeftClickListener mOnLeftClickListener;
        private OnRightClickListener mOnRightClickListener;

        public Builder() {

        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }


        public Builder withNotice(String promptWords) {
            this.promptWords = promptWords;
            return this;
        }


        public Builder withLeftWords(String no) {
            this.no = no;
            return this;
        }

        public Builder withRightWords(String yes) {
            this.yes = yes;
            return this;
        }


        public Builder withOnLeftClickListener(OnLeftClickListener l) {
            this.mOnLeftClickListener = l;
            return this;
        }


        public Builder withOnRightClickListener(OnRightClickListener l) {
            this.mOnRightClickListener = l;
            return this;
        }


        /**
         * Builds but does not show the dialog. Call showDialog on the result.
         */
        public CancleDialog build() {
            CancleDialog dialog = new CancleDialog(context, promptWords, no, yes, mOnLeftClickListener, mOnRightClickListener);
            return dialog;
        }
    }


    /**
     * Does nothing until a static show method has run. The field is cleared when the dialog is dismissed.
     */
    public static void dismissDialog() {
        // Only the dialog from the latest static call is reachable here.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * The identity check means that after A is shown and then B, dismissing A leaves the field
     * holding B. setOnDismissListener replaces any earlier listener, and a later call replaces
     * this one, which stops the field from being emptied.
     */
    private static void clearOnDismiss(final Dialog d) {
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
    }
}
