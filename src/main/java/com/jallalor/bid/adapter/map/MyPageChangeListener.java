/*
 * Keeps the map markers in step with the looping card pager. Page positions are reduced modulo the
 * same data count GoldViewPagerAdapter uses, and postionCurrent holds the data index of the last
 * selected card. Selecting a card gives its marker the large icon and an animation from BaiduInfo.
 * When a scroll settles on a page whose data index differs from postionCurrent, that marker is set
 * back to its normal icon. listMarker must be indexed in the same order as the chosen adapter's
 * data.
 */
package com.jallalor.bid.adapter.map;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.LogicUtils;

import java.util.List;

public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private BaiduMap baiduMap;
    /**
     * A data index, not a page index, so the settling check compares values reduced the same way.
     */
    private int postionCurrent = 0;
    private int actionCode;
    private GoldShopMapAdapter mGoldShopMapAdapter;
    private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;
    private FreeCheckMapAdapter mFreeCheckMapAdapter;
    private SelfCheckMapAdapter mSelfCheckMapAdapter;
    private List<Marker> listMarker;

    public MyPageChangeListener(int actionCode, GoldShopMapAdapter mGoldShopMapAdapter,
                                GoldTechnicianMapAdapter mGoldTechnicianMapAdapter,
                                FreeCheckMapAdapter mFreeCheckMapAdapter, SelfCheckMapAdapter mSelfCheckMapAdapter, BaiduMap baiduMap,
                                List<Marker> listMarker, ViewPager viewPager) {
        super();
        this.actionCode = actionCode;
        this.mGoldShopMapAdapter = mGoldShopMapAdapter;
        this.mGoldTechnicianMapAdapter = mGoldTechnicianMapAdapter;
        this.mFreeCheckMapAdapter = mFreeCheckMapAdapter;
        this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
        this.baiduMap = baiduMap;
        this.viewPager = viewPager;
        this.listMarker = listMarker;
    }

    /**
     * Lets the caller record the initially shown card, so the first swipe away from it resets that
     * card's marker.
     */
    public void setCurrentDataPosition(int postion) {
        this.postionCurrent = postion;
    }

    @Override
    public void onPageSelected(int postion) {
        // With 3 items, page 3 becomes data index 0, the same item the wrap-around copy shows.
        int num = postion % (getlengthPage(actionCode));
        postionCurrent = num;
        setScrollMapIcon(num, false, listMarker);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_SETTLING:
                // 设定状态
                if (viewPager.getCurrentItem() % getlengthPage(actionCode) != postionCurrent) {
                    setScrollMapIcon(postionCurrent, true, listMarker);
                }
                break;
        }
    }

    /**
     * back true picks the normal icon and false picks the large icon plus an animation. Type 4000
     * keeps the default drawable in both cases and only needs a coordinate.
     */
    private void setScrollMapIcon(int currentScrollNum, boolean back, List<Marker> listMarker) {
        LatLng latlng = null;
        int icon = R.drawable.location_self_check;
        switch (actionCode) {
            case 1000:
                latlng = mGoldShopMapAdapter.getLatLng(currentScrollNum);
                if (back) {
                    icon = LogicUtils.getLocationMapGoldShops(mGoldShopMapAdapter
                            .getGoldShopsCategory(currentScrollNum));
                } else {
                    icon = LogicUtils.getLocationMapGoldShopsBig(mGoldShopMapAdapter
                            .getGoldShopsCategory(currentScrollNum));
                }

                break;
            case 2000:
                latlng = mGoldTechnicianMapAdapter.getLatLng(currentScrollNum);
                if (back) {
                    icon = LogicUtils.getLocationMapGoldTechinician(mGoldTechnicianMapAdapter
                            .getGoldTechnicianCategory(currentScrollNum));
                } else {
                    icon = LogicUtils.getLocationMapGoldTechinicianBig(mGoldTechnicianMapAdapter
                            .getGoldTechnicianCategory(currentScrollNum));
                }
                break;
            case 3000:
            case 3001:
            case 3002:
            case 3003:
                latlng = mFreeCheckMapAdapter.getLatLng(currentScrollNum);
                if (back) {
                    icon = LogicUtils.getLocationMapGoldShops(mFreeCheckMapAdapter.getGoldShopsCategory(currentScrollNum));
                } else {
                    icon = LogicUtils.getLocationMapGoldShopsBig(mFreeCheckMapAdapter
                            .getGoldShopsCategory(currentScrollNum));
                }
                break;
            case 4000:
                latlng = mSelfCheckMapAdapter.getLatLng(currentScrollNum);
                break;
        }
        // A null coordinate, for example from an unparsable gps string, or an icon of -1 leaves
        // the marker unchanged.
        if (latlng == null || icon == -1) {
            return;
        }

        // The data index is also the marker index, so a marker list shorter than the data throws
        // here.
        Marker marker1 = listMarker.get(currentScrollNum);
        // Markers that are null or have an empty title are skipped.
        if (marker1 != null && !TextUtils.isEmpty(marker1.getTitle())) {
            marker1.setIcon(BitmapDescriptorFactory.fromResource(icon));
            if (!back) {
                // The animation is built from the item's coordinate and is started only if
                // BaiduInfo returns one.
                Animation animation = BaiduInfo.getTransformation(baiduMap, latlng);
                if (animation != null) {
                    marker1.setAnimation(animation);
                    marker1.startAnimation();
                }
            }
        }
    }

    /**
     * Must give the same count as GoldViewPagerAdapter.getCountPger, or pages and markers would
     * map to different data indices.
     */
    private int getlengthPage(int actionCode) {
        int count = 0;
        switch (actionCode) {
            case 1000:
                count = mGoldShopMapAdapter.getCount();
                break;
            case 2000:
                count = mGoldTechnicianMapAdapter.getCount();
                break;
            case 3000:
            case 3001:
            case 3002:
            case 3003:
                count = mFreeCheckMapAdapter.getCount();
                break;
            case 4000:
                count = mSelfCheckMapAdapter.getCount();
                break;
        }
        return count;
    }

}
