/*
 * Builds and shows modal prompt dialogs in several layouts from one set of texts, colours and
 * callbacks. A caller fills a Builder, calls build(), then calls one of the show methods with an
 * Activity context. Each call inflates a fresh layout into a new PromptDialog and binds the stored
 * texts. It wires click handlers that call the matching listener and then dismiss, sizes the
 * window and shows it. The fields are set only in the constructor, so one instance can show
 * several dialogs; the fuel-price dialog also gathers radio, price and city choices into a
 * CallBackDataBean.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.cly.OilPriceBean;
import com.jallalor.cly.sdk.bean.set.CallBackDataBean;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

import java.util.List;

/**
 * A dialog helper
 */
public class CommDialogHelper {
    /**
     * Title text; when null or empty, the dialogs that have a title view hide it with GONE instead
     * of showing a blank line.
     */
    private String titleWords;
    /**
     * Body text in most layouts; showEditDialog uses it as the input hint instead.
     */
    private String noticeWords;
    private String leftWords;
    private String rightWords;
    /**
     * Any of these may be null: every call site checks for null first. Left is used by the common,
     * one-button, edit and feature dialogs; plain right by the common and share dialogs; the
     * String result by the edit dialog; the bean result by the fuel-price dialog.
     */
    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    private OnRightClickWithResultListener mOnRightClickWithResultListener;
    private OnRightClickWithResultMoreListener mOnRightClickWithResultMoreListener;
    /**
     * Colour resource ids resolved through ContextCompat.getColor; 0 means none was set, and the
     * button keeps the colour from its layout.
     */
    private int leftWordsColor;
    private int rightWordsColor;
    /**
     * The constructor always assigns both flags, so these initial values never survive
     * construction; the Builder's defaults are the ones that take effect.
     */
    private boolean isCenterNoticeWords = false;
    private boolean isShowCloseImage = false;

    public CommDialogHelper(String titleWords, String noticeWords, String leftWords, String rightWords,
                             OnLeftClickListener onLeftClickListener, OnRightClickListener onRightClickListener,
                             OnRightClickWithResultListener onRightClickWithResultListener, OnRightClickWithResultMoreListener onRightClickWithResultMoreListener,
                             int leftWordsColor, int rightWordsColor, boolean isCenterNoticeWords, boolean isShowCloseImage) {
        this.titleWords = titleWords;
        this.noticeWords = noticeWords;
        this.leftWords = leftWords;
        this.rightWords = rightWords;
        this.mOnLeftClickListener = onLeftClickListener;
        this.mOnRightClickListener = onRightClickListener;
        this.mOnRightClickWithResultListener = onRightClickWithResultListener;
        this.mOnRightClickWithResultMoreListener = onRightClickWithResultMoreListener;
        this.leftWordsColor = leftWordsColor;
        this.rightWordsColor = rightWordsColor;
        this.isCenterNoticeWords = isCenterNoticeWords;
        this.isShowCloseImage = isShowCloseImage;
    }

    /**
     * Starting point for callers; the Builder fills in default title and button texts that direct
     * constructor callers would have to supply themselves.
     */
    public static Builder builder() {
        return new Builder();
    }

    // show the dialog
    public Dialog showDialog(Context context) {
        // A new dialog per call, so repeated calls give independent dialogs that all read the same
        // helper fields.
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        // dialog content view
        View viewDialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        dialog.setContentView(viewDialogContent);
        // Back presses and outside taps do not close it, so the dialog closes only through its
        // buttons or the close image.
        dialog.setCancelable(false);

        TextView tvTitle = viewDialogContent.findViewById(com.jallalor.ui.R.id.tvTitle);
        TextView tvContent = viewDialogContent.findViewById(R.id.tvContent);
        TextView tvExist = viewDialogContent.findViewById(R.id.tvExist);
        TextView tvReSignIn = viewDialogContent.findViewById(R.id.tvReSignIn);
        ImageView ivCloseCommon = viewDialogContent.findViewById(R.id.ivCloseCommon);
        // Only ever made visible here; when the flag is false the image keeps whatever visibility
        // the layout gives it.
        if (isShowCloseImage) {
            ivCloseCommon.setVisibility(View.VISIBLE);
        }
        tvContent.setText(noticeWords);
        tvExist.setText(leftWords);
        tvReSignIn.setText(rightWords);
        if (!TextUtils.isEmpty(titleWords)) {
            tvTitle.setText(titleWords);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Skipped for 0, because 0 is the unset default and is not passed to getColor.
        if (leftWordsColor != 0) {
            tvExist.setTextColor(ContextCompat.getColor(context, leftWordsColor));
        }
        if (rightWordsColor != 0) {
            tvReSignIn.setTextColor(ContextCompat.getColor(context, rightWordsColor));
        }
        // Centred on both axes when the flag is set; otherwise vertically centred with the
        // layout's default horizontal placement.
        if (isCenterNoticeWords) {
            tvContent.setGravity(Gravity.CENTER);
        } else {
            tvContent.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Buttons listener
        tvExist.setOnClickListener(v -> {
            if (mOnLeftClickListener != null) {
                mOnLeftClickListener.onLeftClick();
            }
            dialog.dismiss();
        });
        tvReSignIn.setOnClickListener(v -> {
            if (mOnRightClickListener != null) {
                mOnRightClickListener.onRightClick();
            }
            dialog.dismiss();
        });
        ivCloseCommon.setOnClickListener(v -> dialog.dismiss());
        // Gravity is written straight into the live attributes and then applied by setAttributes;
        // padding on the decor view is cleared so the width set below is not reduced by it.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The cast requires the context to be an Activity, or a ClassCastException is thrown
            // here. Example: if DateNow.px returns 1080, the width is (int) 864.0 = 864.
            layoutParams.width = (int) (DateNow.px((Activity) context) * 0.8);
            window.setAttributes(layoutParams);
        }
        dialog.show();
        return dialog;
    }

    // show the dialog
    public Dialog showOneDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        // dialog content view
        View viewDialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_common_one, null);
        dialog.setContentView(viewDialogContent);
        dialog.setCancelable(false);

        TextView tvTitle = viewDialogContent.findViewById(com.jallalor.ui.R.id.tvTitle);
        TextView tvContent = viewDialogContent.findViewById(R.id.tvContent);
        TextView tvExist = viewDialogContent.findViewById(R.id.tvExist);
        ImageView ivCloseCommon = viewDialogContent.findViewById(R.id.ivCloseCommon);
        if (isShowCloseImage) {
            ivCloseCommon.setVisibility(View.VISIBLE);
        }
        tvContent.setText(noticeWords);
        tvExist.setText(leftWords);
        if (!TextUtils.isEmpty(titleWords)) {
            tvTitle.setText(titleWords);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (leftWordsColor != 0) {
            tvExist.setTextColor(ContextCompat.getColor(context, leftWordsColor));
        }
        if (isCenterNoticeWords) {
            tvContent.setGravity(Gravity.CENTER);
        } else {
            tvContent.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Buttons listener
        tvExist.setOnClickListener(v -> {
            if (mOnLeftClickListener != null) {
                mOnLeftClickListener.onLeftClick();
            }
            dialog.dismiss();
        });
        ivCloseCommon.setOnClickListener(v -> dialog.dismiss());
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (DateNow.px((Activity) context) * 0.8);
            window.setAttributes(layoutParams);
        }
        dialog.show();
        return dialog;
    }
    // show the dialog
    public Dialog showEditDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        // dialog content view
        View viewDialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_edt, null);
        dialog.setContentView(viewDialogContent);
        dialog.setCancelable(false);
        TextView edtContent = viewDialogContent.findViewById(R.id.edtContent);
        TextView tvExist = viewDialogContent.findViewById(R.id.tvExist);
        TextView tvReSignIn = viewDialogContent.findViewById(R.id.tvReSignIn);

        edtContent.setHint(noticeWords);
        tvExist.setText(leftWords);
        tvReSignIn.setText(rightWords);
        if (rightWordsColor != 0) {
            tvReSignIn.setTextColor(ContextCompat.getColor(context, rightWordsColor));
        }
        // Buttons listener
        tvExist.setOnClickListener(v -> {
            if (mOnLeftClickListener != null) {
                mOnLeftClickListener.onLeftClick();
            }
            dialog.dismiss();
        });
        tvReSignIn.setOnClickListener(v -> {
            if (mOnRightClickWithResultListener != null) {
                // Leading and trailing spaces are removed, so "  abc " reaches the listener as
                // "abc" and input of only spaces arrives as an empty string rather than being
                // rejected.
                mOnRightClickWithResultListener.onRightClick(edtContent.getText().toString().trim());
            }
            dialog.dismiss();
        });
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (DateNow.px((Activity) context) * 0.8);
            window.setAttributes(layoutParams);
        }
        dialog.show();
        return dialog;
    }


    // show the dialog
    public Dialog showFeatureDialog(Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        // dialog content view
        View viewDialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_feature, null);
        dialog.setContentView(viewDialogContent);
        dialog.setCancelable(false);
        TextView tvContentFeature = viewDialogContent.findViewById(R.id.tvContentFeature);
        Button bnDiaFeature = viewDialogContent.findViewById(R.id.bnDiaFeature);
        tvContentFeature.setText(noticeWords);
        // Buttons listener
        bnDiaFeature.setOnClickListener(v -> {
            if (mOnLeftClickListener != null) {
                mOnLeftClickListener.onLeftClick();
            }
            dialog.dismiss();
        });

        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (DateNow.px((Activity) context) * 0.8);
            window.setAttributes(layoutParams);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Shows the image at imagePath with a close image that dismisses without any callback and a
     * button that calls the plain right listener first.
     */
    public Dialog shareDialog(Context context, String imagePath) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        // dialog content view
        View viewDialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog.setContentView(viewDialogContent);
        dialog.setCancelable(false);
        ImageView ivShare = viewDialogContent.findViewById(R.id.ivShare);
        ImageView ivClose = viewDialogContent.findViewById(R.id.ivClose);
        TextView btnGoInfo = viewDialogContent.findViewById(R.id.btnGoInfo);
        // The path is handed to ImageLoader as given; this method does not check it for null or
        // empty.
        ImageLoader.build().load(imagePath).context(context).into(ivShare);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        btnGoInfo.setOnClickListener(v -> {
            if (mOnRightClickListener != null) {
                mOnRightClickListener.onRightClick();
            }
            dialog.dismiss();
        });
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (DateNow.px((Activity) context) * 0.8);
            window.setAttributes(layoutParams);
        }
        dialog.show();
        return dialog;
    }


    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }


    public interface OnRightClickWithResultListener {
        void onRightClick(String result);
    }


    // show the dialog
    public Dialog shareOilSetDialog(Context context, OilPriceBean todayPirce, List<OilPriceBean> oilBeans) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
        // dialog content view
        View viewDialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_oil_set, null);
        dialog.setContentView(viewDialogContent);
        dialog.setCancelable(false);

        TextView tvOilSetCancle = viewDialogContent.findViewById(R.id.tvOilSetCancle);
        EditText etOilSetCustomPrice = viewDialogContent.findViewById(R.id.etOilSetCustomPrice);
        TextView tvOilSetOk = viewDialogContent.findViewById(R.id.tvOilSetOk);
        TextView tvOilSetCity = viewDialogContent.findViewById(R.id.tvOilSetCity);

        RadioGroup rgOilSetType = viewDialogContent.findViewById(R.id.rgOilSetType);
        Button bnAutoToday = viewDialogContent.findViewById(R.id.bnAutoToday);
        RadioButton rdOilSet1 = viewDialogContent.findViewById(R.id.rdOilSet1);
        RadioButton rdOilSet2 = viewDialogContent.findViewById(R.id.rdOilSet2);
        RadioButton rdOilSet3 = viewDialogContent.findViewById(R.id.rdOilSet3);
        RadioButton rdOilSet4 = viewDialogContent.findViewById(R.id.rdOilSet4);
        // Both input guards on the price field are set up by FilterUtils before any text is put
        // into it, including the auto-filled price.
        FilterUtils.setTextZeroWatch(etOilSetCustomPrice);
        etOilSetCustomPrice.setFilters(FilterUtils.oilFilters(2, 2));

        // One bean per dialog shared by every handler below; each handler adds to or overwrites
        // its fields, and the confirm handler passes this same instance out.
        CallBackDataBean backDataBean = new CallBackDataBean();
        // The selected grade's price from the list, or null when the list has none
        rgOilSetType.setOnCheckedChangeListener((group, checkedId) -> {
            OilPriceBean oilCity = null;
            // Each case writes a type code and matching grade, then searches the list for that
            // grade. Example: rdOilSet2 gives type "2" and grade "95#", and oilCity becomes the
            // first list entry whose grade equals "95#".
            switch (rgOilSetType.getCheckedRadioButtonId()) {
                case R.id.rdOilSet1:
                    backDataBean.setType("1");
                    backDataBean.setGrade("92#");
                    if (oilBeans != null) {
                        // Stops at the first match, so with duplicate grades in the list the
                        // earlier entry wins; an empty or null list leaves oilCity null.
                        for (int i = 0; i < oilBeans.size(); i++) {
                            if (oilBeans.get(i).getGrade().equals(backDataBean.getGrade())) {
                                oilCity = oilBeans.get(i);
                                break;
                            }
                        }
                    }
                    backDataBean.setOilCity(oilCity);
                    break;
                case R.id.rdOilSet2:
                    backDataBean.setType("2");
                    backDataBean.setGrade("95#");
                    if (oilBeans != null) {
                        for (int i = 0; i < oilBeans.size(); i++) {
                            if (oilBeans.get(i).getGrade().equals(backDataBean.getGrade())) {
                                oilCity = oilBeans.get(i);
                                break;
                            }
                        }
                    }
                    backDataBean.setOilCity(oilCity);
                    break;
                case R.id.rdOilSet3:
                    backDataBean.setType("3");
                    backDataBean.setGrade("98#");
                    if (oilBeans != null) {
                        for (int i = 0; i < oilBeans.size(); i++) {
                            if (oilBeans.get(i).getGrade().equals(backDataBean.getGrade())) {
                                oilCity = oilBeans.get(i);
                                break;
                            }
                        }
                    }
                    backDataBean.setOilCity(oilCity);
                    break;
                case R.id.rdOilSet4:
                    backDataBean.setType("4");
                    backDataBean.setGrade("0#");
                    if (oilBeans != null) {
                        for (int i = 0; i < oilBeans.size(); i++) {
                            if (oilBeans.get(i).getGrade().equals(backDataBean.getGrade())) {
                                oilCity = oilBeans.get(i);
                                break;
                            }
                        }
                    }
                    backDataBean.setOilCity(oilCity);
                    break;
                default:
                    break;
            }
        });
        // Chooses the starting radio button from todayPirce's grade, and falls back to the first
        // button when todayPirce or its grade is null or empty. A grade outside the four known
        // values checks nothing, so the listener never runs and the bean keeps no type, grade or
        // price entry.
        if (todayPirce != null) {
            if (!TextUtils.isEmpty(todayPirce.getGrade())) {
                if (todayPirce.getGrade().equals("92#")) {
                    rdOilSet1.setChecked(true);
                } else if (todayPirce.getGrade().equals("95#")) {
                    rdOilSet2.setChecked(true);
                } else if (todayPirce.getGrade().equals("98#")) {
                    rdOilSet3.setChecked(true);
                } else if (todayPirce.getGrade().equals("0#")) {
                    rdOilSet4.setChecked(true);
                }
            } else {
                rdOilSet1.setChecked(true);
            }
        } else {
            rdOilSet1.setChecked(true);
        }

        // Copies the matched entry's price into the input. If the list is null or the current
        // grade had no entry, a toast is shown and the field is left unchanged.
        bnAutoToday.setOnClickListener(v -> {
            // Set before the checks, so the method code stays "1" even when no price is found.
            backDataBean.setMethod("1");
            if (oilBeans != null) {
                OilPriceBean oilCity = backDataBean.getOilCity();
                if (oilCity != null) {
                    etOilSetCustomPrice.setText(backDataBean.getOilCity().getPrice());
                } else {
                    ToastUtils.show(context, "今日油价无法获取");
                }
            } else {
                ToastUtils.show(context, "今日油价无法获取");
            }

        });

        // Closes without calling any listener, so nothing from this dialog reaches the caller.
        tvOilSetCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The city is read from SharedFileUtils when the dialog opens, stored in the bean and
        // shown in the label; a later change to the saved city does not update an open dialog.
        backDataBean.setCity(SharedFileUtils.getInstance(context).getShopsCity());
        tvOilSetCity.setText("当前城市   " + SharedFileUtils.getInstance(context).getShopsCity());

        tvOilSetOk.setOnClickListener(v -> {
            // The check uses the raw text, not trimmed. An empty field shows a toast and keeps the
            // dialog open, and only a non-empty value is stored, passed on and followed by
            // dismissal.
            if (!TextUtils.isEmpty(etOilSetCustomPrice.getText().toString())) {
                backDataBean.setCustomPrice(etOilSetCustomPrice.getText().toString());
                if (mOnRightClickWithResultMoreListener != null) {
                    mOnRightClickWithResultMoreListener.onRightClick(backDataBean);
                }
                dialog.dismiss();
            } else {
                ToastUtils.show(context, "请设置油价");
            }

        });

        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            // Unlike the other dialogs, this one sits at the bottom and takes the full DateNow.px
            // value as its width rather than 80 percent of it.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DateNow.px((Activity) context);
            window.setAttributes(layoutParams);
        }
        dialog.show();
        return dialog;
    }


    /**
     * Receives the bean built up by the fuel-price dialog, with custom price, city and, when a
     * known grade was selected, type, grade and matching list entry.
     */
    public interface OnRightClickWithResultMoreListener {
        void onRightClick(CallBackDataBean backDataBean);
    }

    /**
     * Collects options through chained setters, each returning this, and copies them all into a
     * new helper on build(); unset listeners stay null and unset colours stay 0.
     */
    public static class Builder {
        /**
         * Default title and button texts apply unless replaced; passing null or an empty title
         * hides the title view.
         */
        private String titleWords = "提示";
        private String noticeWords;
        private String leftWords = "取消";
        private String rightWords = "确定";
        private OnLeftClickListener mOnLeftClickListener;
        private OnRightClickListener mOnRightClickListener;
        private OnRightClickWithResultListener mOnRightClickWithResultListener;
        private OnRightClickWithResultMoreListener mOnRightClickWithResultMoreListener;
        private int leftWordsColor;
        private int rightWordsColor;
        /**
         * Notice text is centred by default when built through the Builder.
         */
        private boolean isCenterNoticeWords = true;
        private boolean isShowCloseImage = false;

        public Builder() {
        }

        public Builder withTitleWords(String titleWords) {
            this.titleWords = titleWords;
            return this;
        }

        public Builder withNoticeWords(String noticeWords) {
            this.noticeWords = noticeWords;
            return this;
        }

        public Builder withLeftWords(String leftWords) {
            this.leftWords = leftWords;
            return this;
        }

        public Builder withRightWords(String rightWords) {
            this.rightWords = rightWords;
            return this;
        }

        public Builder withLeftCallBack(OnLeftClickListener l) {
            this.mOnLeftClickListener = l;
            return this;
        }

        public Builder withRightCallBack(OnRightClickListener l) {
            this.mOnRightClickListener = l;
            return this;
        }

        /**
         * The one-argument overloads here and below both take a functional interface whose method
         * has one parameter, so a lambda whose parameter type is not written matches both and the
         * call is ambiguous; write the parameter type or cast the lambda.
         */
        public Builder withRightCallBack(OnRightClickWithResultListener l) {
            this.mOnRightClickWithResultListener = l;
            return this;
        }

        public Builder withRightCallBack(OnRightClickWithResultMoreListener l) {
            this.mOnRightClickWithResultMoreListener = l;
            return this;
        }

        public Builder withLeftWordsColor(int leftWordsColor) {
            this.leftWordsColor = leftWordsColor;
            return this;
        }

        public Builder withRightWordsColor(int rightWordsColor) {
            this.rightWordsColor = rightWordsColor;
            return this;
        }

        public Builder withShowCloseImage(boolean isShow) {
            this.isShowCloseImage = isShow;
            return this;
        }

        /**
         * Despite the name, this sets the notice-text centring flag used by showDialog and
         * showOneDialog.
         */
        public Builder withCenterRightWords(boolean isCenter) {
            this.isCenterNoticeWords = isCenter;
            return this;
        }

        /**
         * Each call creates a new helper from the current values, so the Builder can be changed
         * and built again without affecting helpers already built.
         */
        public CommDialogHelper build() {
            return new CommDialogHelper(titleWords, noticeWords, leftWords, rightWords, mOnLeftClickListener, mOnRightClickListener,
                    mOnRightClickWithResultListener, mOnRightClickWithResultMoreListener, leftWordsColor, rightWordsColor, isCenterNoticeWords, isShowCloseImage);
        }
    }
}
