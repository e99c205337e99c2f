/*
 * Shows candidate addresses both as numbered map markers and as a list under a collapsible handle.
 * The addresses come from the "address" argument, and the launching intent's action chooses
 * adapter mode 2 for the place-navi action and mode 1 otherwise. Tapping a row re-centres the map,
 * while the adapter's choose callback posts the address as a PlacePickerEvent on the presenter's
 * event bus. The handle toggles isHandleOpened and resizes the list container to show up to four
 * rows when open or one row when closed. Markers and rows are filled from the same list, so marker
 * numbers match row order.
 */
package com.jallalor.cly.module.main.navi.placesearch.placemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.PlaceMapListAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ViewUtils;
import com.jallalor.cly.view.NumberOverLayView;

import java.util.ArrayList;
import java.util.List;

public class PlaceMapFragment extends BaseFragment<IPlaceMapContract.IPresenter> implements IPlaceMapContract.IView {

    @BindView(R.id.bmapView_routeguide)
    MapView mMapView;
    @BindView(R.id.imageView_place_choose_show)
    ImageView mHande;
    @BindView(R.id.listView_road_guide_place)
    ListView mListView;
    @BindView(R.id.linear_animation_route_guide)
    LinearLayout mListLayout;

    private BaiduMap mBaiduMap;
    private PlaceMapListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; showPointList refills it in place so the adapter keeps
     * seeing the same list object.
     */
    private ArrayList<JBTAddress> mDatas = new ArrayList<>();
    private String mAction;
    /**
     * True while the list is expanded; onHandleClick uses it to switch to the opposite state.
     */
    private boolean isHandleOpened = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_placemap, null, false);
    }

    @Override
    public IPlaceMapContract.IPresenter providerPresenter() {
        return new PlaceMapPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        BDMapUtils.initMapView(mMapView);

        mAction = getAction();

        // May be null; showPointList and showMapPoints both accept null.
        List<JBTAddress> addrses = (List<JBTAddress>) getArg("address");

        // the list mode depends on the launching action
        if ("com.jallalor.action.placenavi".equals(mAction)) {
            // A null action from getAction fails this equals check and falls to mode 1.
            mAdapter = new PlaceMapListAdapter(getContext(), mDatas, 2);
        } else {
            mAdapter = new PlaceMapListAdapter(getContext(), mDatas, 1);
        }
        mAdapter.setOnChooseListener(new PlaceMapListAdapter.OnChooseListener() {
            @Override
            public void onChoose(View v, int postion) {
                JBTAddress address = (JBTAddress) mAdapter.getItem(postion);
                //选择目的地点
                getIPresenter().getEventBus().post(new PlacePickerEvent(address));
            }
        });

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JBTAddress address = (JBTAddress) mAdapter.getItem(position);
                // Only re-centres the map; choosing a place is left to the adapter's choose
                // callback.
                BDMapUtils.setCenter(address.getLat(), address.getLng(), mBaiduMap);
            }
        });

        // The adapter must hold the addresses before openHandle sizes the list from its count.
        showPointList(addrses);
        showMapPoints(addrses);
        openHandle();
    }

    @Override
    public void showMapPoints(List<JBTAddress> list) {
        // Overlays are cleared first, so a null list leaves an empty map without changing the
        // centre.
        mBaiduMap.clear();
        if (list == null) return;

        for (int i = 0; i < list.size(); i++) {
            JBTAddress address = list.get(i);
            // Numbers start at 1, so the first address gets marker 1 and matches the first list
            // row.
            addMapPoint(address.getLat(), address.getLng(), (i + 1));
        }

        if (list.size() > 0) {
            JBTAddress address = list.get(0);
            BDMapUtils.setCenter(address.getLat(), address.getLng(), mBaiduMap);
        } else {
            // With an empty list the map centres on the cached own location, if there is one.
            LatLng latLng = BDLocationUtils.getMyLocationLatLng();
            if (latLng != null) {
                BDMapUtils.setCenter(latLng, mBaiduMap);
            }
        }
    }

    @Override
    public void showPointList(List<JBTAddress> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addMapPoint(double lat, double lng, int index) {
        try {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromView(new NumberOverLayView(getContext(), index));
            LatLng ll = new LatLng(lat, lng);
            MarkerOptions options = new MarkerOptions()
                    .position(ll).icon(bitmapDescriptor);
            mBaiduMap.addOverlay(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 动态计算list高度
     */
    public int measuredListLayoutHeight(int size) {

        // Handle height plus at most four rows: with a 40 px handle and 60 px rows, 2 items give
        // 40 + 120 = 160 and 7 items give 40 + 240 = 280; 0 items give just 40.
        int showHandleHeight = ViewUtils.getMeasuredHeight(mHande);
        if (size >= 4) {
            return showHandleHeight + 4 * oneItemHeight(mListView);
        }
        return showHandleHeight + size * oneItemHeight(mListView);
    }

    /**
     * Uses row 0's measured height for every row; returns 0 when there is no list view or no
     * adapter.
     */
    private int oneItemHeight(ListView listView) {
        if (listView == null) {
            return 0;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        View listItem = listAdapter.getView(0, null, listView);
        // Zero specs mean UNSPECIFIED, so the row reports its natural height.
        listItem.measure(0, 0);
        return listItem.getMeasuredHeight();
    }

    @Override
    public void openHandle() {
        isHandleOpened = true;//true 下拉
        mHande.setImageResource(R.drawable.down);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The open list covers up to four rows of the current data.
        params.height = measuredListLayoutHeight(mAdapter.getCount());
        mListLayout.setLayoutParams(params);
        mMapView.refreshDrawableState();
    }

    @Override
    public void closeHandle() {
        isHandleOpened = false;
        mHande.setImageResource(R.drawable.show_up);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The closed list keeps room for the handle and one row, whatever the data size.
        params.height = measuredListLayoutHeight(1);
        mListLayout.setLayoutParams(params);
        mMapView.refreshDrawableState();
    }

    @Override
    public void onPause() {
        // The map view is paused and resumed ahead of the base fragment.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Map resources are released when the fragment's view is torn down.
        mMapView.onDestroy();
    }

    /**
     * Returns null when the activity or its intent cannot be read; the exception is printed, and a
     * null result selects list mode 1.
     */
    private String getAction() {
        String action = null;
        try {
            action = getActivity().getIntent().getAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return action;
    }


    @OnClick(R.id.imageView_place_choose_show)
    void onHandleClick(View v) {
        if (isHandleOpened) {
            closeHandle();
        } else {
            openHandle();
        }
    }

    @Override
    public CharSequence getTitle() {
        return "选择目的地";
    }
}
