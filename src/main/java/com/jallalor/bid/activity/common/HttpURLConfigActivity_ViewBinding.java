/*
 * Connects HttpURLConfigActivity to its layout through ButterKnife. The constructor looks up eight
 * views, checks their types and stores them in the activity's fields. It then routes clicks on the
 * back arrow and the confirm button to onViewClicked. unbind undoes all of this in one call. Every
 * lookup is required, so a layout lacking any of these ids makes construction fail rather than
 * leaving a field null.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class HttpURLConfigActivity_ViewBinding implements Unbinder {
  private HttpURLConfigActivity target;

  private View ivMaintainBackView;

  private View btnConfirmView;

  public HttpURLConfigActivity_ViewBinding(HttpURLConfigActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HttpURLConfigActivity_ViewBinding(final HttpURLConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it, naming the field in any error it
    // raises.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRadioButtonNormal = Utils.findRequiredViewAsType(source, R.id.radioButtonNormal, "field 'mRadioButtonNormal'", RadioButton.class);
    target.mRadioButtonToken = Utils.findRequiredViewAsType(source, R.id.radioButtonToken, "field 'mRadioButtonToken'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mCbV40 = Utils.findRequiredViewAsType(source, R.id.cbV4_0, "field 'mCbV40'", CheckBox.class);
    target.mEdtHttpConfigURLV4_0 = Utils.findRequiredViewAsType(source, R.id.edtHttpConfigURLV4_0, "field 'mEdtHttpConfigURLV4_0'", EditText.class);
    target.mEdtHttpConfigURL = Utils.findRequiredViewAsType(source, R.id.edtHttpConfigURL, "field 'mEdtHttpConfigURL'", EditText.class);
    // The two click targets are kept in their own fields because the activity has no field for
    // them, and unbind needs them to remove the listeners.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'onViewClicked'");
    ivMaintainBackView = view;
    // Both listeners call onViewClicked, which tells them apart by view id; debouncing ignores
    // repeat taps in quick succession, so one tap on confirm schedules one shutdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HttpURLConfigActivity target = this.target;
    // A binding can be cleared only once; a second call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRadioButtonNormal = null;
    target.mRadioButtonToken = null;
    target.mRadioGroup = null;
    target.mCbV40 = null;
    target.mEdtHttpConfigURLV4_0 = null;
    target.mEdtHttpConfigURL = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
