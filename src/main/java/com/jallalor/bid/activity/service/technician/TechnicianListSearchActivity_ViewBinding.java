/*
 * Binds nine of the search activity's view fields from a root view and sends taps on the delete,
 * cancel and history-clear views to the activity's handlers; unbind() clears all of it.
 * ButterKnife.bind(this) in the activity's onCreate reaches the one-argument constructor once
 * setContentView has run. unbind may be called only once: the second call finds target null and
 * throws. The three clickable views are held in their own fields so their listeners can be removed
 * after the activity's fields are nulled.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class TechnicianListSearchActivity_ViewBinding implements Unbinder {
  private TechnicianListSearchActivity target;

  private View view2131231039;

  private View view2131231536;

  private View view2131231046;

  public TechnicianListSearchActivity_ViewBinding(TechnicianListSearchActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TechnicianListSearchActivity_ViewBinding(final TechnicianListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view found is not an EditText.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgWordsDelete, "field 'mImgWordsDelete' and method 'imgWordsDeleteClick'");
    target.mImgWordsDelete = Utils.castView(view, R.id.imgWordsDelete, "field 'mImgWordsDelete'", ImageView.class);
    view2131231039 = view;
    // The debouncing listener collapses rapid repeated taps, so imgWordsDeleteClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgWordsDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'canclClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canclClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHistoryClear, "field 'mImgHistoryClear' and method 'imgHistoryClearClick'");
    target.mImgHistoryClear = Utils.castView(view, R.id.imgHistoryClear, "field 'mImgHistoryClear'", ImageView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgHistoryClearClick();
      }
    });
    // These views take no clicks, so only typed lookups are done and no view field is kept for
    // them.
    target.mLayoutClear = Utils.findRequiredViewAsType(source, R.id.layoutClear, "field 'mLayoutClear'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", RelativeLayout.class);
    target.mRecyclerViewNewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewNewList, "field 'mRecyclerViewNewList'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TechnicianListSearchActivity target = this.target;
    // A local copy lets target be cleared first and makes a repeated unbind fail with this
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mImgWordsDelete = null;
    target.mTvRight = null;
    target.mImgHistoryClear = null;
    target.mLayoutClear = null;
    target.mFlowLayout = null;
    target.layoutHistory = null;
    target.mRecyclerViewNewList = null;
    target.layoutRefresh = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
  }
}
