/*
 * Shows the vehicle-condition record screen with two tabs, month and year, each backed by a
 * Cly4gCarconditionFragment in a ViewPager that cannot be swiped, so pages change only through the
 * MagicIndicator titles. initUI must run before initData, because initData copies monthCurrent and
 * yearCurrent into the fragments' arguments. The header date label follows the selected tab
 * through currentPosition. Tapping the label opens a year-month or year-only picker, whose result
 * updates the label and asks the matching fragment to reload its history. The adapter keeps the
 * fragment list and fields pointed at the instances the FragmentManager actually attaches.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.eums.CarconditionTypeState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.ScaleTransitionPagerTitleView;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;
import com.magicindicator.MagicIndicator;
import com.magicindicator.ViewPagerHelper;
import com.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述:车况
 */
public class Cly4gCarconditionActivity extends BaseMVPActivity {

    /**
     * The title lives in a layout from the com.jallalor.ui module, so its id comes from that module's R
     * class rather than this app's.
     */
    @BindView(com.jallalor.ui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tvCarConditionTime)
    TextView tvCarConditionTime;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPagerCarcondition)
    NoScrollViewPager viewPagerCarcondition;

    /**
     * Index 0 holds the month fragment and index 1 the year fragment; the pager adapter reads and
     * replaces entries by position.
     */
    private List<Cly4gCarconditionFragment> fragments;
    private ViewPagerAdapter viewPagerAdapter;

    private Cly4gCarconditionFragment cly4gCarConditionFragmentMonth;
    private Cly4gCarconditionFragment cly4gCarConditionFragmentYear;

    /**
     * Tab order is month then year; the title count and the position checks in onPageSelected and
     * onYearMonthDayPicker rely on this order.
     */
    private CarconditionTypeState[] carconditionTypeStates;

    /**
     * Starts at 0 because the pager opens on the month tab; onYearMonthDayPicker uses it to choose
     * month or year mode.
     */
    private int currentPosition = 0;

    /**
     * The picker overwrites these, so switching tabs shows the last value picked for that tab
     * rather than today's date.
     */
    private String monthCurrent,yearCurrent;//顶部日期数据

    @Override
    protected BasePresenter createPresenter() {
        // Returning null leaves this screen without a presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly_4g_carcondition);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this);
        mTvTitle.setText("车况记录");

        // The right-hand button closes the screen, and its label is cleared so it shows no text.
        mTvRight.setOnClickListener((view) -> finish());
        mTvRight.setText("");
        // initUI runs first because it fills monthCurrent and yearCurrent, which initData reads.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        monthCurrent=  DateUtils.getDate("yyyy-MM");//顶部当前时间显示
        yearCurrent=  DateUtils.getDate("yyyy");//顶部当前时间显示
        // Turns the yyyy-MM string into the header label by replacing the dash with 年 and
        // appending 月.
        tvCarConditionTime.setText(monthCurrent.replace("-","年")+"月");
        carconditionTypeStates=new CarconditionTypeState[]{CarconditionTypeState.STATE_CAR_MONTH,CarconditionTypeState.STATE_CAR_YEAR};

        CommonNavigator commonNavigator=new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return carconditionTypeStates.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Built with the activity rather than the supplied context; the text comes from
                // each state's description, in tab order.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(activity);
                titleView.setText(carconditionTypeStates[index].getStateDesc());
                titleView.setTextSize(17);
                titleView.setNormalColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                titleView.setSelectedColor(activity.getResources().getColor(R.color.color_text_ED6D00));
                // Because swiping is disabled, a title click is the way to change pages.
                titleView.setOnClickListener((v)->{
                    viewPagerCarcondition.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(activity);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(CommonUtils.dip2px(activity, 3));
                indicator.setLineWidth(CommonUtils.dip2px(activity, 10));
                indicator.setTop(10);
                indicator.setRoundRadius(CommonUtils.dip2px(activity, 3));
                indicator.setYOffset(CommonUtils.dip2px(activity, 7));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(activity.getResources().getColor(R.color.company_color));

                return indicator;
            }
        });
        magicIndicator.setBackgroundColor(activity.getResources().getColor(R.color.page_bg));
        magicIndicator.setNavigator(commonNavigator);

        // Turns off swiping, so pages change only through setCurrentItem calls.
        viewPagerCarcondition.setSlide(false);

        viewPagerCarcondition.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so a later tap on the date label opens the picker mode that matches this
                // tab.
                currentPosition=position;

                //重置顶部title的时间显示
                if(position==0){
                    tvCarConditionTime.setText(monthCurrent.replace("-","年")+"月");
                }else if(position==1){
                    tvCarConditionTime.setText(yearCurrent+"年");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Feeds the pager's scroll and selection events to the indicator so the highlighted title
        // follows the current page.
        ViewPagerHelper.bind(magicIndicator, viewPagerCarcondition);
    }

    @Override
    protected void initData() {
      fragments=new ArrayList<>();
      cly4gCarConditionFragmentMonth=new Cly4gCarconditionFragment();
        Bundle bundleMonth=new Bundle();
        // The month fragment gets its key without the dash (yyyyMM) plus the display label; the
        // year fragment gets the bare year.
        bundleMonth.putString("timeHistory",monthCurrent.replace("-",""));
        bundleMonth.putString("timeHistoryShow",monthCurrent.replace("-","年")+"月");
        bundleMonth.putInt("currentPosition",0);
      cly4gCarConditionFragmentMonth.setArguments(bundleMonth);
      fragments.add(cly4gCarConditionFragmentMonth);

      cly4gCarConditionFragmentYear=new Cly4gCarconditionFragment();
        Bundle bundleYear=new Bundle();
        bundleYear.putString("timeHistory",yearCurrent);
        bundleYear.putString("timeHistoryShow", yearCurrent+"年");
        bundleYear.putInt("currentPosition",1);
      cly4gCarConditionFragmentYear.setArguments(bundleYear);
      fragments.add(cly4gCarConditionFragmentYear);

      // The adapter reads the fragments list, so the list must be filled before it is set on the
      // pager.
      viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerCarcondition.setOffscreenPageLimit(0);
        viewPagerCarcondition.setAdapter(viewPagerAdapter);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvCarConditionTime})
    public void itemClick(View view) {
        switch(view.getId()){
            case R.id.tvCarConditionTime:
                // currentPosition decides whether the picker offers year and month or year only.
                onYearMonthDayPicker(currentPosition);
                break;
        }
    }

    public void onYearMonthDayPicker(int position) {
        DateLastPicker picker;
        // 1: 年月选择, 3: 仅年份选择
        int linkage;
          // Position 0 is the month tab; any other position gets the year-only picker.
          if(position==0){
              linkage=1;
          }else {
              linkage=3;
          }
        picker = new DateLastPicker(activity,linkage);
        picker.setTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_little_black), getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Selectable years run from 1990 up to the current year.
        picker.setRange(1990,Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added to preselect the current month as 1 to 12.
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH)+1);
        if(position==0){
            // The cast picks the year-month listener type to match linkage 1.
            picker.setOnDatePickListener((DateLastPicker.OnYearMonthPickListener) (year, month) -> {
                String timeShow=year+"年"+month+"月";
                // Stored so onPageSelected shows this month again when the user returns to the
                // month tab.
                monthCurrent=year+"-"+month;
                tvCarConditionTime.setText(timeShow);
                cly4gCarConditionFragmentMonth.requestHistoryData(position,year+month,timeShow);//请求当前月份数据
            });
        }else {
            picker.setOnDatePickListener((DateLastPicker.OnYearPickListener) year -> {
                String timeShow=year+"年";
                tvCarConditionTime.setText(timeShow);
                // Stored so onPageSelected shows this year again when the user returns to the year
                // tab.
                yearCurrent=year;
                cly4gCarConditionFragmentYear.requestHistoryData(position,year,timeShow);//请求当前年份数据
            });
        }
        picker.show();
    }

    /**
     * Serves the fixed two-entry fragments list to the pager.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can return a fragment the FragmentManager already holds
            // instead of the one in the list; storing it in the list and the fields makes
            // requestHistoryData reach the attached instance.
            Cly4gCarconditionFragment fragment = (Cly4gCarconditionFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                cly4gCarConditionFragmentMonth = fragment;
            } else {
                cly4gCarConditionFragmentYear = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed whenever the pager is notified of a
            // data change.
            return POSITION_NONE;
        }
    }
}
