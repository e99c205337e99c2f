/*
 * Keeps the map markers in step with the looping card pager. When a page is selected, that item's
 * marker gets the large icon and, when one is available, an animation. When the pager starts
 * settling, the marker at postionCurrent gets its normal icon back. Pager indexes are reduced
 * modulo the item count of the adapter chosen by actionCode. listMarker must be ordered like that
 * adapter's items, since the same index is used for both. setPosition separately recenters the map
 * on a given point.
 */
package com.jallalor.bid.activity.map.view;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.map.GoldShopMapNewAdapter;
import com.jallalor.bid.adapter.map.SelfCheckMapNewAdapter;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.LogicUtils;

import java.util.List;

public class MyPageChangeNewListener implements ViewPager.OnPageChangeListener {
    private int actionCode;
    /**
     * 当前位置
     */
    private int postionCurrent = 0;

    private GoldShopMapNewAdapter mGoldShopMapAdapter;
    private SelfCheckMapNewAdapter mSelfCheckMapAdapter;

    private BaiduMap baiduMap;
    private ViewPager viewPager;
    private List<Marker> listMarker;

    public MyPageChangeNewListener(int actionCode, GoldShopMapNewAdapter mGoldShopMapAdapter,
                                   SelfCheckMapNewAdapter mSelfCheckMapAdapter, BaiduMap baiduMap,
                                   List<Marker> listMarker, ViewPager viewPager) {
        this.actionCode = actionCode;
        this.mGoldShopMapAdapter = mGoldShopMapAdapter;
        this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
        this.baiduMap = baiduMap;
        this .viewPager=viewPager;
        this.listMarker = listMarker;
    }

    /**
     * Expects a data index, the same kind onPageSelected stores. The next settle resets that
     * item's marker.
     */
    public void setCurrentDataPosition(int position) {
        postionCurrent = position;
    }

    /**
     * Must match the adapter's action code, or pager indexes are reduced by the wrong item count.
     */
    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (getlengthPage(actionCode) != 0) {
            // Example with 3 items: selecting pager page 4 highlights item 1 and marker 1.
            postionCurrent = position % getlengthPage(actionCode);
            setScrollMapIcon(postionCurrent,false,listMarker);
        } else {
            postionCurrent = 0;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Restores the normal icon on the marker at postionCurrent. When settling begins before
        // onPageSelected runs, this is the item being left.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            setScrollMapIcon(postionCurrent,true,listMarker);
        }
    }

    private void setScrollMapIcon(int position, boolean isNormal, List<Marker> markers) {

        // Items beyond the marker list are skipped without any change.
        if (position >= markers.size())
            return;

        LatLng latLng = null;
        int icon = -1;
        // 1000: gold shops, 4000: self check piles
        switch (actionCode) {
            case 1000:
                if (mGoldShopMapAdapter != null) {
                    latLng = mGoldShopMapAdapter.getLatLng(position);
                    icon = isNormal ? LogicUtils.getLocationMapGoldShops(mGoldShopMapAdapter.getGoldShopsCategory(position))
                            : LogicUtils.getLocationMapGoldShopsBig(mGoldShopMapAdapter.getGoldShopsCategory(position));
                }
                break;
            case 4000:
                if (mSelfCheckMapAdapter != null) {
                    latLng = mSelfCheckMapAdapter.getLatLng(position);
                    icon = isNormal ? R.drawable.location_self_check_normal : R.drawable.location_self_check_current;
                }
                break;
        }

        // Nothing changes for an unknown action code or a missing adapter.
        if (latLng == null || icon == -1)
            return;

        Marker marker = markers.get(position);
        // Markers with an empty title are left untouched.
        if (marker != null && !TextUtils.isEmpty(marker.getTitle())) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
            marker.setIcon(bitmap);
            // Only highlighting animates. If BaiduInfo returns no animation, just the icon
            // changes.
            if (!isNormal) {
                Animation rotateAnimation = BaiduInfo.getTransformation(baiduMap, latLng);
                if (rotateAnimation != null) {
                    marker.setAnimation(rotateAnimation);
                    marker.startAnimation();
                }
            }
        }
    }

    /**
     * Recenters the map on latLngGold immediately, using setMapStatus rather than an animated
     * update.
     */
    public void setPosition(LatLng latLngGold) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLngGold)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Returns the item count behind the pager for an action code. Any other code gives 0, which
     * makes onPageSelected skip highlighting.
     */
    private int getlengthPage(int actionCode) {
        switch (actionCode) {
            case 1000:
                return mGoldShopMapAdapter.getCount();

            case 4000:
                return mSelfCheckMapAdapter.getCount();
        }
        return 0;
    }
}
