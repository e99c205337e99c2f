/*
 * Connects FragmentCommonNewActivity to its layout through ButterKnife. The constructor looks up
 * tvTitleNew, stores it in the activity and forwards its clicks to itemClick. unbind releases the
 * field and the listener, and it can run only once: a second call throws IllegalStateException.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class FragmentCommonNewActivity_ViewBinding implements Unbinder {
  private FragmentCommonNewActivity target;

  private View tvTitleNewView;

  public FragmentCommonNewActivity_ViewBinding(FragmentCommonNewActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FragmentCommonNewActivity_ViewBinding(FragmentCommonNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'itemClick'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCommonNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNew = null;

    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
  }
}
