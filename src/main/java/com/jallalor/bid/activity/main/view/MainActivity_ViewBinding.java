/*
 * Binds MainActivity's shops radio button: the constructor looks it up in the given view,
 * defaulting to the window's decor view, and stores it on the activity, and unbind clears it.
 */
package com.jallalor.bid.activity.main.view;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bnMainShops = Utils.findRequiredViewAsType(source, R.id.bnMainShops, "field 'bnMainShops'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnMainShops = null;
  }
}
