/*
 * Lets the user drop a pin on a map and confirm the address it resolves to. The map first centres
 * on the cached own location, then moves again when a single fresh location fix arrives. The
 * PinMapView callback drives the OK menu item: marking or searching hides it, a result stores the
 * address and shows it, and an error hides it. Pressing OK posts the stored address as a
 * PlacePickerEvent on the presenter's event bus. The callback and the menu handler share the
 * mAddress field.
 */
package com.jallalor.cly.module.main.navi.placesearch.mappicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.view.PinMapView;

public class MapPickerFragment extends BaseFragment<IMapPickerContract.IPresenter> implements IMapPickerContract.IView {

    @BindView(R.id.pinMapView)
    PinMapView mPinMapView;
    @BindView(R.id.textView_tip)
    TextView mTextViewTip;

    /**
     * Null until onCreateOptionsMenu runs, so every visibility change goes through
     * setItemOkVisible.
     */
    MenuItem mOkItem;

    /**
     * Last address reported by the pin map; cleared when a new marking starts, so OK cannot post a
     * place from an earlier pin.
     */
    private JBTAddress mAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_mappicker, null, false);
    }

    @Override
    public IMapPickerContract.IPresenter providerPresenter() {
        return new MapPickerPresenter(OkttpModel.getInstance());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.ok, menu);
        mOkItem = menu.findItem(R.id.ok);
        // OK stays hidden until the pin map reports an address.
        setItemOkVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.ok == item.getItemId()) {
            // Null before any result or after a new marking starts; then only a toast is shown and
            // nothing is posted.
            if (mAddress != null) {
                //选择了位置
                getIPresenter().getEventBus().post(new PlacePickerEvent(mAddress));
            } else {
                showToast("请先选择地点");
            }
        }
        // Every item, OK included, still falls through to the base handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing while the menu does not exist, since mOkItem is only set in
     * onCreateOptionsMenu.
     */
    public void setItemOkVisible(boolean show) {
        if (mOkItem != null) {
            mOkItem.setVisible(show);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPinMapView.onCreate(getContext(), savedInstanceState);
        // The cached fix gives an immediate centre; the one-shot request below may move it again
        // when it answers.
        if (BDLocationUtils.getMyLocation() != null) {
            updateMylocation(BDLocationUtils.getMyLocation().getLatitude(),
                    BDLocationUtils.getMyLocation().getLongitude());
        }
        BDLocationUtils.requestOnceLocation(getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                updateMylocation(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        });

        mPinMapView.setCallback(new PinMapView.Callback() {

            @Override
            public void onStart() {
                //点击标记
                mTextViewTip.setText("正在标记...");
                setItemOkVisible(false);
                // Dropping the old address means OK cannot confirm it while the new pin is still
                // being resolved.
                mAddress = null;
            }

            @Override
            public void onSearch() {
                //请求地址
                mTextViewTip.setText("正在定位...");
                // mAddress is left as it is here; OK stays hidden until onResult or onErro.
                setItemOkVisible(false);
            }

            @Override
            public void onResult(JBTAddress address) {
                //地址
                mAddress = address;
                mTextViewTip.setText(address.getName());
                setItemOkVisible(true);
            }

            @Override
            public void onErro() {
                mTextViewTip.setText("定位失败!");
                setItemOkVisible(false);
            }
        });
    }


    /**
     * Puts the own-location marker and the map centre on the same point.
     */
    private void updateMylocation(double lat, double lng) {
        mPinMapView.setMyLocation(lat, lng);
        mPinMapView.setCenter(lat, lng);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pin map follows the fragment's resume and pause so it runs only while the fragment
        // is in the foreground.
        mPinMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPinMapView.onPause();
    }

    @Override
    public CharSequence getTitle() {
        return "地图选点";
    }
}
