/*
 * Connects InsuranceInfoPersonalFragment to its layout. It looks up each required view and assigns
 * it to the matching fragment field. The front image and label both call tvCardOneClick, and the
 * back image and label both call tvCardTwoClick. The constructor keeps those four clickable views
 * so that unbind can detach their listeners and clear every field it set.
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

public class InsuranceInfoPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the bindings as already released.
   */
  private InsuranceInfoPersonalFragment target;

  /**
   * Front image view, kept only so unbind can remove its click listener.
   */
  private View view7f090b32;

  private View view7f091902;

  private View view7f090b33;

  private View view7f091903;

  public InsuranceInfoPersonalFragment_ViewBinding(final InsuranceInfoPersonalFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.tvUpLoadPicture = Utils.findRequiredViewAsType(source, R.id.tvUpLoadPicture, "field 'tvUpLoadPicture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCardOne, "field 'mImgCardFront' and method 'tvCardOneClick'");
    target.mImgCardFront = Utils.castView(view, R.id.imgCardOne, "field 'mImgCardFront'", ImageView.class);
    view7f090b32 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts only one capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardOne, "field 'mTvCardOne' and method 'tvCardOneClick'");
    target.mTvCardOne = Utils.castView(view, R.id.tvCardOne, "field 'mTvCardOne'", TextView.class);
    view7f091902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardOneClick();
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edtNum, "field 'edtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgCardTwo, "field 'mImgCardBack' and method 'tvCardTwoClick'");
    target.mImgCardBack = Utils.castView(view, R.id.imgCardTwo, "field 'mImgCardBack'", ImageView.class);
    view7f090b33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCardTwo, "field 'mTvCardTwo' and method 'tvCardTwoClick'");
    target.mTvCardTwo = Utils.castView(view, R.id.tvCardTwo, "field 'mTvCardTwo'", TextView.class);
    view7f091903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCardTwoClick();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    // The divider is bound as a plain View, with no type cast.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceInfoPersonalFragment target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpLoadPicture = null;
    target.mImgCardFront = null;
    target.mTvCardOne = null;
    target.edtName = null;
    target.edtNum = null;
    target.mImgCardBack = null;
    target.mTvCardTwo = null;
    target.mTvName = null;
    target.mDivider = null;
    target.mTvNum = null;

    // Listeners are removed, and the references dropped, only after the fragment fields are
    // cleared.
    view7f090b32.setOnClickListener(null);
    view7f090b32 = null;
    view7f091902.setOnClickListener(null);
    view7f091902 = null;
    view7f090b33.setOnClickListener(null);
    view7f090b33 = null;
    view7f091903.setOnClickListener(null);
    view7f091903 = null;
  }
}
