/*
 * Fills the activity's view fields from a view tree and attaches click handlers that call back
 * into the activity's setMessage, clearUnRead and reBack methods. The constructor does all lookups
 * at once, and Butter Knife's required-view helpers throw if an id is missing or has the wrong
 * type. unbind undoes both the field assignments and the listeners, and may run only once per
 * binding.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class MessageHomeListActivity_ViewBinding implements Unbinder {
  private MessageHomeListActivity target;

  /**
   * Views with click handlers are kept here so unbind can detach their listeners; ivMaintainBack
   * has no field on the activity, so this is its only reference.
   */
  private View imgRightView;

  private View imgClearUnreadView;

  private View ivMaintainBackView;

  public MessageHomeListActivity_ViewBinding(MessageHomeListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageHomeListActivity_ViewBinding(final MessageHomeListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'setMessage'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // A debouncing listener drops extra taps that arrive before the previous click has been
    // handled, so one tap calls setMessage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClearUnread, "field 'imgClearUnread' and method 'clearUnRead'");
    target.imgClearUnread = Utils.castView(view, R.id.imgClearUnread, "field 'imgClearUnread'", ImageView.class);
    imgClearUnreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearUnRead();
      }
    });
    target.layoutSmartC = Utils.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
    target.recyGoldShopDetailEva = Utils.findRequiredViewAsType(source, R.id.recyGoldShopDetailEva, "field 'recyGoldShopDetailEva'", RecyclerView.class);
    // Only a click handler is bound for this id; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    MessageHomeListActivity target = this.target;
    // A second call to unbind fails loudly instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that any later unbind hits the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.imgRight = null;
    target.imgClearUnread = null;
    target.layoutSmartC = null;
    target.layoutRefresh = null;
    target.recyGoldShopDetailEva = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which hold the
    // activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgClearUnreadView.setOnClickListener(null);
    imgClearUnreadView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
