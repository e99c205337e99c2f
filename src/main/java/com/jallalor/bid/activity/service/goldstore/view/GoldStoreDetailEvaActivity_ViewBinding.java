/*
 * Connects GoldStoreDetailEvaActivity's annotated fields and click methods to the views of its
 * layout, and undoes that in unbind. Each required view is looked up by id under the source view.
 * The two tab titles and the back icon also get click listeners that call switchTabs or reback on
 * the activity. The clickable views are kept in fields so that unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class GoldStoreDetailEvaActivity_ViewBinding implements Unbinder {
  private GoldStoreDetailEvaActivity target;

  private View tvMainTainTitleDetailView;

  private View tvMainTainTitleShopsInfoView;

  private View ivMaintainBackView;

  public GoldStoreDetailEvaActivity_ViewBinding(GoldStoreDetailEvaActivity target) {
    // With only the activity given, lookups start from its window decor view, so setContentView
    // must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GoldStoreDetailEvaActivity_ViewBinding(final GoldStoreDetailEvaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
    target.mTvMainTainTitleDetail = Utils.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'", TextView.class);
    tvMainTainTitleDetailView = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click within the
    // same frame, so a quick double tap calls switchTabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    
    target.mViewOrderForm = Utils.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
    
    view = Utils.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
    target.mTvMainTainTitleShopsInfo = Utils.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'", TextView.class);
    tvMainTainTitleShopsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    
    target.mViewShopsInfoMine = Utils.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
    
    target.mLinearOrderRight = Utils.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
    
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    GoldStoreDetailEvaActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMainTainTitleDetail = null;
    target.mViewOrderForm = null;
    target.mTvMainTainTitleShopsInfo = null;
    target.mViewShopsInfoMine = null;
    target.mLinearOrderRight = null;
    target.mScrollView = null;

    tvMainTainTitleDetailView.setOnClickListener(null);
    tvMainTainTitleDetailView = null;
    tvMainTainTitleShopsInfoView.setOnClickListener(null);
    tvMainTainTitleShopsInfoView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
