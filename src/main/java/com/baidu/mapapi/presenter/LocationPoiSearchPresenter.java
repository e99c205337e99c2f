/*
 * Drives a map address picker. It reverse-geocodes a coordinate to get a city, then runs a paged
 * nearby POI search around that point and shows the hits in a RecyclerView inside a
 * pull-to-refresh layout. Search callbacks fill one shared list of LocationAddress entries: a
 * refresh clears it, and load-more appends to it. Tapping an entry reverse-geocodes its coordinate
 * again to fill in region codes and blank fields, then hands the address back to the host activity
 * as JSON and finishes it. Callers create it with getInstance, start with reverseGeoCode, and call
 * destroy when done.
 */
package com.baidu.mapapi.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.MapAddressPickerAdapter;
import com.baidu.mapapi.OnAddressItemClickListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.address.LocationAddress;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
* 百度 poi 检索
*/
public class LocationPoiSearchPresenter {

    private PoiSearch mPoiSearch;
    private GeoCoder geoCoder;
    private Activity activity;
    private RecyclerView rvPoiSearch;
    private JbtRefreshLayout refreshLayout;
    private MapAddressPickerAdapter mMapAddressPoiSearchAdapter;
    /**
     * The adapter is built on this same list instance, so changing the list and notifying the
     * adapter is enough to update the view.
     */
    private List<LocationAddress> mMapAddressPoiSearchList = new ArrayList<>();

    /**
     * These last-search parameters are written only by poiSearch, so refresh and load-more repeat
     * the most recent location and city.
     */
    private String city;
    /**
     * Zero-based page index passed to pageNum; poiSearch resets it to 0 whenever refresh is true.
     */
    private int poiSearchNumber;
    /**
     * Tells onGetPoiResult whether the pending answer replaces the list or is appended to it.
     */
    private boolean refresh;
    private LatLng latLng;

    private View poiEmptyView;

    /**
     * Instance field initializers run before this body, so the listener fields declared further
     * down are already set when they are registered here.
     */
    private LocationPoiSearchPresenter(Activity activity, JbtRefreshLayout refreshLayout, RecyclerView rvPoiSearch) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
        this.rvPoiSearch = rvPoiSearch;
        geoCoder = GeoCoder.newInstance();
        mPoiSearch = PoiSearch.newInstance();
        // Inflated once with no parent and reused whenever a result leaves the list empty.
        poiEmptyView = activity.getLayoutInflater().inflate(R.layout.layout_map_address_picker_empty, null);
        mMapAddressPoiSearchAdapter = new MapAddressPickerAdapter(mMapAddressPoiSearchList);

        geoCoder.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener);
        mPoiSearch.setOnGetPoiSearchResultListener(mOnGetPoiSearchResultListener);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        GuiHelper.getInstance().initRecycleView(activity, rvPoiSearch, mMapAddressPoiSearchAdapter);
        mMapAddressPoiSearchAdapter.setOnAddressItemClickListener(mOnAddressItemClickListener);
    }

    /**
     * Returns a new presenter, with new search clients, on every call; nothing is cached.
     */
    public static LocationPoiSearchPresenter getInstance(Activity activity, JbtRefreshLayout refreshLayout, RecyclerView rvPoiSearch) {
        return new LocationPoiSearchPresenter(activity, refreshLayout, rvPoiSearch);
    }

    /**
     * Asynchronous: the answer reaches mOnGetGeoCoderResultListener, which starts the first POI
     * page.
     */
    public void reverseGeoCode(LatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    /**
     * The search itself uses only the location: a 2000 m radius around it, sorted nearest first.
     * The region is only stored for later refresh and load-more.
     */
    private void poiSearch(String region, LatLng latLng, boolean refresh) {
        this.city = region;
        this.latLng = latLng;
        this.refresh = refresh;
        // onRefresh sets the page to 1 before calling here, but this reset means every refresh
        // actually requests page 0.
        if (refresh) {
            poiSearchNumber = 0;
        }
        mPoiSearch.searchNearby((new PoiNearbySearchOption())
                .location(latLng)
                .radius(2000)
                .keyword("楼")
                .pageNum(poiSearchNumber)
                .sortType(PoiSortType.distance_from_near_to_far));
    }

    private OnGetGeoCoderResultListener mOnGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            ReverseGeoCodeResult.AddressComponent addressComponent = reverseGeoCodeResult.getAddressDetail();
            LatLng latLng = reverseGeoCodeResult.getLocation();
            // If either the address detail or the location is missing, no search starts and the
            // current list is left unchanged.
            if (addressComponent != null && latLng != null) {
                city = addressComponent.city;
                poiSearch(city, latLng, true);
            }
        }
    };

    private OnGetPoiSearchResultListener mOnGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Both indicators are stopped for every result, so whichever gesture started the
            // search, its spinner ends.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            JbtOkHttpLogger.json(GsonUtils.toJsonStr(poiResult));
            // Clearing only on refresh means load-more pages accumulate after the earlier ones.
            if (refresh) {
                mMapAddressPoiSearchList.clear();
            }

            if (poiResult != null) {
                // A null or empty page adds nothing, so a load-more that returns no hits keeps the
                // entries already shown.
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                        JbtOkHttpLogger.json(GsonUtils.toJsonStr(poiInfo));
                        LocationAddress locationAddress = new LocationAddress();
                        locationAddress.setProvince(poiInfo.province);
                        locationAddress.setCity(poiInfo.city);
                        locationAddress.setRegion(poiInfo.area);
                        // The POI name is stored as the street, and its area as the region.
                        locationAddress.setStreet(poiInfo.name);
                        locationAddress.setAddress(poiInfo.address);
                        locationAddress.setLatLng(poiInfo.location);
                        mMapAddressPoiSearchList.add(locationAddress);
                    }
                    // setNewData receives the list it already holds; only a refresh scrolls back
                    // to the top, while appended pages rely on the notify call below.
                    if (refresh) {
                        mMapAddressPoiSearchAdapter.setNewData(mMapAddressPoiSearchList);
                        rvPoiSearch.scrollToPosition(0);
                    }
                }
            }
            // The empty view is set only when nothing is left to show, for example when a refresh
            // returns zero POIs.
            if (mMapAddressPoiSearchList.size() == 0) {
                mMapAddressPoiSearchAdapter.setEmptyView(poiEmptyView);
            }
            mMapAddressPoiSearchAdapter.notifyDataSetChanged();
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

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // This value is overwritten with 0 by poiSearch, because refresh is true.
            poiSearchNumber = 1;
            poiSearch(city, latLng, true);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Example: after a refresh loads page 0, the first load-more requests page 1 and the
            // next one page 2.
            poiSearchNumber++;
            poiSearch(city, latLng, false);
        }
    };

    private OnAddressItemClickListener mOnAddressItemClickListener = new OnAddressItemClickListener() {
        @Override
        public void onClick(LocationAddress address) {
            // A separate GeoCoder is used so that the shared one's listener, which starts POI
            // searches, does not fire on a tap.
            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The per-tap client is released as soon as its only answer arrives, before
                    // any early return.
                    geoCoder.destroy();
                    // When the adcode is 0 or shorter than six digits, nothing is returned and the
                    // activity stays open.
                    if (reverseGeoCodeResult.getAdcode() == 0 || String.valueOf(reverseGeoCodeResult.getAdcode()).length() < 6) {
                        return;
                    }
                    // city id is the region adcode with its last two digits zeroed
                    String adCode = String.valueOf(reverseGeoCodeResult.getAdcode()).substring(0, 4) + "00";
                    address.setCityId(adCode);
                    // Example: adcode 110105 gives the region id "110105" and the city id
                    // "110100".
                    address.setRegionId(reverseGeoCodeResult.getAdcode() + "");
                    // These fallbacks fill only blank fields, so values that came from the POI
                    // take priority over the geocoder's.
                    if (TextUtils.isEmpty(address.getProvince())) {
                        address.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                    }
                    if (TextUtils.isEmpty(address.getCity())) {
                        address.setCity(reverseGeoCodeResult.getAddressDetail().city);
                    }
                    if (TextUtils.isEmpty(address.getRegion())) {
                        // The region fallback uses the address detail's district field.
                        address.setRegion(reverseGeoCodeResult.getAddressDetail().district);
                    }
                    if (TextUtils.isEmpty(address.getAddress())) {
                        address.setAddress(reverseGeoCodeResult.getAddress());
                    }
                    if (TextUtils.isEmpty(address.getStreet())) {
                        address.setStreet(reverseGeoCodeResult.getAddressDetail().street);
                    }
                    // The caller gets the address as a JSON string under the key "LocationAddress"
                    // and must parse it back.
                    Intent intent = new Intent();
                    intent.putExtra("LocationAddress", GsonUtils.toJsonStr(address));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
            // The coordinate is the POI location that onGetPoiResult copied into the entry.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(address.getLatLng()));
        }
    };

    /**
     * This releases the POI search and geocoder clients; call it when the host activity is destroyed.
     */
    public void destroy() {
        // Releases only the two shared clients; each per-tap GeoCoder is destroyed inside its own
        // callback.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

}
