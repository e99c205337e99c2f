/*
 * Hosts track replay. On creation it sets up a fragment container and transition animations, sets
 * the layout and toolbar, then checks the launching intent and pushes a replay fragment when the
 * action matches. Back presses pop fragments before the activity closes.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.ui.widget.CustomToolBar;

import java.util.HashMap;

public class Cly4gTrackActivity extends BaseActivity<ICly4gTrackActivityContract.IPresenter> implements ICly4gTrackActivityContract.IView{

    /**
     * The launching intent must carry this action for parseIntent to open a replay; its value is
     * this class's fully qualified name.
     */
    public static final String ACTION_TRACKREPLAY = "com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackActivity";

    @BindView(com.jallalor.ui.R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.fl_main)
    FrameLayout flMain;


    @Override
    public ICly4gTrackActivityContract.IPresenter providerPresenter() {
        return new Cly4gTrackAcitivtyPresenter(OkttpModel.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_track);
        setSupportActionBar(toolbar);
        // Runs after setContentView, so the fl_main container exists before showTrackReplay pushes
        // a fragment into it.
        parseIntent(getIntent());
    }


    private void parseIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_TRACKREPLAY.equals(action)) {
                // Read under the extra key "tracks"; a missing extra gives null, which is passed
                // on unchanged.
                Cly4gJBTTrack track = intent.getParcelableExtra("tracks");
                showTrackReplay(track);
            }
        }
    }


    @Override
    protected boolean onBack() {
        // When popFragment returns false, no fragment was popped and the activity finishes; either
        // way true is returned, so the back press counts as handled.
        if (!popFragment()) {
            finish();
        }
        return true;
    }

    @Override
    public void showTrackReplay(Cly4gJBTTrack track) {
        HashMap<String, Object> params = new HashMap<>();
        // The fragment is pushed with an empty parameter map, and the track argument is not put
        // into it.
        pushView(new Cly4gTrackNewFragment(),params);
    }

}
