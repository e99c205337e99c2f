/*
 * A FrameLayout widget that lets the user drill down from car brands to series to models, loading
 * each level through ClySDK. It requests the brand list as soon as it is built. A click stores the
 * chosen item and asks the listener whether to stop; if not, it fetches the next level. A model
 * click reports the full choice instead. Each response goes through a setData overload that sets
 * mMode, keeps the response for back(), then sorts and refreshes the mData list that the adapter
 * shows.
 */
package com.jallalor.cly.view.carmodelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.ui.widget.CustomProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarModelView extends FrameLayout {

    /**
     * The mode says which level is on screen. It decides which bean type a clicked item is cast
     * to, which listener callback fires, and where back() returns to.
     */
    public static final int MODE_BRAND = 1;
    public static final int MODE_SERIES = 2;
    public static final int MODE_MODEL = 3;

    private SlideBar sideBar;
    private TextView dialog;
    private ListView mListView;
    private CarModelViewAdapter mAdapter;
    /**
     * The adapter is built around this same list object, so it is only changed in place
     * (clear/addAll) and never reassigned; a new list would not be seen by the adapter.
     */
    private List<CarViewBean> mData = new ArrayList<>();
    private int mMode = MODE_BRAND;
    private CarViewBeanComparator mComparator = new CarViewBeanComparator();

    private OnChooseListener mOnChooseListener;

    /**
     * The chosen names and ids outlive their level. For example, a series click still passes the
     * mBrand stored by the earlier brand click.
     */
    private String mBrand;
    private String mSeries;
    private String mModel;

    private String mBrandId;
    private String mSeriesNumber;
    private String mModelId;
    private String vehicleNumber;

    public CarModelView(Context context) {
        super(context);
        init(context);
    }

    public CarModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated layout directly to this FrameLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.view_carbrand, this);
        sideBar = (SlideBar) root.findViewById(R.id.sidrbar);
        dialog = (TextView) root.findViewById(com.jallalor.ui.R.id.dialog);
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });

        mListView = (ListView) root.findViewById(R.id.country_lvcountry);
        mAdapter = new CarModelViewAdapter(context, mData);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Any exception thrown while handling the click, such as a failed cast, is caught
                // and printed, so the click does not crash the view.
                try {

                    if (mMode == MODE_BRAND) {
                        CarBrandBean carBrandBean = (CarBrandBean) mAdapter.getItem(position);
                        mBrand = carBrandBean.getName();
                        mBrandId = carBrandBean.getData().getBRAND_ID();

                        // If the listener returns true, the series request is skipped so the host
                        // can handle the choice itself. With no listener, the next level always
                        // loads.
                        boolean block = false;
                        if (mOnChooseListener != null) {
                            block = mOnChooseListener.onBrandChoose(mBrand);
                        }

                        if (!block) {
                            getSeries(mBrand, mBrandId);
                        }
                    } else if (mMode == MODE_SERIES) {
                        CarSeriesBean carSeriesBean = (CarSeriesBean) mAdapter.getItem(position);
                        mSeries = carSeriesBean.getName();
                        mSeriesNumber = carSeriesBean.getData().getVEHICLE_NUMBER();

                        boolean block = false;
                        if (mOnChooseListener != null) {
                            block = mOnChooseListener.onSeriesChoose(mBrand, mSeries);
                        }

                        if (!block) {
                            getModel(mBrand, mSeries, mSeriesNumber);
                        }
                    } else if (mMode == MODE_MODEL) {
                        // The model level is the last one, so nothing more is fetched; the choice
                        // only goes to the listener.
                        CarModelBean carModelBean = (CarModelBean) mAdapter.getItem(position);
                        mModelId = carModelBean.getData().getMODELID();
                        mModel = carModelBean.getData().getMODEL();
                        vehicleNumber = carModelBean.getData().getVEHICLE_NUMBER();
                        if (mOnChooseListener != null) {
                            mOnChooseListener.onModelChoose(mBrand, mSeries, mModel, mModelId, vehicleNumber);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every instance starts a brand request from its constructor, so a progress dialog appears
        // as soon as the view is created.
        getBrand();
    }


    /**
     * Sorts the caller's list in place with mComparator before copying it into mData. A null list
     * just empties the view.
     */
    public void setData(List<? extends CarViewBean> list) {

        if (list != null) {
            Collections.sort(list, mComparator);
        }
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * carBrands itself must not be null, since getBRANDS() is called on it directly. A null brand
     * array gives an empty list. The response is kept so back() can show it again without a new
     * request.
     */
    public void setData(CarBrands carBrands) {
        mMode = MODE_BRAND;
        mCarBrands = carBrands;
        List<CarBrandBean> data = new ArrayList<>();
        if (carBrands.getBRANDS() != null) {
            for (CarBrands.BRANDSBean brandsBean : carBrands.getBRANDS()) {
                data.add(new CarBrandBean(brandsBean));
            }
        }
        setData(data);
    }

    /**
     * This is read only by back() when it leaves series mode.
     */
    private CarBrands mCarBrands;

    public void setData(CarSeries carSeries) {

        mMode = MODE_SERIES;
        mCarSeries = carSeries;

        List<CarSeriesBean> data = new ArrayList<>();
        if (carSeries.getSERIESES() != null) {
            for (CarSeries.SERIESESBean seriesesBean : carSeries.getSERIESES()) {
                data.add(new CarSeriesBean(seriesesBean));
            }
        }
        setData(data);
    }

    /**
     * back() reads this when it leaves model mode.
     */
    private CarSeries mCarSeries;

    public void setData(CarModels carModels) {
        mMode = MODE_MODEL;
        mCarModels = carModels;

        List<CarModelBean> data = new ArrayList<>();
        if (carModels.getMODELS() != null) {
            for (CarModels.MODELSBean modelsBean : carModels.getMODELS()) {
                data.add(new CarModelBean(modelsBean));
            }
        }
        setData(data);
    }

    private CarModels mCarModels;

    /**
     * onStart shows a progress dialog and onComplete dismisses it. A response whose isOk() is
     * false is ignored, so the current list and mode stay as they are.
     */
    public void getBrand() {
        ClySDK.getInstance().getCarBrands(new Callback<CarBrands>() {
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(CarModelView.this.getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarBrands carBrands) {
                super.onNext(carBrands);
                if (carBrands.isOk()) {
                    CarModelView.this.setData(carBrands);
                }
            }
        });
    }

    /**
     * The brand and id come from the brand click. On success, setData switches the view to series
     * mode.
     */
    public void getSeries(String brand, String brandId) {
        ClySDK.getInstance().getCarSeries(brand, brandId, new Callback<CarSeries>() {
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(CarModelView.this.getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarSeries carSeries) {
                super.onNext(carSeries);
                if (carSeries.isOk()) {
                    CarModelView.this.setData(carSeries);
                }
            }
        });
    }

    /**
     * The vehicleNumber argument is the series' VEHICLE_NUMBER taken from the series click.
     */
    public void getModel(String brand, String series, String vehicleNumber) {
        ClySDK.getInstance().getCarModels(brand, series, vehicleNumber, new Callback<CarModels>() {
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(CarModelView.this.getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarModels carModels) {
                super.onNext(carModels);
                if (carModels.isOk()) {
                    CarModelView.this.setData(carModels);
                }
            }
        });
    }

    public OnChooseListener getOnChooseListener() {
        return mOnChooseListener;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    /**
     * Returns true when it stepped back one level by showing the saved response again. Returns
     * false in brand mode or when no earlier response is saved, so the host can handle back
     * itself. Example: in model mode one call shows mCarSeries in series mode, and a second call
     * shows mCarBrands.
     */
    public boolean back() {
        switch (mMode) {
            case MODE_BRAND:
                return false;
            case MODE_SERIES:
                if (mCarBrands != null) {
                    setData(mCarBrands);
                    return true;
                }
                return false;
            case MODE_MODEL:
                if (mCarSeries != null) {
                    setData(mCarSeries);
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * For the first two callbacks, returning true stops the view from loading the next level.
     * onModelChoose gets the brand and series stored by the earlier clicks.
     */
    public interface OnChooseListener {
        boolean onBrandChoose(String brand);

        boolean onSeriesChoose(String brand, String series);

        void onModelChoose(String brand, String series, String model, String modelId, String vehicleNumber);
    }

}
