/*
 * Backs a list view of fault entries, where each row shows an entry's system name and collect time
 * taken from the list given to setDatas. The caller sets the data, and the list then calls
 * getCount and getView for each visible row. Row views are recycled through a holder kept in the
 * view tag. The detected time is only stored and returned here.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.realtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly4g.bean.FaultUnitsBean;

import java.util.List;

public class Cly4gDtcAdapter extends BaseAdapter
{	
	private Context mContext = null;
	private List<FaultUnitsBean> mDatas = null;
	private String mDetectedTime = "";
	
	public Cly4gDtcAdapter(Context context)
	{
		mContext = context;
	}
	
	public List<FaultUnitsBean> getDatas() 
	{
		return mDatas;
	}

	public void setDatas(List<FaultUnitsBean> datas) 
	{
		mDatas = datas;
	}
	
	public String getDetectedTime() 
	{
		return mDetectedTime;
	}

	public void setDetectedTime(String detectedTime) 
	{
		mDetectedTime = detectedTime;
	}
	
	@Override
	public int getCount() 
	{
		// A null list reports zero rows, so the list can be shown before any data is set.
		return (mDatas == null) ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			// Only a fresh view is inflated and has its two text views looked up. The holder is
			// stored in the tag so recycled rows skip those lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_dtc, null);
			holder = new ViewHolder();
			holder.mTextViewName = (TextView) convertView.findViewById(R.id.textViewDtcName);
			holder.mTextViewTime = (TextView) convertView.findViewById(R.id.textViewDtcTime);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		FaultUnitsBean faultUnitsBean = mDatas.get(position);
		holder.mTextViewName.setText(StringFormatUtils.defaultValueFormat(
				faultUnitsBean.getSystemName(), ""));
		holder.mTextViewTime.setText(StringFormatUtils.defaultValueFormat(
				faultUnitsBean.getCollectTime(), ""));
		return convertView;
	}
	
	class ViewHolder
	{
		TextView mTextViewName;
		TextView mTextViewTime;
	}
}
