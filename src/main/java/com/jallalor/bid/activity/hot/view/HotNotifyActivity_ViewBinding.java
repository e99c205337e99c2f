/*
 * Connects HotNotifyActivity to its layout. It looks up four views by id and stores them in the
 * activity's fields. It hooks the close and phone views to the activity's click methods. unbind
 * later undoes all of this, once.
 */
package com.jallalor.bid.activity.hot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class HotNotifyActivity_ViewBinding implements Unbinder {
  private HotNotifyActivity target;

  private View closeView;
  private View phoneView;

  public HotNotifyActivity_ViewBinding(HotNotifyActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HotNotifyActivity_ViewBinding(final HotNotifyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a missing view fails here, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.imgHotNotifyClose, "field 'imgHotNotifyClose' and method 'closeHotNotify'");
    target.imgHotNotifyClose = Utils.castView(view, R.id.imgHotNotifyClose, "field 'imgHotNotifyClose'", ImageView.class);
    // Kept so unbind can detach the listener after the target fields are cleared.
    closeView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to closeHotNotify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeHotNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearPhoneHotNotify, "field 'linearPhoneHotNotify' and method 'phoneHotNotify'");
    target.linearPhoneHotNotify = Utils.castView(view, R.id.linearPhoneHotNotify, "field 'linearPhoneHotNotify'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneHotNotify();
      }
    });
    // These two views get no listener and are only assigned to fields.
    target.imgHotIcon = Utils.findRequiredViewAsType(source, R.id.imgHotIcon, "field 'imgHotIcon'", ImageView.class);
    target.tvPhoneHotNotify = Utils.findRequiredViewAsType(source, R.id.tvPhoneHotNotify, "field 'tvPhoneHotNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    HotNotifyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHotNotifyClose = null;
    target.linearPhoneHotNotify = null;
    target.imgHotIcon = null;
    target.tvPhoneHotNotify = null;

    // Removing listeners stops the views from keeping the anonymous listeners, and through them
    // the activity, reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
