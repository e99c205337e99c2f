/*
 * Connects DeleteAccountRemindActivity's title view to its field and sends its debounced clicks to
 * reBack. unbind clears the field and the listener, and throws if it is called a second time.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class DeleteAccountRemindActivity_ViewBinding implements Unbinder {
  private DeleteAccountRemindActivity target;

  private View tvTitleNewView;

  public DeleteAccountRemindActivity_ViewBinding(DeleteAccountRemindActivity target) {
    // Searches from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountRemindActivity_ViewBinding(final DeleteAccountRemindActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'reBack'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because reBack takes no argument.
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNew = null;

    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
  }
}
