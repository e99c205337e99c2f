/*
 * Declares what the vehicle archive page shows and opens; the presenter side saves only VIN,
 * engine number and plate, so the serial number and car model have edit entries here but no
 * setter.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the vehicle archive page and its presenter.
 */
public interface IVehicleArcContract {
    interface IView extends IBaseView {
        void showSn(String sn);

        void showVin(String vin);

        void showEng(String eng);

        void showPlate(String plate);

        void showCarModel(String carModel);

        void gotoSnEdit();

        void gotoVinEdit();

        void gotoEngEdit();

        void gotoPlateEdit();

        void gotoModelEdit();
    }

    interface IPresenter extends IBasePresenter {
        void setVin(String vin);

        void setEng(String eng);

        void setPlate(String plate);
    }
}
