/*
 * Filters a brand list passed in the intent as the user types, and returns the picked brand to the
 * caller. initView reads "brandinfo" into sortModelList, the full source, and reads "vehicleInfo"
 * into searchSwitch. Each text change runs filterSearchData, which rebuilds the shown list by
 * substring or pinyin-prefix match and sorts it with PinyinComparator. A tap returns the name and
 * position, plus the number when searchSwitch is 1, under result code 200.
 */
package com.jallalor.bid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.R;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.sortlistview.CharacterParser;
import com.jallalor.bid.sortlistview.PinyinComparator;
import com.jallalor.bid.sortlistview.SortAdapter;
import com.jallalor.bid.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchVehicleActivity extends BaseActivity {
	/** 汽车品牌列表（字母排序） */
	private ListView listviewBrandVehicle;
	/** 取消按钮 */
	private Button bnCancleSearchVehicle;
	/** 输入框 */
	private EditText etSearchVehicle;
	/** 没有搜索到数据的提示 */
	private TextView tvNoDataSearch;
	/** 获取传递的品牌信息 得到的数据 */
	private List<SortModel> sortModelList;
	/** 获取汉字首字母 */
	private CharacterParser characterParser;
	/** 排序 */
	private PinyinComparator pinyinComparator;

	/**
	 * The shown, filtered list; the adapter is built on this instance and updated after each
	 * filter.
	 */
	private List<SortModel> list;
	private SortAdapter sortAdapter;
	//当结果返回时，数值为1时，携带车牌号，为0时不携带车牌号
	private int searchSwitch;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_vehicle);
		initView();
		// Read after the listeners are set; only a value of 1 adds "carnum" to the result.
		searchSwitch=getIntent().getExtras().getInt("vehicleInfo");
	}

	private void initView() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		listviewBrandVehicle = (ListView) findViewById(R.id.listviewBrandVehicle);
		bnCancleSearchVehicle=(Button) findViewById(R.id.bnCancleSearchVehicle);
		bnCancleSearchVehicle.setVisibility(View.VISIBLE);
		bnCancleSearchVehicle.setOnClickListener(this);
		etSearchVehicle=(EditText) findViewById(R.id.etSearchVehicle);
		// Requests focus and sets the window's soft input mode so the keyboard shows when the
		// screen opens.
		showSoftInputFromWindow(getActivity(),etSearchVehicle); // 打开输入法
		tvNoDataSearch=(TextView)findViewById(R.id.tvNoDataSearch);
		etSearchVehicle.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the whole current text rather than the changed range, so each keystroke
				// refilters from the full list.
				filterSearchData(etSearchVehicle.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Expects a ListMapSerializable extra; its list is not changed here, only copied into
		// list.
		sortModelList=((ListMapSerializable)getIntent().getExtras().get("brandinfo")).getSortModelList();

		list=new ArrayList<>();
		// The list starts empty, so nothing shows until the first text change.
		sortAdapter = new SortAdapter(context, list,"");
		listviewBrandVehicle.setAdapter(sortAdapter);
		listviewBrandVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(SearchVehicleActivity.this.context, CarVehicleMaintainServiceActivity.class);
				Bundle bundle=new Bundle();
				// position indexes list, the filtered and sorted view, not sortModelList.
				bundle.putString("sersets",list.get(position).getName());
				if(searchSwitch==1) {
					bundle.putString("carnum", list.get(position).getNum());
				}
				bundle.putInt("brandposition",list.get(position).getPosition());
				intent.putExtras(bundle);
				setResult(200, intent);
				finish();
			}
		});
	}

	//软键盘自动弹出
	private void showSoftInputFromWindow(Activity context, EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		context.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	private void filterSearchData(String filterStr){
		List<SortModel> filterDataList = new ArrayList<SortModel>();
		if (TextUtils.isEmpty(filterStr)) {
			// Empty input shows every brand.
			filterDataList = sortModelList;
		} else {
			filterDataList.clear();
			for (SortModel sortModel : sortModelList) {
				String matchName=sortModel.getName();
				// Keeps a brand if its name contains the input, or if the pinyin that
				// CharacterParser gives for the name starts with it; input "ben" keeps a name
				// whose pinyin begins with "ben".
				if (matchName.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(matchName).startsWith(filterStr.toString())) {
					filterDataList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		list.clear();
		list.addAll(filterDataList);
		Collections.sort(list, pinyinComparator);
		sortAdapter.updateListView(list);
		// The no-data hint appears only for non-empty input with no match.
		if(TextUtils.isEmpty(filterStr)){
			tvNoDataSearch.setVisibility(View.GONE);
			listviewBrandVehicle.setVisibility(View.VISIBLE);
		}else {
			if(null==list||list.size()==0){
				tvNoDataSearch.setVisibility(View.VISIBLE);
				listviewBrandVehicle.setVisibility(View.GONE);
			}else{
				tvNoDataSearch.setVisibility(View.GONE);
				listviewBrandVehicle.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public void initData() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.bnCancleSearchVehicle:
				// Cancel leaves without setting a result.
				onBackPressed();
				break;
		}
	}
}
