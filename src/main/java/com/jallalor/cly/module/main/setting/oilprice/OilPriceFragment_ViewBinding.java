/*
 * Connects an OilPriceFragment to the views of its inflated layout and later releases them. The
 * constructor looks up seven views under the given root and stores each in a field of the
 * fragment. Three of them, the date chooser row and the list and curve images, get a click
 * listener that passes the clicked view to the fragment's onViewClicked, so that method must tell
 * them apart by the view it receives. The three clickable views are also kept here so unbind can
 * detach their listeners, and unbind may run only once per instance.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.OilPriceView;

public class OilPriceFragment_ViewBinding implements Unbinder {
  private OilPriceFragment target;

  private View view7f090ee2;

  private View view7f090ae5;

  private View view7f090ae4;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws at once, naming the
   * field in the message, so the layout and the fragment's fields must change together.
   */
  public OilPriceFragment_ViewBinding(final OilPriceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_set_oilprice_datechoose, "field 'mLayoutDatechoose' and method 'onViewClicked'");
    target.mLayoutDatechoose = Utils.castView(view, R.id.linear_set_oilprice_datechoose, "field 'mLayoutDatechoose'", RelativeLayout.class);
    view7f090ee2 = view;
    // ButterKnife's debouncing listener ignores a repeat click delivered before the previous one
    // has finished on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextOilPrice = Utils.findRequiredViewAsType(source, R.id.editText_set_oilprice_price, "field 'mEditTextOilPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageView_set_oilprice_list, "field 'mImageViewList' and method 'onViewClicked'");
    target.mImageViewList = Utils.castView(view, R.id.imageView_set_oilprice_list, "field 'mImageViewList'", ImageView.class);
    view7f090ae5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_set_oilprice_curve, "field 'mImageViewChart' and method 'onViewClicked'");
    target.mImageViewChart = Utils.castView(view, R.id.imageView_set_oilprice_curve, "field 'mImageViewChart'", ImageView.class);
    view7f090ae4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListViewHistroy = Utils.findRequiredViewAsType(source, R.id.listView_set_oilprice_histroy, "field 'mListViewHistroy'", ListView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_set_oilprice_date, "field 'mTextViewDate'", TextView.class);
    target.mOilPriceView = Utils.findRequiredViewAsType(source, R.id.oilPriceView, "field 'mOilPriceView'", OilPriceView.class);
  }

  @Override
  public void unbind() {
    OilPriceFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDatechoose = null;
    target.mEditTextOilPrice = null;
    target.mImageViewList = null;
    target.mImageViewChart = null;
    target.mListViewHistroy = null;
    target.mTextViewDate = null;
    target.mOilPriceView = null;

    // Listeners are removed through the views kept here, because the fragment's own fields were
    // nulled just above.
    view7f090ee2.setOnClickListener(null);
    view7f090ee2 = null;
    view7f090ae5.setOnClickListener(null);
    view7f090ae5 = null;
    view7f090ae4.setOnClickListener(null);
    view7f090ae4 = null;
  }
}
