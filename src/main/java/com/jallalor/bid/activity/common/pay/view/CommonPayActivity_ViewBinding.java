/*
 * Wires CommonPayActivity's annotated view fields and two click handlers from a root view, and
 * clears them again in unbind. Each required lookup throws if its id is absent or of the wrong
 * type, and names the field in the message. The clicks use DebouncingOnClickListener, so a quick
 * double tap runs payPrice or reback once.
 */
package com.jallalor.bid.activity.common.pay.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.ui.widget.CountDownView;

public class CommonPayActivity_ViewBinding implements Unbinder {
    private CommonPayActivity target;
    private View payPriceView;
    private View backView;

    /**
     * Uses the window's decor view as the root, so any id in the activity's layout can be found.
     */
    public CommonPayActivity_ViewBinding(CommonPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonPayActivity_ViewBinding(final CommonPayActivity target, View source) {
        this.target = target;

        target.layoutSmart = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
        target.payList = Utils.findRequiredViewAsType(source, R.id.payList, "field 'payList'", MyListView.class);
        // The pay button is looked up once as a plain View for the listener, then cast to Button
        // for the field. payPriceView keeps it so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.bnPayPrice, "field 'bnPayPrice' and method 'payPrice'");
        target.bnPayPrice = Utils.castView(view, R.id.bnPayPrice, "field 'bnPayPrice'", Button.class);
        payPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.payPrice();
            }
        });
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countDownViewPay, "field 'mCountDownView'", CountDownView.class);
        // The back icon has a click binding but no field, so backView is its only reference here.
        view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reback();
            }
        });
    }

    @Override
    public void unbind() {
        CommonPayActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSmart = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.tvPayTitle = null;
        target.tvPayPrice = null;
        target.payList = null;
        target.bnPayPrice = null;
        target.mCountDownView = null;

        // Removes the listeners so these views no longer hold handlers that point at the activity.
        payPriceView.setOnClickListener(null);
        payPriceView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
