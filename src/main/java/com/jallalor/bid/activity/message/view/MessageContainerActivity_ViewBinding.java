package com.jallalor.bid.activity.message.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

/**
 * Binds each annotated field and click method of MessageContainerActivity to its view, and undoes
 * all of it in unbind.
 */
public class MessageContainerActivity_ViewBinding implements Unbinder {
  private MessageContainerActivity target;

  private View imgRightView;
  private View imgClearUnreadView;
  private View tvMessageBidView;
  private View tvMessageClyView;
  private View tvMessageMaintainView;
  private View ivMaintainBackView;

  /**
   * Without a source view, lookups run against the window's decor view, so setContentView must
   * already have run.
   */
  public MessageContainerActivity_ViewBinding(MessageContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageContainerActivity_ViewBinding(final MessageContainerActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a wrong view type throws at bind time, naming the
    // field, instead of leaving a null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'setMessage'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // Debouncing listeners drop a second tap that arrives before the first has been handled. This
    // holds across all of these views, not per view.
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
    // All three tab labels route to the same switchTabs(View), which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tvMessageBid, "field 'tvMessageBid' and method 'switchTabs'");
    target.tvMessageBid = Utils.castView(view, R.id.tvMessageBid, "field 'tvMessageBid'", TextView.class);
    tvMessageBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewOrderForm = Utils.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
    view = Utils.findRequiredView(source, R.id.tvMessageCly, "field 'tvMessageCly' and method 'switchTabs'");
    target.tvMessageCly = Utils.castView(view, R.id.tvMessageCly, "field 'tvMessageCly'", TextView.class);
    tvMessageClyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.mViewShopsInfoMine = Utils.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
    target.mLinearOrderRight = Utils.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMessageMaintain, "field 'tvMessageMaintain' and method 'switchTabs'");
    target.tvMessageMaintain = Utils.castView(view, R.id.tvMessageMaintain, "field 'tvMessageMaintain'", TextView.class);
    tvMessageMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTabs(p0);
      }
    });
    target.viewShopsInfoMaintain = Utils.findRequiredView(source, R.id.viewShopsInfoMaintain, "field 'viewShopsInfoMaintain'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    // The back icon gets a click handler but no field.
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
    MessageContainerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so the views no longer hold the activity, and the activity
    // no longer holds the views.
    target.tv_title = null;
    target.tv_right = null;
    target.imgRight = null;
    target.imgClearUnread = null;
    target.tvMessageBid = null;
    target.mViewOrderForm = null;
    target.tvMessageCly = null;
    target.mViewShopsInfoMine = null;
    target.mLinearOrderRight = null;
    target.tvMessageMaintain = null;
    target.viewShopsInfoMaintain = null;
    target.mScrollView = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgClearUnreadView.setOnClickListener(null);
    imgClearUnreadView = null;
    tvMessageBidView.setOnClickListener(null);
    tvMessageBidView = null;
    tvMessageClyView.setOnClickListener(null);
    tvMessageClyView = null;
    tvMessageMaintainView.setOnClickListener(null);
    tvMessageMaintainView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
