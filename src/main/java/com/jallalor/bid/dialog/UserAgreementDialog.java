/*
 * Shows a modal consent dialog with fixed data-use statements, OK and No controls, a checkbox that
 * toggles OK, and a sentence with two clickable links that open in-app web pages. showDialog()
 * builds everything, sizes the window, shows it and stores it in a static field, so
 * dismissDialog() can later close it from anywhere. The caller's listener handles both OK and No.
 * Because the dialog blocks back and outside taps, that listener must call dismissDialog() itself.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.view.MTextView;

/**
 * 用户协议
 */
public class UserAgreementDialog extends Dialog {

    /**
     * Holds only the most recently shown dialog; each showDialog() call replaces it.
     */
    private static UserAgreementDialog dialog;

    public UserAgreementDialog(Context context) {
        super(context);
    }

    public UserAgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Preconditions: context must be an Activity, because it is cast when the width is set, and
     * activity must be non-null, because it is dereferenced for the highlight color even though
     * the spans check it for null.
     */
    public static UserAgreementDialog showDialog(Context context, Activity activity,
                                                 View.OnClickListener mClickListener) {
        dialog = new UserAgreementDialog(context, R.style.promptDialog);
        View dialogContentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_user_agreement, null);
        dialog.setContentView(dialogContentView);
        TextView tvAgreeMentOk = dialogContentView.findViewById(R.id.tvAgreeMentOk);
        CheckBox mCheckBox = dialogContentView.findViewById(R.id.checkBoxAgreement);
        TextView tvAgreeMentNo = dialogContentView.findViewById(R.id.tvAgreeMentNo);
        TextView tvAgreementWe = dialogContentView.findViewById(R.id.tvAgreementWe);

        MTextView mTextView = dialogContentView.findViewById(R.id.textView27);
        MTextView mTextView1 = dialogContentView.findViewById(R.id.tvAgreement1);
        MTextView mTextView2 = dialogContentView.findViewById(R.id.tvAgreement2);
        MTextView mTextView3 = dialogContentView.findViewById(R.id.tvAgreement3);
        MTextView mTextView4 = dialogContentView.findViewById(R.id.tvAgreement4);
        MTextView mTextView5 = dialogContentView.findViewById(R.id.tvAgreement5);
        MTextView mTextView6 = dialogContentView.findViewById(R.id.tvAgreement6);
        MTextView mTextView7 = dialogContentView.findViewById(R.id.tvAgreement7);
        MTextView mTextView8 = dialogContentView.findViewById(R.id.tvAgreement8);

        mTextView.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView1.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView2.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView3.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView4.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView5.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView6.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView7.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));
        mTextView8.setTextColor(context.getResources().getColor(R.color.color_text_little_66666));

        String overAllowrd = "为更好地为您提供修车服务、保养服务、洗车服务、钣金喷漆服务，汽修竞价会根据具体的功能需要和相关法律要求，收集必要的用户信息:";
        mTextView.setMText(overAllowrd);
        mTextView1.setMText("获取存储权限：用于缓存应用数据,应用升级");
        mTextView2.setMText("获取定位权限：用于用户当前位置,用于汽修竞价、汽修定价、车险、保养服务等业务功能");
        mTextView3.setMText("获取相机和相册权限：用于拍摄车辆损坏照片、行驶证、身份证等信息，在相册中选择上传的图片");
        mTextView4.setMText("获取IMEI和MAC地址：用于推送软件升级服务、客户唯一识别标识");
        mTextView5.setMText("获取安装列表：用于检索本软件安装状态、地图软件安装状态");
        mTextView6.setMText("访问蜂窝移动网络：获取网络连接，与服务器通信");
        mTextView7.setMText("未经您的许可，汽修竞价不会将您的信息授权给第三方使用，也不会从第三方获取您的个人信息；");
        mTextView8.setMText("您可以随时查看、更正您的个人信息，汽修竞价将提供注销的方式。");

        //初始化View的点击事件
        tvAgreeMentOk.setOnClickListener(mClickListener);
        // OK and No share one listener, so the caller tells them apart by the clicked view's id.
        tvAgreeMentNo.setOnClickListener(mClickListener);
        // The listener runs only on changes, so OK starts in whatever enabled state the layout
        // declares. After that, OK is enabled exactly while the box is checked.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvAgreeMentOk.setEnabled(true);
            } else {
                tvAgreeMentOk.setEnabled(false);
            }
        });
        //禁止长按复制
        tvAgreementWe.setOnLongClickListener(v -> true);

        //点击关于我们的，部分文字，添加点击跳转效果
        SpannableString agree = new SpannableString("我已阅读并同意");

        //用户协议的点击事件
        SpannableString yhxy = new SpannableString("《用户协议》");
        // The whole "《用户协议》" text is one span; a tap opens the user agreement page in the in-app
        // web activity.
        ClickableSpan clickYhxy = new ClickableSpan() {
            /**
             * 点击后触发的监听器
             */
            @Override
            public void onClick(View widget) {
                if (activity != null) {
                    BaseWebViewActivity.launch(activity, "用户协议",
                            "http://app.example/policy/user_agreement.html");
                }
            }

            /**
             * 设置默认方式：，对文本的修饰
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //不显示下划线
                // Without an activity, the span keeps the paint's current color and only loses its
                // underline and shadow.
                if (activity != null) {
                    ds.setColor(activity.getResources().getColor(R.color.bn_company_color)); //设置文本颜色
                }
                ds.clearShadowLayer(); //清除阴影
            }
        };
        // With EXCLUSIVE_EXCLUSIVE, text appended before or after this span does not become part
        // of the link.
        yhxy.setSpan(clickYhxy, 0, yhxy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString and = new SpannableString("与");
        //隐私政策的点击事件
        SpannableString yszc = new SpannableString("《隐私政策》");
        // Mirrors the user-agreement span but opens the privacy policy page.
        ClickableSpan clickYszc = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (activity != null) {
                    BaseWebViewActivity.launch(activity, "隐私政策",
                            "http://app.example/policy/privacy_policy.html");
                }
            }

            /**
             * 设置默认方式：，对文本的修饰
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //不显示下划线
                if (activity != null) {
                    ds.setColor(activity.getResources().getColor(R.color.bn_company_color)); //设置文本颜色
                }
                ds.clearShadowLayer(); //清除阴影
            }
        };
        yszc.setSpan(clickYszc, 0, yszc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString idea = new SpannableString("。");
        // The append order builds the sentence: intro, first link, "与", second link, full stop.
        // The pieces are added after any text the layout already holds.
        tvAgreementWe.append(agree);
        tvAgreementWe.append(yhxy);
        tvAgreementWe.append(and);
        tvAgreementWe.append(yszc);
        tvAgreementWe.append(idea);

        //移除文本点击后的背景色 TextView的点击背景
        tvAgreementWe.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // stops a colored box flashing over a link when it is pressed.
        tvAgreementWe.setHighlightColor(activity.getResources().getColor(com.jallalor.ui.R.color.transparent));

        //设置以显示中心为原点，中心居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        // Removing the decor padding makes the width set below the real visible width of the
        // dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽度，高度随着内容自动变化
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the value from DateNow.px; for example, 1080 gives 864.
        layoutParams.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(layoutParams);
        //点Dialog的外部，不关闭Dialog
        dialog.setCanceledOnTouchOutside(false);
        //返回键不关闭Dialog
        dialog.setCancelable(false);
        // Setting the static field before show() means dismissDialog() can already close this
        // dialog.
        dialog.show();
        return dialog;
    }

    /**
     * Closes only the latest dialog, and does nothing if none has been shown yet.
     */
    public static void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}
