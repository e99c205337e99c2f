/*
 * Binds the gold-store wash search screen's views to fields of the activity, wires three click
 * handlers, and clears everything again on unbind. The constructor looks up each required view
 * under the source view. When only the activity is given, the source is the window's decor view.
 * Each view is assigned to the matching activity field, and each clickable view gets a debouncing
 * listener that calls the activity's handler. The three clickable views are also kept in fields
 * here so unbind can detach their listeners. A second unbind throws because target is already
 * null.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class GoldStoreWashSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GoldStoreWashSearchActivity target;

  /**
   * Holds the clickable views only so unbind can remove their listeners; the activity keeps no
   * field for two of them.
   */
  private View view7f090b4f;

  private View view7f091dde;

  private View view7f090b39;

  /**
   * Convenience form that searches the whole window. It needs the content view to be set already,
   * or the required lookups fail.
   */
  public GoldStoreWashSearchActivity_ViewBinding(GoldStoreWashSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldStoreWashSearchActivity_ViewBinding(final GoldStoreWashSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
    // One lookup serves both the imgWordsDelete field and its click handler, so the view is cast
    // to ImageView and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.imgWordsDelete, "field 'imgWordsDelete' and method 'imgWordsDeleteClick'");
    target.imgWordsDelete = Utils.castView(view, R.id.imgWordsDelete, "field 'imgWordsDelete'", ImageView.class);
    view7f090b4f = view;
    // The debouncing listener drops rapid repeat taps, so the handler runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgWordsDeleteClick();
      }
    });
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", RelativeLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
    target.mRecyclerViewNewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewNewList, "field 'mRecyclerViewNewList'", RecyclerView.class);
    // tv_right and imgHistoryClear only get click handlers; they are not assigned to activity
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'tvRightClick'");
    view7f091dde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHistoryClear, "method 'imgHistoryClearClick'");
    view7f090b39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgHistoryClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so any later unbind reaches the
    // IllegalStateException.
    GoldStoreWashSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.imgWordsDelete = null;
    target.layoutHistory = null;
    target.mFlowLayout = null;
    target.layoutRefresh = null;
    target.mRecyclerViewNewList = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view7f090b4f.setOnClickListener(null);
    view7f090b4f = null;
    view7f091dde.setOnClickListener(null);
    view7f091dde = null;
    view7f090b39.setOnClickListener(null);
    view7f090b39 = null;
  }
}
