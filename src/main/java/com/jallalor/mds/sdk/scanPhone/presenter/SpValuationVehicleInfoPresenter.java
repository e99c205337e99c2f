/*
 * Loads car series and model-year lists for the vehicle-info picker by delegating to
 * ValuationBrandQueryPresenter, which reports back through this object's IChooseBrandCallback
 * methods. Series results, vehicle results and error messages are forwarded to
 * ISpValuationVehicleInfoView unchanged, while brand results are ignored. The query presenter is
 * built in the constructor from the view's context and lifecycle owner.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import com.jallalor.mds.sdk.scan.bean.ValuationVehicle;
import com.jallalor.mds.sdk.scan.presenter.IChooseBrandCallback;
import com.jallalor.mds.sdk.scan.presenter.ValuationBrandQueryPresenter;
import com.jallalor.mds.sdk.scanPhone.view.ISpValuationVehicleInfoView;

import java.util.List;

/**
 * 车辆信息选择
 */
public class SpValuationVehicleInfoPresenter implements ISpValuationVehicleInfoPresenter, IChooseBrandCallback {

    private ISpValuationVehicleInfoView mView;

    private final ValuationBrandQueryPresenter mQueryPresenter;

    public SpValuationVehicleInfoPresenter(ISpValuationVehicleInfoView iValuationInfo) {
        this.mView = iValuationInfo;
        // Registering this as the callback is what routes the query results to the view methods
        // below.
        mQueryPresenter = new ValuationBrandQueryPresenter(mView.getContext(), mView.getViewLifecycleOwner(), this);
    }

    /**
     * 获取车系数据列表
     *
     * @param brandId 品牌ID
     */
    @Override
    public void loadSeriesData(String brandId) {
        mQueryPresenter.getValuationSeries(brandId);
    }

    /**
     * 获取年款列表
     *
     * @param seriesId 系列Id
     */
    @Override
    public void loadVehicleData(String seriesId) {
        mQueryPresenter.getReportVehicle(seriesId);
    }

    /**
     * 获取品牌列表回调
     *
     * @param brandList 品牌列表
     */
    @Override
    public void resultBrandList(List<ValuationVehicle> brandList) {

    }

    /**
     * 获取车系列表回调
     *
     * @param seriesList 车系列表
     */
    @Override
    public void resultSeriesList(List<ValuationVehicle> seriesList) {
        // The list is passed through without a null or empty check.
        mView.showSeriesList(seriesList);
    }

    /**
     * 获取车型列表回调
     *
     * @param vehicleList 车型列表
     */
    @Override
    public void resultVehicleList(List<ValuationVehicle> vehicleList) {
        mView.showVehicleList(vehicleList);
    }

    /**
     * 获取车辆信息数据失败回调
     *
     * @param error 错误原因
     */
    @Override
    public void getError(String error) {
        mView.showError(error);
    }
}
