/*
 * Keeps the map in step with the shop-card pager. When a page is selected, its index becomes a
 * list index, the previously highlighted marker gets the plain shop icon back, and the new one
 * gets the current-shop icon. The map is then recentred on the new marker and the index is stored.
 * The same index is used for the adapter's list and for listMarker, so both lists must be in the
 * same order. setCurrentDataPosition lets other code record a highlight made elsewhere, so the
 * next page change resets the right marker.
 */
package com.jallalor.bid.adapter.map;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.jallalor.bid.activity.R;

import java.util.List;

public class BeautyPageChangeListener implements ViewPager.OnPageChangeListener {

    private BeautyDisMapAdapter mSelfCheckMapAdapter;
    private BaiduMap baiduMap;
    //记录当前第几个
    private int postionCurrent = 0;

    private ViewPager viewPager;
    private List<Marker> listMarker;

    public BeautyPageChangeListener(BeautyDisMapAdapter mSelfCheckMapAdapter, BaiduMap baiduMap, List<Marker> listMarker, ViewPager viewPager) {
        this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
        this.baiduMap = baiduMap;
        this.viewPager = viewPager;
        this.listMarker = listMarker;
    }

    public void setCurrentDataPosition(int position) {
        this.postionCurrent = position;
    }

    public int getCurrentDataPosition() {
        return postionCurrent;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same count as the pager, so for page indices inside the list this equals the
        // page index.
        int dataPosition = position % getlengthPage();
        //根据 ViewPager 选中条目修改marker 图标   并且移动地图
        setScrollMapIcon(dataPosition, listMarker);
        // Stored only after setScrollMapIcon, because that method still needs the old value to
        // reset the previous marker's icon.
        postionCurrent = dataPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * viewPager条目选中修改 marker  中心点
     * @param postion
     * @param listMarker
     */
    private void setScrollMapIcon(int postion,List<Marker> listMarker){
        if (listMarker !=null && listMarker.size()!=0){
            // A value of -1, or one at or past the end of listMarker, skips the reset.
            if (postionCurrent !=-1 && postionCurrent <listMarker.size()){
                Marker marker = listMarker.get(postionCurrent);
                if(marker !=null){
                    // Markers with an empty title are never changed, and selecting one leaves the
                    // map where it is.
                    if (!TextUtils.isEmpty(marker.getTitle()) ){
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_beauty_shop));
                    }
                }
            }
            if (postion <listMarker.size()){
                Marker marker= listMarker.get(postion);
                if (marker !=null){
                    if (!TextUtils.isEmpty(marker.getTitle()) ){
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_beauty_shop_current));
                        MapStatus mMapStatus = new MapStatus.Builder()
                                .target(marker.getPosition())
                                .build();
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                        // Only the target is set on the builder, so this update recentres the map
                        // on the marker's position.
                        baiduMap.setMapStatus(mMapStatusUpdate);
                    }
                }
            }
        }
    }
    //获取ViewPager 和 Adapter的条目
    private int getlengthPage() {
        return mSelfCheckMapAdapter.getCount();
    }

}
