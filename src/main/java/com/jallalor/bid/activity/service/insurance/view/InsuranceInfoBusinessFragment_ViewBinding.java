/*
 * Connects the fragment's annotated fields to views found by id in the given root, failing at once
 * if a required view is missing or has the wrong type. The image and hint views also get debounced
 * click listeners that call tvCardOneClick. The binding keeps those two views so unbind can detach
 * their listeners, and unbind can run only once.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class InsuranceInfoBusinessFragment_ViewBinding implements Unbinder {
    private InsuranceInfoBusinessFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View view7f090b32;
    private View view7f091902;

    public InsuranceInfoBusinessFragment_ViewBinding(final InsuranceInfoBusinessFragment target, View source) {
        this.target = target;

        target.tvUpLoadPicture = Utils.findRequiredViewAsType(source, R.id.tvUpLoadPicture, "field 'tvUpLoadPicture'", TextView.class);
        View view;
        // A single lookup serves both the field cast and the click listener, so one missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.imgCardOne, "field 'mImgCardOne' and method 'tvCardOneClick'");
        target.mImgCardOne = Utils.castView(view, R.id.imgCardOne, "field 'mImgCardOne'", ImageView.class);
        view7f090b32 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tvCardOneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCardOne, "field 'mTvCardOne' and method 'tvCardOneClick'");
        target.mTvCardOne = Utils.castView(view, R.id.tvCardOne, "field 'mTvCardOne'", TextView.class);
        view7f091902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tvCardOneClick();
            }
        });
        target.mImgCardTwo = Utils.findRequiredViewAsType(source, R.id.imgCardTwo, "field 'mImgCardTwo'", ImageView.class);
        target.mTvCardTwo = Utils.findRequiredViewAsType(source, R.id.tvCardTwo, "field 'mTvCardTwo'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
        target.edtNum = Utils.findRequiredViewAsType(source, R.id.edtNum, "field 'edtNum'", EditText.class);
        // Bound as a plain View, so no type cast is needed.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        InsuranceInfoBusinessFragment target = this.target;
        // A null target marks the binding as already released; a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvUpLoadPicture = null;
        target.mImgCardOne = null;
        target.mTvCardOne = null;
        target.mImgCardTwo = null;
        target.mTvCardTwo = null;
        target.mTvNotice = null;
        target.mTvName = null;
        target.edtName = null;
        target.edtNum = null;
        target.mDivider = null;
        target.mTvNum = null;

        // Detaching the listeners stops any later click from reaching the released fragment.
        view7f090b32.setOnClickListener(null);
        view7f090b32 = null;
        view7f091902.setOnClickListener(null);
        view7f091902 = null;
    }
}
