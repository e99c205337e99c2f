/*
 * Hosts the password change screen as a fragment stack: it sets the container and slide
 * animations, inflates the frame, installs the toolbar as action bar and pushes a
 * SecurityCenterFragment.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.os.Bundle;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class SecurityCenterActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  CustomToolBar toolbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
    setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right,
        com.jallalor.bid.activity.R.anim.slide_out_left, com.jallalor.bid.activity.R.anim.slide_in_left,
        com.jallalor.bid.activity.R.anim.slide_out_right);
    setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
    setSupportActionBar(toolbar);
    pushFragment(new SecurityCenterFragment(), null);
  }


  @Override
  public void finishView(IBaseView iBaseView) {
    super.finishView(iBaseView);
    // Once the stack has no fragment left, the activity itself closes, so leaving the only page
    // ends the whole screen.
    if (getStack().size() == 0) {
      finish();
    }
  }

  @Override
  public IBasePresenter providerPresenter() {
    // The activity has no presenter of its own; the pushed fragment supplies one.
    return null;
  }
}
