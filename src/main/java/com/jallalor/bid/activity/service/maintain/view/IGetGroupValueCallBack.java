/*
 * Host callbacks for an id with a size, a clicked view with text, and two prices.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.view.View;

public interface IGetGroupValueCallBack {

    void getGroupValue(int id, int size);
    void queryVehicleListClick(View view, String data);
    void getPayPriceCheck(double oriPrice, double preferPrice);
}
