/*
 * Connects MessageSettingActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id, checks and casts it to the field's type and assigns it. It
 * then attaches debounced click listeners that call setNotDisturb, setClearMessage, setShakeNotify
 * and reBack. unbind reverses this by nulling those fields and detaching the four listeners, and a
 * second call throws.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the bindings as already released.
   */
  private MessageSettingActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View rlNotDisturbView;
  private View rlClearMessageView;
  private View rlShakeNotifyView;
  private View ivMaintainBackView;

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at once, and the quoted description names the field in
    // the error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    target.mCbFont = Utils.findRequiredViewAsType(source, R.id.cbFont, "field 'mCbFont'", ToggleButton.class);
    // This view has both a field and a click handler, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rlNotDisturb, "field 'rlNotDisturb' and method 'setNotDisturb'");
    target.rlNotDisturb = Utils.castView(view, R.id.rlNotDisturb, "field 'rlNotDisturb'", RelativeLayout.class);
    rlNotDisturbView = view;
    // The debouncing listener ignores a repeat tap that arrives in quick succession, so a fast
    // double tap calls setNotDisturb once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNotDisturb();
      }
    });
    target.mCbVoice = Utils.findRequiredViewAsType(source, R.id.cbVoice, "field 'mCbVoice'", ToggleButton.class);
    target.tbIgnite = Utils.findRequiredViewAsType(source, R.id.tbIgnite, "field 'tbIgnite'", ToggleButton.class);
    target.tbFlameOut = Utils.findRequiredViewAsType(source, R.id.tbFlameOut, "field 'tbFlameOut'", ToggleButton.class);
    target.tbAccidentAlarm = Utils.findRequiredViewAsType(source, R.id.tbAccidentAlarm, "field 'tbAccidentAlarm'", ToggleButton.class);
    target.tbUrgentSpeedAlarm = Utils.findRequiredViewAsType(source, R.id.tbUrgentSpeedAlarm, "field 'tbUrgentSpeedAlarm'", ToggleButton.class);
    target.tbSystemNotify = Utils.findRequiredViewAsType(source, R.id.tbSystemNotify, "field 'tbSystemNotify'", ToggleButton.class);
    target.tbFestivity = Utils.findRequiredViewAsType(source, R.id.tbFestivity, "field 'tbFestivity'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rlClearMessage, "field 'rlClearMessage' and method 'setClearMessage'");
    target.rlClearMessage = Utils.castView(view, R.id.rlClearMessage, "field 'rlClearMessage'", RelativeLayout.class);
    rlClearMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClearMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShakeNotify, "field 'rlShakeNotify' and method 'setShakeNotify'");
    target.rlShakeNotify = Utils.castView(view, R.id.rlShakeNotify, "field 'rlShakeNotify'", RelativeLayout.class);
    rlShakeNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShakeNotify();
      }
    });
    target.linearTotalMess = Utils.findRequiredViewAsType(source, R.id.linearTotalMess, "field 'linearTotalMess'", LinearLayout.class);
    target.linearSetClyNotify = Utils.findRequiredViewAsType(source, R.id.linearSetClyNotify, "field 'linearSetClyNotify'", LinearLayout.class);
    // The back icon has a handler but no field, so it is looked up without a cast.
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
    MessageSettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImgRight = null;
    target.mCbFont = null;
    target.rlNotDisturb = null;
    target.mCbVoice = null;
    target.tbIgnite = null;
    target.tbFlameOut = null;
    target.tbAccidentAlarm = null;
    target.tbUrgentSpeedAlarm = null;
    target.tbSystemNotify = null;
    target.tbFestivity = null;
    target.rlClearMessage = null;
    target.rlShakeNotify = null;
    target.linearTotalMess = null;
    target.linearSetClyNotify = null;

    // Detaching the listeners drops their references to the activity.
    rlNotDisturbView.setOnClickListener(null);
    rlNotDisturbView = null;
    rlClearMessageView.setOnClickListener(null);
    rlClearMessageView = null;
    rlShakeNotifyView.setOnClickListener(null);
    rlShakeNotifyView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
