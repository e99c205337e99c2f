/*
 * Connects WashServiceActivity.HeaderHolder to its header layout and later releases it. The
 * constructor finds each view inside the source view, casts it to the field's type and stores it
 * on the holder. For each clickable view it installs a debouncing listener that forwards to the
 * matching holder method. It also keeps that view in its own field, so unbind can detach the
 * listener. unbind clears the holder's fields and those listeners, and throws if it is called a
 * second time.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class WashServiceActivity$HeaderHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private WashServiceActivity.HeaderHolder target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners after the holder's
     * own fields are nulled.
     */
    private View view950;
    private View view17af;
    private View view1777;
    private View view1729;
    private View view172e;
    private View view186e;

    @UiThread
    public WashServiceActivity$HeaderHolder_ViewBinding(final WashServiceActivity.HeaderHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from the source view; the quoted
        // description names the field in that error message.
        target.imgCarLogo = Utils.findRequiredViewAsType(source, R.id.ivCarType, "field 'imgCarLogo'", ImageView.class);
        target.tvCarTypeMS = Utils.findRequiredViewAsType(source, R.id.tvCarTypeMS, "field 'tvCarTypeMS'", TextView.class);
        // One lookup serves both the field cast and the click wiring, so both refer to the same
        // view instance.
        view = Utils.findRequiredView(source, R.id.iv_service_tag, "field 'ivServiceTag' and method 'serviceTagClick'");
        target.ivServiceTag = Utils.castView(view, R.id.iv_service_tag, "field 'ivServiceTag'", ImageView.class);
        view950 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // cannot start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceTagClick();
            }
        });
        target.layoutServiceTag = Utils.findRequiredViewAsType(source, R.id.layoutServiceTag, "field 'layoutServiceTag'", LinearLayout.class);
        target.tvWashTypePercent = Utils.findRequiredViewAsType(source, R.id.tvWashTypePercent, "field 'tvWashTypePercent'", TextView.class);
        target.tvWashTypeDesc = Utils.findRequiredViewAsType(source, R.id.tvWashTypeDesc, "field 'tvWashTypeDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_washing_all, "field 'tvWashingAll' and method 'serviceAllClick'");
        target.tvWashingAll = Utils.castView(view, R.id.tv_washing_all, "field 'tvWashingAll'", TextView.class);
        view17af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_universal_washing, "field 'tvUniversalWashing' and method 'manualNormalClick'");
        target.tvUniversalWashing = Utils.castView(view, R.id.tv_universal_washing, "field 'tvUniversalWashing'", TextView.class);
        view1777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manualNormalClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fine_washing, "field 'tvFineWashing' and method 'fineWashClick'");
        target.tvFineWashing = Utils.castView(view, R.id.tv_fine_washing, "field 'tvFineWashing'", TextView.class);
        view1729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fineWashClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_computer_washing, "field 'tvComputerWashing' and method 'computerWashClick'");
        target.tvComputerWashing = Utils.castView(view, R.id.tv_computer_washing, "field 'tvComputerWashing'", TextView.class);
        view172e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.computerWashClick();
            }
        });
        // This row has a click method but no field, so the only reference to it is view186e.
        view = Utils.findRequiredView(source, R.id.rlCarInfoMS, "method 'layoutCarTypeClick'");
        view186e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutCarTypeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WashServiceActivity.HeaderHolder target = this.target;
        // A second unbind fails fast instead of dereferencing the fields it already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field cleanup, so the guard above also catches an
        // unbind that re-enters during cleanup.
        this.target = null;

        target.imgCarLogo = null;
        target.tvCarTypeMS = null;
        target.ivServiceTag = null;
        target.layoutServiceTag = null;
        target.tvWashTypePercent = null;
        target.tvWashTypeDesc = null;
        target.tvWashingAll = null;
        target.tvUniversalWashing = null;
        target.tvFineWashing = null;
        target.tvComputerWashing = null;

        // Detaching each listener drops the anonymous class's reference to the holder, so the
        // released views no longer reach it.
        view950.setOnClickListener(null);
        view950 = null;
        view17af.setOnClickListener(null);
        view17af = null;
        view1777.setOnClickListener(null);
        view1777 = null;
        view1729.setOnClickListener(null);
        view1729 = null;
        view172e.setOnClickListener(null);
        view172e = null;
        view186e.setOnClickListener(null);
        view186e = null;
    }
}
