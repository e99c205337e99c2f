/*
 * Looks up the views that OfferMessageActivity needs under a root view, stores them in the
 * activity's fields and attaches click handlers to the notice layout and the back icon. The
 * activity can be passed alone, which searches its window, or with an explicit root. unbind
 * reverses all of this exactly once: it clears the activity's fields, detaches both listeners and
 * refuses a second call.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class OfferMessageActivity_ViewBinding implements Unbinder {
  private OfferMessageActivity target;

  private View view7f090d07;

  private View view7f090c1f;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public OfferMessageActivity_ViewBinding(OfferMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception whose message carries the quoted field or method
   * description if the id is absent or the view has the wrong type.
   */
  public OfferMessageActivity_ViewBinding(final OfferMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutNotice, "field 'layoutNotice' and method 'layoutNoticeClick'");
    target.layoutNotice = Utils.castView(view, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
    // Kept only so unbind can remove the listener later.
    view7f090d07 = view;
    // The debouncing listener drops rapid repeat taps, so layoutNoticeClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutNoticeClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutSmart = Utils.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mLayoutSmart'", JbtRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
  }

  @Override
  public void unbind() {
    OfferMessageActivity target = this.target;
    // The target is cleared first, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.layoutNotice = null;
    target.mRecyclerView = null;
    target.mLayoutSmart = null;

    // Removing the listeners matters because each anonymous listener captures the activity and
    // would keep it reachable through the view.
    view7f090d07.setOnClickListener(null);
    view7f090d07 = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
