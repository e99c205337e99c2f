/*
 * Shows each FaultCodesBean as one row with its code, description and time. The base adapter calls
 * convert once for every item to be displayed.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.FaultCodesBean;

import java.util.List;

public class Cly4gDtcDetailNewAdapter extends BaseQuickAdapter<FaultCodesBean, BaseViewHolder> {

	public Cly4gDtcDetailNewAdapter(List<FaultCodesBean> dataList) {
		// The list passed in becomes the adapter's data, and each item uses the listview_dtcdetail
		// row layout.
		super(R.layout.listview_dtcdetail, dataList);
	}


	@Override
	protected void convert(BaseViewHolder holder, FaultCodesBean faultCodesBean) {

		// Adding an empty string turns the code into text; a null reference becomes the text
		// "null".
		holder.setText(R.id.tvFalutCode, faultCodesBean.getFaultCode()+ "");
		holder.setText(R.id.tvFalutAnalysis, faultCodesBean.getDescription());
		holder.setText(R.id.tvFalutTime, faultCodesBean.getTime()+ "");
	}
}
