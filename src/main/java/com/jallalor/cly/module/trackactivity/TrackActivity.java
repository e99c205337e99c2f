/*
 * Hosts the track replay in the fl_main container. onCreate registers that container and the slide
 * animations, sets the layout and toolbar, and pushes TrackFragment only when the intent carries
 * the replay action; any other intent leaves the container empty. Back pops fragments before the
 * activity finishes.
 */
package com.jallalor.cly.module.trackactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.module.trackactivity.trackreplay.ITrackContract;
import com.jallalor.cly.module.trackactivity.trackreplay.TrackFragment;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.widget.CustomToolBar;

import java.util.HashMap;

/**
 * Hosts the track replay: an intent with action ACTION_TRACKREPLAY and the JBTTrack under "tracks"
 * opens TrackFragment with that track.
 */
public class TrackActivity extends BaseActivity<IBasePresenter> {
    /**
     * Intent action that makes onCreate push the replay; an intent without it opens nothing.
     */
    public static final String ACTION_TRACKREPLAY = "com.jallalor.action.trackreplay";

    @BindView(com.jallalor.ui.R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    @Override
    public IBasePresenter providerPresenter() {
        // The activity itself uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.mvpactivity_track);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        if (intent != null && ACTION_TRACKREPLAY.equals(intent.getAction())) {
            HashMap<String, Object> params = new HashMap<>();
            // The track goes into the fragment's parameters under EXT_TRACK; a missing "tracks"
            // extra puts null into the map.
            params.put(ITrackContract.IView.EXT_TRACK, (JBTTrack) intent.getSerializableExtra("tracks"));
            pushView(new TrackFragment(), params);
        }
    }

    /**
     * Back pops the replay first; the activity finishes when nothing is left to pop.
     */
    @Override
    protected boolean onBack() {
        if (!popFragment()) {
            finish();
        }
        // True is returned in both branches, so the back press counts as handled either way.
        return true;
    }
}
