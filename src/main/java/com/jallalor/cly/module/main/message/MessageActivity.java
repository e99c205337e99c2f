/*
 * Hosts the message screen. The activity inflates its main layout and sets the frame that pushed
 * fragments go into, with slide animations for entering and leaving. It installs the bound toolbar
 * as the action bar and pushes a MessageFragment as the first page. It supplies no presenter of
 * its own.
 */
package com.jallalor.cly.module.main.message;

import android.os.Bundle;

import butterknife.BindView;

import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jallalor.bid.activity.R.layout.mvpactivity_main);
        setNavigationLayout(com.jallalor.bid.activity.R.id.fl_main);
        setNavigationCustomAnimations(com.jallalor.bid.activity.R.anim.slide_in_right, com.jallalor.bid.activity.R.anim.slide_out_left,
                com.jallalor.bid.activity.R.anim.slide_in_left, com.jallalor.bid.activity.R.anim.slide_out_right);
        setSupportActionBar(toolbar);
        pushFragment(new MessageFragment(), null);
    }

    @Override
    public IBasePresenter providerPresenter() {
        // Returns null because the screen's work is done by the pushed MessageFragment, which
        // builds its own presenter.
        return null;
    }
}
