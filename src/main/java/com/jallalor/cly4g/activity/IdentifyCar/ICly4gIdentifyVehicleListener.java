/*
 * Single callback through which a view receives an option number together with its OptionsBean.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import com.jallalor.cly4g.bean.OptionsBean;
import com.jallalor.core.base.view.BaseView;

public interface ICly4gIdentifyVehicleListener extends BaseView {

    void identifyVehickeData(int mOption, OptionsBean optionsBean);

}
