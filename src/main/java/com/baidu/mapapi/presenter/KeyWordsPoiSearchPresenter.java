/*
 * Lists city places that match a keyword and, when one is tapped, returns it to the calling
 * activity. Each result becomes a LocationAddress row in a recycler view. A tap reverse-geocodes
 * the place to fill its region codes before the activity returns it. poiSearch stores city,
 * keyword and the refresh flag in fields. The refresh and load-more handlers reuse those fields,
 * and the result listener reads the flag to replace or append rows. The adapter is built over the
 * shared list, so each change to it is followed by notifyDataSetChanged. destroy releases the
 * search instance; nothing else here does.
 */
package com.baidu.mapapi.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.MapAddressPickerAdapter;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.address.LocationAddress;
import com.jallalor.common.utils.GsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The address picker's keyword search: places in the city matching the typed words, page by page (load more
 * asks for the next page). Tapping a place returns it, with its region codes from a reverse geocode, as
 * "LocationAddress" JSON, like the nearby list does.
 */
public class KeyWordsPoiSearchPresenter {
    private final Activity activity;
    private final JbtRefreshLayout refreshLayout;
    private final RecyclerView rvPoiSearch;
    /**
     * One search instance serves every request, and all its answers go to resultListener.
     */
    private final PoiSearch mPoiSearch = PoiSearch.newInstance();
    /**
     * The adapter is built over this list; code here changes it in place and then notifies the
     * adapter.
     */
    private final List<LocationAddress> list = new ArrayList<>();
    private final MapAddressPickerAdapter adapter = new MapAddressPickerAdapter(list);
    private final View emptyView;
    /**
     * These hold the last request, so onRefresh and onLoadMore can repeat it. refresh tells the
     * result listener whether to clear the rows first.
     */
    private String city, keyword;
    /**
     * Reset to 0 by a refresh and raised by one on each load more.
     */
    private int page;
    private boolean refresh;

    private KeyWordsPoiSearchPresenter(Activity activity, JbtRefreshLayout refreshLayout, RecyclerView rvPoiSearch) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
        this.rvPoiSearch = rvPoiSearch;
        // Inflated once with no parent, then handed to the adapter whenever a result leaves the
        // list empty.
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_map_address_picker_empty, null);
        // Field initializers run before this constructor body, including resultListener's, which
        // is declared further down, so the listener is already set here.
        mPoiSearch.setOnGetPoiSearchResultListener(resultListener);
        // The layout starts onLoadMore by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                super.onRefresh(layout);
                poiSearch(city, keyword, true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                super.onLoadMore(layout);
                // page is raised before the call, so the first load more after a refresh asks for
                // page 1.
                page++;
                poiSearch(city, keyword, false);
            }
        });
        GuiHelper.getInstance().initRecycleView(activity, rvPoiSearch, adapter);
        adapter.setOnAddressItemClickListener(this::pick);
    }

    public static KeyWordsPoiSearchPresenter getInstance(Activity activity, JbtRefreshLayout refreshLayout, RecyclerView rvPoiSearch) {
        return new KeyWordsPoiSearchPresenter(activity, refreshLayout, rvPoiSearch);
    }

    /**
     * With refresh false, the page already raised by onLoadMore is kept. The answer arrives later
     * at resultListener, which reads the refresh field stored here.
     */
    public void poiSearch(String city, String keyword, boolean refresh) {
        this.city = city;
        this.keyword = keyword;
        this.refresh = refresh;
        if (refresh) page = 0;
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(page));
    }

    /** Empties the list, e.g. when the search words are cleared. */
    public void clear() {
        list.clear();
        adapter.notifyDataSetChanged();
    }

    public void destroy() {
        mPoiSearch.destroy();
    }

    private final OnGetPoiSearchResultListener resultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Both loading states are ended without checking which one is running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // This runs even when the result has no places, so a refresh that finds nothing leaves
            // the list empty. On a load more, new rows are appended.
            if (refresh) list.clear();
            if (poiResult != null && poiResult.getAllPoi() != null) {
                for (PoiInfo poi : poiResult.getAllPoi()) {
                    // Each place name goes into street and its area into region. cityId and
                    // regionId stay unset until pick fills them.
                    LocationAddress address = new LocationAddress();
                    address.setProvince(poi.province);
                    address.setCity(poi.city);
                    address.setRegion(poi.area);
                    address.setStreet(poi.name);
                    address.setAddress(poi.address);
                    address.setLatLng(poi.location);
                    list.add(address);
                }
                // A new search jumps back to the top; appended pages keep the scroll position.
                if (refresh) rvPoiSearch.scrollToPosition(0);
            }
            if (list.isEmpty()) adapter.setEmptyView(emptyView);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    /**
     * Each tap gets its own GeoCoder. The adcode needs at least six digits: for example, 110105
     * gives cityId "110000" (first four digits plus "00") and regionId "110105". If the adcode is
     * 0 or shorter, the method returns and the activity stays open with no result.
     */
    private void pick(LocationAddress address) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The coder is destroyed first, so it is released even on the early return below.
                geoCoder.destroy();
                if (result.getAdcode() == 0 || String.valueOf(result.getAdcode()).length() < 6) return;
                address.setCityId(String.valueOf(result.getAdcode()).substring(0, 4) + "00");
                address.setRegionId(result.getAdcode() + "");
                // The caller reads the place as JSON under the "LocationAddress" key.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("LocationAddress", GsonUtils.toJsonStr(address)));
                activity.finish();
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(address.getLatLng()));
    }
}
