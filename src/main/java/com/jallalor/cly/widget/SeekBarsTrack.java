/*
 * Draws a horizontal track of one to six SeekBar segments, one per TravelDataTotalBean, each as
 * wide as its share of all the beans' point counts. initDataView must run first, once the view is
 * measured: it shows the needed bars and the dividers between them, sets each bar's max to its
 * bean's getCountPoint() and splits the measured width by those counts. seekBarCurrentState then
 * enables one segment or all of them, and updateSeekBar moves one segment or maps a position over
 * the joined segments. Each progress change on any bar reaches the registered
 * ProgressChangeListener as a segment index plus that segment's own progress.
 */
package com.jallalor.cly.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.cly.TravelDataTotalBean;

import java.util.List;

public class SeekBarsTrack extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    /**
     * Receives progress and touch events from all six bars; while it is null, onProgressChanged
     * does nothing and currentPosition is not updated either.
     */
    private ProgressChangeListener progressChangeListener;
    /**
     * Segment count last passed to initDataView; only the values 1 to 6 change any view.
     */
    private int count;
    /**
     * Segments in left-to-right order; in every method that takes an index, 0 means seekBar1 and 5
     * means seekBar6.
     */
    private SeekBar seekBar1;
    private SeekBar seekBar2;
    private SeekBar seekBar3;
    private SeekBar seekBar4;
    private SeekBar seekBar5;
    private SeekBar seekBar6;
    /**
     * Divider views: viewSeekN is shown and hidden together with seekBar N+1, so n visible bars
     * have n-1 visible dividers.
     */
    private View viewSeek1;
    private View viewSeek2;
    private View viewSeek3;
    private View viewSeek4;
    private View viewSeek5;
    /**
     * Used only by the CommonUtils.dip2px calls in showBar2 to showBar6, which run after
     * initDataView has set it.
     */
    private Activity activity;
    //当前位置
    private int currentPosition;

    public SeekBarsTrack(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor inflates view_track_seekbars and fills the bar and divider fields that
     * every other method uses.
     */
    public SeekBarsTrack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SeekBarsTrack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument LinearLayout constructor this calls exists only from API level 21 on.
     */
    public SeekBarsTrack(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The list must hold at least count beans, or the get calls in showBarN throw
     * IndexOutOfBoundsException. Because the widths come from getMeasuredWidth, which is 0 until
     * the view has been measured, call this after layout, for example from a posted Runnable.
     * Visibility is set before the widths, so later calls to initState see which bars are in use.
     */
    public void initDataView(Activity activity, List<TravelDataTotalBean> travelDataTotalBeans, int count) {
        this.count = count;
        this.activity = activity;

        getMeasuredWidth();
        // A count below 1 or above 6 matches no branch, so bars, maxes and widths stay as they
        // were.
        if (this.count == 1) {
            showSeekBar(true, false, false, false, false, false);
            showBar1(travelDataTotalBeans);
        } else if (this.count == 2) {
            showSeekBar(true, true, false, false, false, false);
            showBar2(travelDataTotalBeans);
        } else if (this.count == 3) {
            showSeekBar(true, true, true, false, false, false);
            showBar3(travelDataTotalBeans);
        } else if (this.count == 4) {
            showSeekBar(true, true, true, true, false, false);
            showBar4(travelDataTotalBeans);
        } else if (this.count == 5) {
            showSeekBar(true, true, true, true, true, false);
            showBar5(travelDataTotalBeans);
        } else if (this.count == 6) {
            showSeekBar(true, true, true, true, true, true);
            showBar6(travelDataTotalBeans);
        }
    }

    /**
     * 上一首
     */
    public void lastReplay() {

        if (currentPosition == -1) {

        }
    }

    /**
     * 下一首
     */
    public void nextReplay() {

    }

    /**
     * Index -1 enables every visible segment and 0 to 5 enables only that one; any other index
     * changes nothing. Every touched bar is also reset to progress 0.
     */
    public void seekBarCurrentState(int index) {
        if (index == -1) {
            initState(true, true, true, true, true, true);
        } else if (index == 0) {
            initState(true, false, false, false, false, false);
        } else if (index == 1) {
            initState(false, true, false, false, false, false);
        } else if (index == 2) {
            initState(false, false, true, false, false, false);
        } else if (index == 3) {
            initState(false, false, false, true, false, false);
        } else if (index == 4) {
            initState(false, false, false, false, true, false);
        } else if (index == 5) {
            initState(false, false, false, false, false, true);
        }
    }

    /**
     * seekBar1 is always updated, while bars 2 to 6 change only when visible, so hidden segments
     * keep their old state. An enabled bar gets the track_seek thumb and a disabled one gets
     * ic_track_point_auto. Each setProgress(0) that changes a value also reaches onProgressChanged
     * with fromUser false, so the listener hears about these resets.
     */
    private void initState(boolean child1, boolean child2, boolean child3, boolean child4, boolean child5, boolean child6) {
        seekBar1.setEnabled(child1);
        seekBar1.setProgress(0);
        if (child1) {
            seekBar1.setThumb(getResources().getDrawable(R.drawable.track_seek));
        } else {
            seekBar1.setThumb(getResources().getDrawable(R.drawable.ic_track_point_auto));
        }
        if (seekBar2.getVisibility() == View.VISIBLE) {
            seekBar2.setEnabled(child2);
            seekBar2.setProgress(0);
            if (child2) {
                seekBar2.setThumb(getResources().getDrawable(R.drawable.track_seek));
            } else {
                seekBar2.setThumb(getResources().getDrawable(R.drawable.ic_track_point_auto));
            }
        }
        if (seekBar3.getVisibility() == View.VISIBLE) {
            seekBar3.setEnabled(child3);
            seekBar3.setProgress(0);
            if (child3) {
                seekBar3.setThumb(getResources().getDrawable(R.drawable.track_seek));
            } else {
                seekBar3.setThumb(getResources().getDrawable(R.drawable.ic_track_point_auto));
            }
        }
        if (seekBar4.getVisibility() == View.VISIBLE) {
            seekBar4.setEnabled(child4);
            seekBar4.setProgress(0);
            if (child4) {
                seekBar4.setThumb(getResources().getDrawable(R.drawable.track_seek));
            } else {
                seekBar4.setThumb(getResources().getDrawable(R.drawable.ic_track_point_auto));
            }
        }
        if (seekBar5.getVisibility() == View.VISIBLE) {
            seekBar5.setEnabled(child5);
            seekBar5.setProgress(0);
            if (child5) {
                seekBar5.setThumb(getResources().getDrawable(R.drawable.track_seek));
            } else {
                seekBar5.setThumb(getResources().getDrawable(R.drawable.ic_track_point_auto));
            }
        }
        if (seekBar6.getVisibility() == View.VISIBLE) {
            seekBar6.setEnabled(child6);
            seekBar6.setProgress(0);
            if (child6) {
                seekBar6.setThumb(getResources().getDrawable(R.drawable.track_seek));
            } else {
                seekBar6.setThumb(getResources().getDrawable(R.drawable.ic_track_point_auto));
            }
        }
    }

    //index是当前item的tab，-1说明是当前为全部里面的
    public void updateSeekBar(int index, int progress) {
        Log.i("====", "==index==" + index + "==progress=" + progress);
        // Indices 0 to 5 set that bar's own progress, which SeekBar clamps to 0..max. Only the
        // chosen bar changes; the others keep their current progress.
        if (index == 0) {
            seekBar1.setProgress(progress);
        } else if (index == 1) {
            seekBar2.setProgress(progress);
        } else if (index == 2) {
            seekBar3.setProgress(progress);
        } else if (index == 3) {
            seekBar4.setProgress(progress);
        } else if (index == 4) {
            seekBar5.setProgress(progress);
        } else if (index == 5) {
            seekBar6.setProgress(progress);
        } else if (index == -1) {
            // For -1, progress counts across all segments joined end to end. The first bar whose
            // running sum of maxes is still above progress gets the remainder. With maxes 10, 20
            // and 5, progress 25 fails 25 < 10, passes 25 < 30, and sets seekBar2 to 25 - 10 = 15.
            // A progress at or past the sum of all six maxes sets nothing, and the maxes of hidden
            // bars still count toward the sums.
            if (progress < seekBar1.getMax()) {
                seekBar1.setProgress(progress);
            } else if (progress < seekBar1.getMax() + seekBar2.getMax()) {
                seekBar2.setProgress(progress - seekBar1.getMax());
            } else if (progress < seekBar1.getMax() + seekBar2.getMax() + seekBar3.getMax()) {
                seekBar3.setProgress(progress - seekBar1.getMax() - seekBar2.getMax());
            } else if (progress < seekBar1.getMax() + seekBar2.getMax() + seekBar3.getMax() + seekBar4.getMax()) {
                seekBar4.setProgress(progress - seekBar1.getMax() - seekBar2.getMax() - seekBar3.getMax());
            } else if (progress < seekBar1.getMax() + seekBar2.getMax() + seekBar3.getMax() + seekBar4.getMax() + seekBar5.getMax()) {
                seekBar5.setProgress(progress - seekBar1.getMax() - seekBar2.getMax() - seekBar3.getMax() - seekBar4.getMax());
            } else if (progress < seekBar1.getMax() + seekBar2.getMax() + seekBar3.getMax() + seekBar4.getMax() + seekBar5.getMax() + seekBar6.getMax()) {
                seekBar6.setProgress(progress - seekBar1.getMax() - seekBar2.getMax() - seekBar3.getMax() - seekBar4.getMax() - seekBar5.getMax());
            }
        }
    }

    private void showTotalSeekBarState() {

    }

    /**
     * A single segment gets MATCH_PARENT height and the full measured width, with no divider space
     * held back.
     */
    private void showBar1(List<TravelDataTotalBean> travelDataTotalBeans) {
        int p1 = travelDataTotalBeans.get(0).getCountPoint();
        seekBar1.setMax(p1);
        seekBar1.setProgress(0);
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params1.width = getMeasuredWidth();
        seekBar1.setLayoutParams(params1);
    }

    /**
     * The available width is the measured width minus CommonUtils.dip2px(activity, 10), one 10 per
     * visible divider, shared in proportion to the counts.
     */
    private void showBar2(List<TravelDataTotalBean> travelDataTotalBeans) {
        int p1 = travelDataTotalBeans.get(0).getCountPoint();
        seekBar1.setMax(p1);
        seekBar1.setProgress(0);
        int p2 = travelDataTotalBeans.get(1).getCountPoint();
        seekBar2.setMax(p2);
        seekBar2.setProgress(0);

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Integer division is avoided by casting to float first. If both counts are 0, every is
        // infinite or NaN, 0 times that is NaN, and the (int) cast makes each width 0.
        float every = ((float) (getMeasuredWidth() - CommonUtils.dip2px(activity, 10.0F))) / (p1 + p2);
        params1.width = (int) (p1 * every);
        seekBar1.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Each width is truncated by the (int) cast, so the segments can end up a few pixels short
        // of the available width.
        params2.width = (int) (p2 * every);
        seekBar2.setLayoutParams(params2);
    }

    private void showBar3(List<TravelDataTotalBean> travelDataTotalBeans) {
        int p1 = travelDataTotalBeans.get(0).getCountPoint();
        int p2 = travelDataTotalBeans.get(1).getCountPoint();
        int p3 = travelDataTotalBeans.get(2).getCountPoint();
        seekBar1.setMax(p1);
        seekBar1.setProgress(0);
        seekBar2.setMax(p2);
        seekBar2.setProgress(0);
        seekBar3.setMax(p3);
        seekBar3.setProgress(0);

        // Same scheme with 20 held back for two dividers. If 960 px remain and the counts are 10,
        // 20 and 10, then every = 960 / 40 = 24 and the widths are 240, 480 and 240.
        float every = ((float) (getMeasuredWidth() - CommonUtils.dip2px(activity, 20.0F))) / (p1 + p2 + p3);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params1.width = (int) (p1 * every);
        seekBar1.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params2.width = (int) (p2 * every);
        seekBar2.setLayoutParams(params2);

        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params3.width = (int) (p3 * every);
        seekBar3.setLayoutParams(params3);
    }

    private void showBar4(List<TravelDataTotalBean> travelDataTotalBeans) {
        int p1 = travelDataTotalBeans.get(0).getCountPoint();
        int p2 = travelDataTotalBeans.get(1).getCountPoint();
        int p3 = travelDataTotalBeans.get(2).getCountPoint();
        int p4 = travelDataTotalBeans.get(3).getCountPoint();
        seekBar1.setMax(p1);
        seekBar1.setProgress(0);
        seekBar2.setMax(p2);
        seekBar2.setProgress(0);
        seekBar3.setMax(p3);
        seekBar3.setProgress(0);
        seekBar4.setMax(p4);
        seekBar4.setProgress(0);

        // Four segments hold back 30 for three dividers; each width is count times the pixels per
        // point.
        float every = ((float) (getMeasuredWidth() - CommonUtils.dip2px(activity, 30.0F))) / (p1 + p2 + p3 + p4);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params1.width = (int) (p1 * every);
        seekBar1.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params2.width = (int) (p2 * every);
        seekBar2.setLayoutParams(params2);

        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params3.width = (int) (p3 * every);
        seekBar3.setLayoutParams(params3);

        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params4.width = (int) (p4 * every);
        seekBar4.setLayoutParams(params4);
    }

    private void showBar5(List<TravelDataTotalBean> travelDataTotalBeans) {
        int p1 = travelDataTotalBeans.get(0).getCountPoint();
        int p2 = travelDataTotalBeans.get(1).getCountPoint();
        int p3 = travelDataTotalBeans.get(2).getCountPoint();
        int p4 = travelDataTotalBeans.get(3).getCountPoint();
        int p5 = travelDataTotalBeans.get(4).getCountPoint();
        seekBar1.setMax(p1);
        seekBar1.setProgress(0);
        seekBar2.setMax(p2);
        seekBar2.setProgress(0);
        seekBar3.setMax(p3);
        seekBar3.setProgress(0);
        seekBar4.setMax(p4);
        seekBar4.setProgress(0);
        seekBar5.setMax(p5);
        seekBar5.setProgress(0);

        // Five segments hold back 40 for four dividers.
        float every = ((float) (getMeasuredWidth() - CommonUtils.dip2px(activity, 40.0F))) / (p1 + p2 + p3 + p4 + p5);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params1.width = (int) (p1 * every);
        seekBar1.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params2.width = (int) (p2 * every);
        seekBar2.setLayoutParams(params2);

        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params3.width = (int) (p3 * every);
        seekBar3.setLayoutParams(params3);

        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params4.width = (int) (p4 * every);
        seekBar4.setLayoutParams(params4);

        LayoutParams params5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params5.width = (int) (p5 * every);
        seekBar5.setLayoutParams(params5);
    }

    private void showBar6(List<TravelDataTotalBean> travelDataTotalBeans) {
        int p1 = travelDataTotalBeans.get(0).getCountPoint();
        int p2 = travelDataTotalBeans.get(1).getCountPoint();
        int p3 = travelDataTotalBeans.get(2).getCountPoint();
        int p4 = travelDataTotalBeans.get(3).getCountPoint();
        int p5 = travelDataTotalBeans.get(4).getCountPoint();
        int p6 = travelDataTotalBeans.get(5).getCountPoint();
        seekBar1.setMax(p1);
        seekBar1.setProgress(0);
        seekBar2.setMax(p2);
        seekBar2.setProgress(0);
        seekBar3.setMax(p3);
        seekBar3.setProgress(0);
        seekBar4.setMax(p4);
        seekBar4.setProgress(0);
        seekBar5.setMax(p5);
        seekBar5.setProgress(0);
        seekBar6.setMax(p6);
        seekBar6.setProgress(0);

        // Six segments hold back 50 for five dividers; with all counts 0 every width is cast to 0,
        // as in showBar2.
        float every = ((float) (getMeasuredWidth() - CommonUtils.dip2px(activity, 50.0F))) / (p1 + p2 + p3 + p4 + p5 + p6);

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params1.width = (int) (p1 * every);
        seekBar1.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params2.width = (int) (p2 * every);
        seekBar2.setLayoutParams(params2);

        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params3.width = (int) (p3 * every);
        seekBar3.setLayoutParams(params3);

        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params4.width = (int) (p4 * every);
        seekBar4.setLayoutParams(params4);

        LayoutParams params5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params5.width = (int) (p5 * every);
        seekBar5.setLayoutParams(params5);

        LayoutParams params6 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params6.width = (int) (p6 * every);
        seekBar6.setLayoutParams(params6);
    }

    /**
     * GONE, not INVISIBLE, is used so hidden bars and dividers take no room in the LinearLayout.
     * Divider N goes with bar N+1, which keeps one divider between each pair of neighbouring
     * visible bars.
     */
    private void showSeekBar(boolean is1, boolean is2, boolean is3, boolean is4, boolean is5, boolean is6) {
        if (is1) {
            seekBar1.setVisibility(VISIBLE);
        } else {
            seekBar1.setVisibility(GONE);
        }
        if (is2) {
            seekBar2.setVisibility(VISIBLE);
            viewSeek1.setVisibility(VISIBLE);
        } else {
            seekBar2.setVisibility(GONE);
            viewSeek1.setVisibility(GONE);
        }
        if (is3) {
            seekBar3.setVisibility(VISIBLE);
            viewSeek2.setVisibility(VISIBLE);
        } else {
            seekBar3.setVisibility(GONE);
            viewSeek2.setVisibility(GONE);
        }
        if (is4) {
            seekBar4.setVisibility(VISIBLE);
            viewSeek3.setVisibility(VISIBLE);
        } else {
            seekBar4.setVisibility(GONE);
            viewSeek3.setVisibility(GONE);
        }
        if (is5) {
            seekBar5.setVisibility(VISIBLE);
            viewSeek4.setVisibility(VISIBLE);
        } else {
            seekBar5.setVisibility(GONE);
            viewSeek4.setVisibility(GONE);
        }
        if (is6) {
            seekBar6.setVisibility(VISIBLE);
            viewSeek5.setVisibility(VISIBLE);
        } else {
            seekBar6.setVisibility(GONE);
            viewSeek5.setVisibility(GONE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic changes from updateSeekBar and initState are
        // reported just like drags.
        if (progressChangeListener != null) {
            // The reported progress is the bar's own value, not a position across all segments, so
            // a caller that uses updateSeekBar with -1 has to add the earlier maxes itself.
            currentPosition = indexOfBar(seekBar);
            progressChangeListener.progressChange(currentPosition, progress);
        }
    }

    /**
     * Finds the position of the bar by reference in the same 0 to 5 order used by updateSeekBar
     * and seekBarCurrentState.
     */
    private int indexOfBar(SeekBar seekBar) {
        SeekBar[] bars = {seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6};
        for (int i = 0; i < bars.length; i++) {
            if (bars[i] == seekBar) {
                return i;
            }
        }
        // A bar that is not one of the six leaves the last known position unchanged.
        return currentPosition;
    }

    /**
     * Touch start and stop are forwarded without saying which bar was touched; onProgressChanged
     * supplies that through currentPosition.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (progressChangeListener != null) {
            progressChangeListener.startTrackTouch();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (progressChangeListener != null) {
            progressChangeListener.stopTrackTouch();
        }
    }

    /**
     * Passing null stops all callbacks; the listener is held strongly for as long as this view
     * lives.
     */
    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root and attach true adds the layout's children to this
        // LinearLayout and returns this, so the lookups below search this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_track_seekbars, this);
        // Each bar registers this view as its listener, which is how all of them report through
        // onProgressChanged and the touch callbacks.
        seekBar1 = view.findViewById(R.id.seekBar1);
        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2 = view.findViewById(R.id.seekBar2);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar3 = view.findViewById(R.id.seekBar3);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar4 = view.findViewById(R.id.seekBar4);
        seekBar4.setOnSeekBarChangeListener(this);
        seekBar5 = view.findViewById(R.id.seekBar5);
        seekBar5.setOnSeekBarChangeListener(this);
        seekBar6 = view.findViewById(R.id.seekBar6);
        seekBar6.setOnSeekBarChangeListener(this);
        viewSeek1 = view.findViewById(R.id.viewSeek1);
        viewSeek2 = view.findViewById(R.id.viewSeek2);
        viewSeek3 = view.findViewById(R.id.viewSeek3);
        viewSeek4 = view.findViewById(R.id.viewSeek4);
        viewSeek5 = view.findViewById(R.id.viewSeek5);
    }

    /**
     * Implemented by the host to follow playback along the track; progressChange gets the segment
     * index from 0 to 5 and that segment's progress, from drags and from code alike.
     */
    public interface ProgressChangeListener {
        void progressChange(int currentPosition, int progress);

        void startTrackTouch();

        void stopTrackTouch();
    }
}
