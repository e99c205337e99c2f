/*
 * Lets the user pick a city and a district and type a detailed address, then saves city and
 * district in shared preferences and returns all three to the caller with result code 200. The
 * fields City and Regin hold the current choice. initView seeds them from stored preferences, the
 * CityPickerDialog and RegionPicker callbacks update them, and the confirm handlers check them.
 * District names for a city come from DBManager, but only after both storage permissions are
 * granted. Two confirm paths apply the same checks: the linearRight case in onClick and
 * tvRightClick, which the ButterKnife binding class wires up.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.R;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.address.County;
import com.jallalor.bid.address.Province;
import com.jallalor.bid.dialog.CityPickerDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.wheelpicker.picker.OptionPicker;
import com.jallalor.ui.wheelpicker.picker.RegionPicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Deprecated
public class PlaceSelectActivity extends BaseWashActivity {

	/**
	 * Request code passed to CityPickerNewActivity.launch; onActivityResult here only forwards to
	 * the superclass.
	 */
	private static final int REQUEST_CODE = 300;
	/**
	 * Filled by InitAreaTask from the bundled address.txt asset and shown by showAddressDialog; it
	 * stays empty until that task runs.
	 */
	private ArrayList<Province> provinces = new ArrayList<>();
	@ViewInject(R.id.eTDetailPlace)
	private EditText eTDetailPlace;
	@ViewInject(R.id.rlAreaProvince)
	private RelativeLayout rlAreaProvince;
	@ViewInject(R.id.tvAreaProvince)
	private TextView tvAreaProvince;
	@ViewInject(R.id.rlAreaRegion)
	private RelativeLayout rlAreaRegion;
	@ViewInject(R.id.tvAreaRegion)
	private TextView tvAreaRegion;
	@ViewInject(R.id.tv_title)
	TextView tvTittle;
	@ViewInject(R.id.tv_right)
	TextView tvRight;
	//获取页面传过来的详细地址
	private String detailPlace = "";
	
	/**
	 * Selected district name; an empty string means none is chosen, which blocks confirmation.
	 */
	private String Regin = "";
	
	/**
	 * Selected city name; it is null until initView sets it, so the confirm checks rely on
	 * initView having run first.
	 */
	private String City;
	
	private String regionId;
	
	/**
	 * District names for the current city, replaced on each setRegionPlace call when the database
	 * lookup finds a region key.
	 */
	private List<String> cityList=new ArrayList<>();
	
	private DBManager dbManager;
	
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_place_select);
		// xUtils injection fills the @ViewInject fields and must run before initView() touches
		// them.
		x.view().inject(this);
		dbManager = new DBManager(this);
		// Calls the private no-argument overload, not this method again.
		initView();
	}

	@Override
	public void setListener() {
		rlAreaProvince.setOnClickListener(this);
		rlAreaRegion.setOnClickListener(this);
	}

	private void initView() {
		tvTittle.setText(getString(R.string.text_place_dtc_bidding_repair));
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(getString(R.string.dialog_yes));
		tvRight.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
		// With no stored city the district row is hidden, because districts can only be listed for
		// a known city.
		if(TextUtils.isEmpty(mSharedFileUtils.getCity())) {
			City = "";
			Regin = "";
			rlAreaRegion.setVisibility(View.GONE);
		}else{
			City = mSharedFileUtils.getCity();
			Regin = mSharedFileUtils.getRegion();
			rlAreaRegion.setVisibility(View.VISIBLE);
			tvAreaProvince.setText(mSharedFileUtils.getCity());
			if(!TextUtils.isEmpty(mSharedFileUtils.getRegion())) {
				tvAreaRegion.setText(mSharedFileUtils.getRegion());
			}
		}
	}

	@Override
	public void initData() {
		// Assumes the launching intent carries extras; the "detailplace" value pre-fills the
		// address field.
		detailPlace  = getIntent().getExtras().getString("detailplace");
		if(!TextUtils.isEmpty(detailPlace)) {
			eTDetailPlace.setText(detailPlace);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.linearBack:// 返回
			onBackPressed();
		break;
		case R.id.linearRight:
			// Confirmation needs both a city and a district, then a non-empty detail address. On
			// success the choice is stored and returned under the keys "address", "city" and
			// "regin" with result code 200.
			if(City.equals("") || Regin.equals("")) {
					Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
			}
			else {
				if(eTDetailPlace.getText().toString().equals("")) {
					Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
				}else {
					mSharedFileUtils.setCity(City == null ? "" : City);
					mSharedFileUtils.setRegion(Regin == null ? "" : Regin);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("address", eTDetailPlace.getText().toString());
					bundle.putString("city", City);
					bundle.putString("regin", Regin);
					intent.putExtras(bundle);
					setResult(200, intent);
					finish();
				}
			}
			break;
		case R.id.rlAreaProvince:
			// Both storage permissions must be granted before the city picker opens; a denial
			// leaves the screen via onBackPressed.
			String [] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
			JBTPermissionUtils.checkPermission(context, permissions, new PermissionListener() {
				@Override
				public void onSucceed(int requestCode, String[] grantedPermissions) {
					CityPickerNewActivity.launch(activity,false, REQUEST_CODE);
				}

				@Override
				public void onFailed(int requestCode, String[] grantedPermissions) {
					onBackPressed();
				}
			});


			break;
		case R.id.rlAreaRegion:
			// Districts depend on the city, so a city must be chosen first.
			if(TextUtils.isEmpty(City)) {
				Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
			}else {
				String [] permissions1 = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
				JBTPermissionUtils.checkPermission(context, permissions1, new PermissionListener() {
					@Override
					public void onSucceed(int requestCode, String[] grantedPermissions) {
						setRegionPlace(City);
					}

					@Override
					public void onFailed(int requestCode, String[] grantedPermissions) {
						onBackPressed();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	
	private void setRegionPlace(String city) {
		// Looks up the city row and, if it has a citysortregion value, loads the matching district
		// names. Otherwise the picker shows whatever cityList already held, which is empty on
		// first use.
		City city1 = dbManager.locationCity(city);
		if(city1 != null && !TextUtils.isEmpty(city1.getCitysortregion())) {
			List<String> region = dbManager.getPartRegion(city1.getCitysortregion());
			cityList.clear();
			cityList.addAll(region);
		}

		RegionPicker picker = new RegionPicker(this, cityList);
		picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
			@Override
			public void onOptionPicked(String option, int position) {
				// A picked option sets both the visible text and Regin, which the confirm handlers
				// check.
				tvAreaRegion.setText(option);
				Regin = option;
			}
		});
		picker.show();
	}
	
	/**
	 * Loads provinces off the main thread, with a loading dialog shown before and dismissed after.
	 * onPostExecute judges success by whether any province was added, not by the returned flag.
	 */
	private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
		Context mContext;
		Dialog progressDialog;

		public InitAreaTask(Context context) {
			mContext = context;
			progressDialog = CommonUtils.createLoadingDialog(context, "请稍等...", true, 0);
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			if (provinces.size() > 0) {
				showAddressDialog();
			} else {
				Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			InputStream is = null;
			try {
				is = mContext.getResources().getAssets().open("address.txt");
				// The buffer is sized by available() and filled by a single read call, then
				// decoded as UTF-8 and parsed as a JSON array.
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				String result = EncodingUtils.getString(buffer, "UTF-8");
				JSONArray array = new JSONArray(result);
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					// An entry that fails to parse is skipped, so one bad element does not drop
					// the rest.
					try {
						Province province = gson.fromJson(array.getString(i), Province.class);
						provinces.add(province);
					} catch (Exception e) {
					}
				}
				return true;
			} catch (Exception e) {
				return false;
			} finally {
				// A failure on close is ignored because the result is already decided.
				try {
					if (is != null)
						is.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 自定义地区选择器
	 */
	private void showAddressDialog() {
		CityPickerDialog dialog = new CityPickerDialog((Activity) context, provinces, null, null, null,
				new CityPickerDialog.onCityPickedListener() {

					@Override
					public void onPickeCityd(com.jallalor.bid.address.City city, County county) {
						StringBuffer sb = new StringBuffer();
						// The display text is the city name followed by the county name, with a
						// missing part shown as an empty string; city "Hangzhou" and county "Xihu"
						// show as "HangzhouXihu".
						sb.append((city != null ? city.getAreaname() : "") + (county != null ? county.getAreaname() : ""));

						// Stores the city and county names for the confirm handlers.
						City = city.getAreaname();
						Regin = county.getAreaname();
						tvAreaProvince.setText(sb);
					}

					@Override
					public void onPicked(Province province, com.jallalor.bid.address.City city, County county) {
						StringBuffer sb = new StringBuffer();
						sb.append((city != null ? city.getAreaname() : "") + (county != null ? county.getAreaname() : ""));
						
						City = city.getAreaname();
						Regin = county.getAreaname();
						tvAreaProvince.setText(sb);
					}
				});
		dialog.show();
	}

	// 返回
	@OnClick(R.id.ivMaintainBack)
	public void reBack(View view){
		// Bound to ivMaintainBack through PlaceSelectActivity_ViewBinding.
		finish();
	}

	//提交保存定位
	@OnClick(R.id.tv_right)
	public void tvRightClick(View view){
		// Same checks, stored values and result as the linearRight case in onClick.
		if(City.equals("") || Regin.equals("")) {
			Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
		}
		else {
			if(eTDetailPlace.getText().toString().equals("")) {
				Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
			}else {
				mSharedFileUtils.setCity(City == null ? "" : City);
				mSharedFileUtils.setRegion(Regin == null ? "" : Regin);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("address", eTDetailPlace.getText().toString());
				bundle.putString("city", City);
				bundle.putString("regin", Regin);
				intent.putExtras(bundle);
				setResult(200, intent);
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the superclass; no request code is handled here.
		super.onActivityResult(requestCode, resultCode, data);


	}
}
