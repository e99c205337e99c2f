/*
 * View side of the district lookup: one method starts the request, the other receives its combined
 * outcome.
 */
package com.jallalor.bid.activity.city.view;

import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.core.base.view.BaseView;

public interface AreaByCityView extends BaseView {

    void requetAreaByCity();

    void getAreaByCityResult(boolean isSuc, String code, String msg, AreaByCityResponse next);

}
