/*
 * Callback pair that passes a CityInfo record and its position, one for an item click and one for
 * a switch click.
 */
package com.jallalor.bid.widget.drop;

import com.jallalor.common.db.dao.city.CityInfo;

public interface OnItemCityClickListener {

    void onItemCityClick(CityInfo cityInfo, int position);

    void onItemCitySwitchClick(CityInfo cityInfo, int position);

}
