/*
 * Builds and shows a payment popup at the bottom of an activity, with an amount and two pay
 * buttons that call optional listeners and then close the popup. Callers set it up through the
 * nested Builder, call showPayWindow to inflate and display it, and may close it later with
 * disMissDialog. While the popup is open the activity window is dimmed, and the dismiss listener
 * restores full opacity whatever closed it.
 */
package com.jallalor.bid.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class PayPopupWindowHelper {
    private String money;
    private Activity mActivity;
    /**
     * Holds the popup from the latest showPayWindow call; each call replaces it, so disMissDialog
     * only reaches the newest one.
     */
    private PopupWindow mPopupWindow;
    private OnAliPayClickListener mOnAliPayClickListener;
    private OnWeChatPayClickListener mOnWeChatPayClickListener;


    /**
     * Private so instances come only from Builder; either listener may be null, and then its
     * button just closes the popup.
     */
    private PayPopupWindowHelper(Activity mActivity, String money, OnAliPayClickListener mOnAliPayClickListener, OnWeChatPayClickListener mOnWeChatPayClickListener) {
        this.mActivity = mActivity;
        this.money = money;
        this.mOnAliPayClickListener = mOnAliPayClickListener;
        this.mOnWeChatPayClickListener = mOnWeChatPayClickListener;
    }

    public static PayPopupWindowHelper.Builder builder() {
        return new PayPopupWindowHelper.Builder();
    }

    /**
     * Each call inflates a fresh layout and popup, so the activity must be set and still alive;
     * the popup is already on screen when it is returned.
     */
    public PopupWindow showPayWindow() {
        mPopupWindow = new PopupWindow(mActivity);
        final View viewMenu = LayoutInflater.from(mActivity).inflate(R.layout.pay_popup_board,null);
        TextView moneyText = (TextView) viewMenu.findViewById(R.id.payMoneyPopup);
        ImageButton aliPayButton = (ImageButton) viewMenu.findViewById(R.id.payLi);
        ImageButton weChatButton = (ImageButton) viewMenu.findViewById(R.id.wechatMoney);

        // With money "100" the label reads "100", four spaces, then the unit string; the Builder
        // default of an empty amount leaves only the spaces and the unit.
        moneyText.setText(money + "    " + mActivity.getString(R.string.unit_money));

        aliPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAliPayClickListener != null) {
                    mOnAliPayClickListener.onAlipay();
                }
                // Dismissing here also fires the dismiss listener, which undoes the dimming.
                mPopupWindow.dismiss();
            }
        });

        weChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWeChatPayClickListener != null) {
                    mOnWeChatPayClickListener.onWeChatPay();
                }
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.setContentView(viewMenu);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // A focusable popup with a background set is the usual setup that lets outside touches and
        // the back key close a PopupWindow.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.setTouchable(true);
        // Dims the whole activity to 70% opacity while the popup is up; the dismiss listener below
        // must put it back or the activity stays dim.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
        // On release, compares the touch point, in the content view's own coordinates, with the
        // view's top offset and closes the popup when it lies above; returning true claims every
        // touch the buttons do not consume.
        viewMenu.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int top = viewMenu.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        mPopupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        // Anchoring to the decor view with bottom gravity and zero offsets pins the full-width
        // popup to the bottom edge of the window.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return mPopupWindow;


    }

    /**
     * Does nothing if showPayWindow has never run.
     */
    public void disMissDialog() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnAliPayClickListener {
        void onAlipay();
    }

    public interface OnWeChatPayClickListener {
        void onWeChatPay();
    }

    /**
     * Collects the popup's settings; the activity has no default and must be supplied before
     * showing, while the amount defaults to an empty string.
     */
    public static class Builder {
        private Activity mActivity;
        private String money = "";
        private OnAliPayClickListener mOnAliPayClickListener;
        private OnWeChatPayClickListener mOnWeChatPayClickListener;


        public Builder() {

        }

        public PayPopupWindowHelper.Builder withActivity(Activity mActivity) {
            this.mActivity = mActivity;
            return this;
        }

        public PayPopupWindowHelper.Builder withMoney(String money) {
            this.money = money;
            return this;
        }

        public PayPopupWindowHelper.Builder withAliPayClick(OnAliPayClickListener mOnAliPayClickListener) {
            this.mOnAliPayClickListener = mOnAliPayClickListener;
            return this;
        }

        public PayPopupWindowHelper.Builder withWeChatPay(OnWeChatPayClickListener mOnWeChatPayClickListener) {
            this.mOnWeChatPayClickListener = mOnWeChatPayClickListener;
            return this;
        }



        /**
         * Creates the helper from whatever values have been set; nothing is shown until
         * showPayWindow.
         */
        public PayPopupWindowHelper builder() {
            return new PayPopupWindowHelper(mActivity, money, mOnAliPayClickListener, mOnWeChatPayClickListener);
        }

    }
}
