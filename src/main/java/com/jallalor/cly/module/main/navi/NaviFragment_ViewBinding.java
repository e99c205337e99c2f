/*
 * Sets NaviFragment's eight view fields from the inflated layout. Seven of those views get
 * listeners that forward clicks to onViewClicked, which switches on the view id; the history
 * ListView only gets its field set. Each clickable view is also kept in a field of this class, so
 * that unbind can detach its listener after the fragment's own fields are cleared.
 */
package com.jallalor.cly.module.main.navi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class NaviFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private NaviFragment target;

  /**
   * These views are kept so unbind can remove their listeners even after the fragment's fields are
   * nulled.
   */
  private View linearRoadnavSearchClick;
  private View mapPointClick;
  private View textViewHomeClick;
  private View textViewCompanyClick;
  private View ivDeleteNavClick;
  private View ivHomeNextClick;
  private View ivCompanyNextClick;

  public NaviFragment_ViewBinding(final NaviFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.linear_roadnav_search, "field 'mLinearRoadnavSearch' and method 'onViewClicked'");
    // castView checks the view's type before it is stored in the fragment field.
    target.mLinearRoadnavSearch = Utils.castView(view, R.id.linear_roadnav_search, "field 'mLinearRoadnavSearch'", LinearLayout.class);
    linearRoadnavSearchClick = view;
    // The debouncing listener suppresses quick repeated clicks and then passes the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_map_point, "field 'mImageViewMapPoint' and method 'onViewClicked'");
    target.mImageViewMapPoint = Utils.castView(view, R.id.imageView_map_point, "field 'mImageViewMapPoint'", ImageView.class);
    mapPointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click binding here; item clicks on the list are set up in NaviFragment.onViewCreated.
    target.mListViewRoadnavHistory = Utils.findRequiredViewAsType(source, R.id.listView_roadnav_history, "field 'mListViewRoadnavHistory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.textView_home, "field 'mTextViewHome' and method 'onViewClicked'");
    target.mTextViewHome = Utils.castView(view, R.id.textView_home, "field 'mTextViewHome'", TextView.class);
    textViewHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_company, "field 'mTextViewCompany' and method 'onViewClicked'");
    target.mTextViewCompany = Utils.castView(view, R.id.textView_company, "field 'mTextViewCompany'", TextView.class);
    textViewCompanyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteNav, "field 'ivDeleteNav' and method 'onViewClicked'");
    target.ivDeleteNav = Utils.castView(view, R.id.ivDeleteNav, "field 'ivDeleteNav'", ImageView.class);
    ivDeleteNavClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeNext, "field 'ivHomeNext' and method 'onViewClicked'");
    target.ivHomeNext = Utils.castView(view, R.id.ivHomeNext, "field 'ivHomeNext'", ImageView.class);
    ivHomeNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCompanyNext, "field 'ivCompanyNext' and method 'onViewClicked'");
    target.ivCompanyNext = Utils.castView(view, R.id.ivCompanyNext, "field 'ivCompanyNext'", ImageView.class);
    ivCompanyNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NaviFragment target = this.target;
    // Unbinding works once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment method that touches these fields would hit null, so the IView
    // callbacks must not run once the fragment is unbound.
    target.mLinearRoadnavSearch = null;
    target.mImageViewMapPoint = null;
    target.mListViewRoadnavHistory = null;
    target.mTextViewHome = null;
    target.mTextViewCompany = null;
    target.ivDeleteNav = null;
    target.ivHomeNext = null;
    target.ivCompanyNext = null;

    // The saved view references let each listener be detached, so the views no longer hold the
    // target fragment.
    linearRoadnavSearchClick.setOnClickListener(null);
    linearRoadnavSearchClick = null;
    mapPointClick.setOnClickListener(null);
    mapPointClick = null;
    textViewHomeClick.setOnClickListener(null);
    textViewHomeClick = null;
    textViewCompanyClick.setOnClickListener(null);
    textViewCompanyClick = null;
    ivDeleteNavClick.setOnClickListener(null);
    ivDeleteNavClick = null;
    ivHomeNextClick.setOnClickListener(null);
    ivHomeNextClick = null;
    ivCompanyNextClick.setOnClickListener(null);
    ivCompanyNextClick = null;
  }
}
