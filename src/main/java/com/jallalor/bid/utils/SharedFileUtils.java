package com.jallalor.bid.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.message.ImUserSignBean;
import com.jallalor.cly.sdk.bean.message.MessageSettingBean;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.vip.SeeVipState;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.JBTSharedPreference;
import com.jallalor.jpush.util.JPushUtils;

/**
 * 
 * SpUtils 存储工具类
 */
public class SharedFileUtils {

	/**
	 * Created on the first getInstance call and reused after that; it only gives access to the
	 * non-static accessors.
	 */
	private static SharedFileUtils instance;
	/**
	 * Exact text that getMineAddressLatLon treats as no location; the match is plain string
	 * equality, so the stored value must equal this literal character for character.
	 */
	private final String GPS_LOCATION_FAIL="4.9E-324,4.9E-324";//gps定位失败

	/**
	 * The context argument is never read, which is why getLatitude and getLongitude can pass null;
	 * the first call builds the object and later calls return that same object.
	 */
	public static SharedFileUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (SharedFileUtils.class) {
				instance = new SharedFileUtils();
			}
		}
		return instance;
	}

	private SharedFileUtils(){

	}

	/**
	 * Typed wrappers used by the named accessors below; strings, ints and longs go through the
	 * custom-profile calls, while booleans use setAppFlag/getAppFlag, and each getter below
	 * mirrors the setter of its type.
	 */
	public void putString(String key, String value){
		JBTSharedPreference.addCustomAppProfile(key,value);
	}

	public void putInt(String key, int value){
		JBTSharedPreference.addCustomAppIntProfile(key,value);
	}

	public void putLong(String key, long value){
		JBTSharedPreference.addCustomAppLongProfile(key,value);
	}

	public void putBoolean(String key, boolean value){
		JBTSharedPreference.setAppFlag(key,value);
	}

	public boolean getBoolean(String key, boolean defaultValue){
		return JBTSharedPreference.getAppFlag(key,defaultValue);
	}

	/**
	 * Static, unlike its sibling getters, so static methods such as getDeviceLastLatitude can read
	 * values without the singleton; defaultValue is handed to the store as the fallback.
	 */
	public static String getString(String key, String defaultValue){
		return (JBTSharedPreference.getCustomAppProfile(key,defaultValue));
	}

	public int getInt(String key, int defaultValue){
		return JBTSharedPreference.getCustomAppIntProfile(key,defaultValue);
	}
	public long getLong(String key, long defaultValue){
		return JBTSharedPreference.getCustomAppLongProfile(key,defaultValue);
	}

	/**
	 * 设置自定义的http  URL 配置
	 */
	public static void setHttpURLConfig(int config) {
		// Read back by getHttpURLConfig, whose fallback is -1 when nothing was written under
		// "httpConfig".
		JBTSharedPreference.addCustomAppIntProfile("httpConfig", config);
	}

	public static int getHttpURLConfig() {
		return JBTSharedPreference.getCustomAppIntProfile("httpConfig", -1);
	}

	/**
	 * 设置自定义的http  URL地址
	 */
	public static void setHttpURLAddress(String config) {
		JBTSharedPreference.addCustomAppProfile("TokenHttpURLAddress", config);
	}

	/**
	 * Uses the one-argument lookup with no explicit default, unlike most string getters in this
	 * class.
	 */
	public static String getHttpURLAddress() {
		return JBTSharedPreference
				.getCustomAppProfile("TokenHttpURLAddress");
	}

	/**
	 *
	 * @Title: setGuid
	 * @Description: guid存储
	 *
	 * @param guid
	 */
	public void setGuid(String guid) {
		putString("guid", guid);
	}
	/**
	 *
	 * @Title: getGuid
	 * @Description: guid取出 如果为空则guid为none
	 *
	 * @return String
	 */
	public String getGuid() {
		return getString("guid", "none");
	}

	/**
	 * 保存播放图片的次数
	 **/
	private final String BANNERCOUNT = "bannerCount";

	/**
	 * 保存的想修车辆vehicle
	 **/
	private final String CARVEHICLE = "carVehicle";

	/**
	 * 保存默认车辆plate
	 **/
	private final String CARMAINPLATE = "carMainPlate";

	/**
	 * 保存默认车辆Vehicle
	 **/
	private final String CARVEHICLEID = "carVehicleId";

	/**
	 * 车辆信息保存
	 **/
	private final String VEHICLE_INFO = "vehicle_info";

	public void setUserName(String username) {
		putString("username", username);
	}

	/**
	 * Falls back to "" when unset, whereas getPWD and many other string getters here fall back to
	 * null, so callers must handle both kinds of empty value.
	 */
	public String getUserName() {
		return (getString("username", ""));
	}

	/**
	 * 存储密码
	 * */
	public void setPWD(String pwd) {
		putString("password", pwd);
	}

	public String getPWD() {
		return (getString("password", null));
	}

	public void setVehicleInfo(String vehicleInfo) {
		putString(VEHICLE_INFO, vehicleInfo);
	}

	public String getVehicleInfo() {
		return (getString(VEHICLE_INFO, null));
	}

	public void setAgreeUserAndPolicy(boolean enforce) {
		// The key is spelled "argeeUserAndPolicy" in both the setter and the getter; renaming it
		// in only one place would make the stored agreement read back as false.
		putBoolean("argeeUserAndPolicy", enforce);
	}

	public boolean getAgreeUserAndPolicy() {
		// Defaults to false, so agreement counts as not given until setAgreeUserAndPolicy(true)
		// has been stored.
		return getBoolean("argeeUserAndPolicy", false);
	}

	public boolean getLoginUserAgreement() {
		return getBoolean("loginUserAgreement", false);
	}

	public void setLoginUserAgreement(boolean enforce) {
		putBoolean("loginUserAgreement", enforce);
	}

	/**
	 * 存储SN
	 * @param sn
	 **/
	public void setSN(String sn) {
		putString("snname", sn);
	}

	public String getSN() {
		return (getString("snname", null));
	}

	public void setFrameSn(String framesn) {
		putString("framesn", framesn);
	}

	public String getFrameSn() {
		return (getString("framesn", ""));
	}

	/**
	 * 存储车型id carID
	 * */
	public void setCarModelId(String id) {
		putString("carmodel", id);
	}

	public String getCarModelId() {
		return (getString("carmodel", null));
	}

	/**
	 * 存储车牌号
	 * */
	public void setCarNum(String carNum) {
		putString("carnum", carNum);
	}

	public String getCarNum() {
		return (getString("carnum", null));
	}

	/**
	 * 存储发动机号码
	 * */
	public void setEngineSn(String engineSn) {
		putString("enginesn", engineSn);
	}

	public void setSex(String msex) {
		putString("sex", msex);
	}

	public String getSex() {
		return (getString("sex", "保密"));
	}

	/**
	 * 用户修理厂联系电话
	 */
	public void setTel(String mTel) {
		putString("tel", mTel);
	}

	public String getTel() {
		return (getString("tel", null));
	}

	/**
	 * 用户修理厂车主真实姓名
	 */
	public void setRealName(String mProprietor) {
		putString("realname", mProprietor);
	}

	public String getRealName() {
		return (getString("realname", null));
	}

	/**
	 * 用户修理厂车主详细地址
	 */
	public void setAddress(String mAddress) {
		putString("address", mAddress);
	}

	public String getAddress() {
		return (getString("address", null));
	}



	/**
	 * 存储用户身份
	 */
	public void setVistor(int visitor) {
		// Written with putInt, so the value must be read with getInt under the same "vistorname"
		// key.
		putInt("vistorname", visitor);
	}

	//****************************************************************//

	/**
	 * 用户所在地址
	 */
	public void setShopsCity(String shopsCity) {
		putString("shopscity", shopsCity);
	}

	public String getShopsCity() {
		return getString("shopscity", "");
	}

	/**
	 * 用户所在地址的城市id
	 */
	public void setShopsCityId(String shopsCity) {
		putString("shopscityid", shopsCity);
	}

	public String getShopsCityId() {
		return (getString("shopscityid", null));
	}

	/**
	 * 用户所在地址的经纬度
	 */
	public void setShopsCityLatAndLon(String shopsCityLatAndLon) {
		putString("shopscityLatAndLon", shopsCityLatAndLon);
	}

	/**
	 * Splits the value stored by setShopsCityLatAndLon on commas and returns the first part; for
	 * example, "31.2,121.4" gives "31.2", and a missing value gives "".
	 */
	public String getShopsCityLat() {
		String shopsCityLatAndLon = getShopsCityLatAndLon();
		try {
			if (!TextUtils.isEmpty(shopsCityLatAndLon)) {
				String[] split = shopsCityLatAndLon.split(",");
				if (shopsCityLatAndLon.length() > 1) {
					return split[0];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the part after the first comma, so "31.2,121.4" gives "121.4". Text of more than two
	 * characters with no comma yields a one-element array, so split[1] throws and the catch turns
	 * that into "".
	 */
	public String getShopsCityLon() {
		String shopsCityLatAndLon = getShopsCityLatAndLon();
		try {
			if (!TextUtils.isEmpty(shopsCityLatAndLon)) {
				String[] split = shopsCityLatAndLon.split(",");
				if (shopsCityLatAndLon.length() > 2) {
					return split[1];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getShopsCityLatAndLon() {
		// Null default; getShopsCityLat and getShopsCityLon guard it with TextUtils.isEmpty before
		// splitting.
		return getString("shopscityLatAndLon", null);
	}

	//****************************************************************//

	/**
	 * 吐司显示用的城市
	 */
	public void setMineCity(String shopsCity) {
		putString("minecity", shopsCity);
	}

	public String getMineCity() {
		return (getString("minecity", null));
	}

	/**
	 * 吐司显示用的城市的经纬度
	 */
	public void setMineAddressLatLon(String mineAddressLatLon) {
		putString("minelatlon", mineAddressLatLon);
	}

	/**
	 * Normalises the stored value so callers get either the stored coordinate text or "": a
	 * missing value, an empty value and the GPS_LOCATION_FAIL marker all map to "".
	 */
	public String getMineAddressLatLon() {
		String aString = getString("minelatlon", "");
		if(TextUtils.isEmpty(aString)){
			return "";
		}
		if(GPS_LOCATION_FAIL.equals(aString)){
			return "";
		}
		return aString;
	}

	/**
	 * 吐司显示用的城市的经纬度:
	 */
	public static String getLatitude() {
		// Goes through the singleton with a null context, which works because getInstance ignores
		// it, and it inherits the filtering in getMineAddressLatLon; for example, "31.2,121.4"
		// gives "31.2" and the failure marker gives "".
		String aString = getInstance(null).getMineAddressLatLon();
		try {
			if (!TextUtils.isEmpty(aString)) {
				String[] split = aString.split(",");
				return split[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getLongitude() {
		String aString = getInstance(null).getMineAddressLatLon();
		try {
			if (!TextUtils.isEmpty(aString)) {
				String[] split = aString.split(",");
				// A value without a comma makes split[1] throw ArrayIndexOutOfBoundsException; the
				// catch prints the stack trace and control falls through to return "".
				return split[1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}



	//****************************************************************//

	/**
	 * 设备最后位置
	 */
	public void setDeviceLastLatLon(String DeviceLastLatLon) {
		putString("DeviceLastLatLon", DeviceLastLatLon);
	}

	/**
	 * 设备最后位置的经纬度:
	 */
	public static String getDeviceLastLatitude() {
		// Reads the raw key through the static getString, so unlike getLatitude it has no
		// GPS_LOCATION_FAIL filtering, and a stored failure marker comes back as its first half.
		String aString = getString("DeviceLastLatLon", null);
		try {
			if (!TextUtils.isEmpty(aString)) {
				String[] split = aString.split(",");
				return split[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getDeviceLastLongitude() {
		String aString = getString("DeviceLastLatLon", null);
		try {
			if (!TextUtils.isEmpty(aString)) {
				String[] split = aString.split(",");
				// Follows the same rule as getLongitude: stored text with no comma takes the
				// exception path and returns "".
				return split[1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	//****************************************************************//

	/**
	 * 存储省
	 */
	public void setProvince(String province) {
		putString("province", province);
	}

	public String getProvince() {
		return (getString("province", null));
	}

	/**
	 * 存储市
	 */
	public void setCity(String city) {
		putString("city", city);
	}

	public String getCity() {
		return (getString("city", null));
	}

	public void setRegion(String region) {
		putString("region", region);
	}

	public String getRegion() {
		return (getString("region", null));
	}

	/**
	 * 判断应用是否初次启动
	 *
	 * @return true 为初次启动
	 */
	public boolean getFirstEnter() {
		// Defaults to true, so a fresh install reports a first launch until setFirstEnter(false)
		// is stored.
		return (getBoolean("isfirsttrue", true));
	}

	public void setFirstEnter(boolean isFirst) {
		putBoolean("isfirsttrue", isFirst);
	}

	/**
	 * 退出时清除数据
	 */
	public void clearAllData() {
		 // Delegates the whole clear to JBTSharedPreference.clear() instead of removing this
		 // class's keys one by one.
		 JBTSharedPreference.clear();
	}

	/**
	 * 保养建议读取
	 */
	public void setMaintainDate(String date) {
		putString("maintaindate", date);
	}

	public String getMaintainDate() {
		return (getString("maintaindate", null));
	}

	/**
	 * 保养建议初次跳出
	 */
	public boolean getFirstMaintianShow() {
		// Defaults to true, like getFirstEnter, until setFirstMaintianShow(false) is written.
		return (getBoolean("isfirstmaintain", true));
	}

	public void setFirstMaintianShow(boolean isFirstMaintain) {
		putBoolean("isfirstmaintain", isFirstMaintain);
	}

	/**
	 * 上一次保养前行驶里程
	 */
	public int getLastMiles() {
		// Returns 0 when no mileage has been stored.
		return (getInt("lastMiles", 0));
	}

	public void setLastMiles(int mileage) {
		putInt("lastMiles", mileage);
	}

	/**
	 * 上一次保养时间
	 */
	public String getLastTime() {
		return (getString("lastTime", ""));
	}

	public void setLastTime(String time) {
		putString("lastTime", time);
	}

	/**
	 * 展示的
	 */
	public boolean getOpenMaintianShow() {
		// Defaults to true, so the display is on until setOpenMaintianShow(false) is stored.
		return (getBoolean("maintianShow", true));
	}

	public void setOpenMaintianShow(boolean isOpen) {
		putBoolean("maintianShow", isOpen);
	}

	/**
	 * 下载版本号
	 */
	public void setDownLoadVersion(String version) {
		putString("downloadVersion", version);
	}

	public String getDownLoadVersion() {
		return (getString("downloadVersion", null));
	}

	/**
	 * 存储的想修车辆
	 */
	public void setCarVehicle(String carVehicle) {
		putString(CARVEHICLE, carVehicle);
	}

	public String getCarVehicle() {
		return (getString(CARVEHICLE, null));
	}

	/**
	 * 存储的想修车辆plate
	 */
	public void setMainCarNum(String carMainNum) {
		putString(CARMAINPLATE, carMainNum);
	}

	public String getMainCarNum() {
		return (getString(CARMAINPLATE, null));
	}

	/**
	 * 存储的想修车辆vehicle
	 */
	public void setCarVehicleId(String carVehicleId) {
		putString(CARVEHICLEID, carVehicleId);
	}

	/**
	 * 存储启动页播放的次数
	 */
	public void setStartCount(int count) {
		putInt(BANNERCOUNT, count);
	}

	public int getStartCount() {
		// Defaults to 1 rather than 0, so a counter that was never set reads as 1.
		return (getInt(BANNERCOUNT, 1));
	}

	/**
	 * 存储判断是否是第一次调用定位
	 */
	public boolean getFirstLoction() {
		return (getBoolean("isfirstLocation", true));
	}

	public void setFirstLoction(boolean isFirstLocation) {
		putBoolean("isfirstLocation", isFirstLocation);
	}

	/**
	 * 保存是否启动自动竞价的按钮
	 */
	public boolean getAutoBidding() {
		// Auto bidding reads as on (true) until setAutoBidding(false) is written.
		return (getBoolean("isAutoBidding", true));
	}

	public void setAutoBidding(boolean isAutoBidding) {
		putBoolean("isAutoBidding", isAutoBidding);
	}

	/**
	 * 过户查询中抽查多长时间
	 */
	public void setDiagCheckTime(String checkRealTime) {
		putString("checkRealTime", checkRealTime);
	}

	public String getDiagCheckTime() {
		// The default "3" is text, not a number, so callers parse it themselves just as they would
		// a stored value.
		return (getString("checkRealTime", "3"));
	}


	/**
	 * 设置token
	 */
	public static void setToken(String token) {
		JBTSharedPreference.addCustomAppProfile("token", token);
	}

	/**
	 * Uses the one-argument lookup, so the result for a missing token comes from
	 * JBTSharedPreference and not from this method.
	 */
	public static String getToken() {
		return JBTSharedPreference.getCustomAppProfile("token");
	}

	/**
	 * 设置单次token有效服务器时常
	 * TokenDuration
	 */
	public static void setTokenDuration(String token) {
		JBTSharedPreference.addCustomAppProfile("TokenDuration", token);
	}

	/**
	 * Parses the text written by setTokenDuration. A missing or empty value gives 0, "7200" gives
	 * 7200L, and a non-numeric value such as "2h" makes Long.parseLong throw NumberFormatException
	 * to the caller.
	 */
	public static long getTokenDuration() {
		String aString = JBTSharedPreference.getCustomAppProfile("TokenDuration");
		if (!TextUtils.isEmpty(aString)) {
			return Long.parseLong(aString);
		}
		return 0;
	}

	/**
	 * 设置用户信息
	 */
	public static void setUserInfo(LoginInfo info) {
		// A null info is ignored and the previous value stays. A non-null info first updates
		// "phoneNumber" through setPhoneNumber, which keeps getPhoneNumber in step with the stored
		// LoginInfo, and then stores its JSON.
		if (info != null) {
			setPhoneNumber(info.getTelephone()); //保存手机号码
			JBTSharedPreference.addCustomAppProfile("userInfo", new Gson().toJson(info));
		}
	}

	public static LoginInfo getUserInfo() {
		String aString = JBTSharedPreference.getCustomAppProfile("userInfo");
		// Never returns null: a missing value or a null parse result gives a new, empty LoginInfo;
		// malformed JSON makes Gson throw, and this method does not catch it.
		if (!TextUtils.isEmpty(aString)) {
			LoginInfo info = new Gson().fromJson(aString, LoginInfo.class);
			if (info != null) {
				return info;
			}
		}
		return new LoginInfo();
	}

	/**
	 * 设置消息通知设置
	 */
	public static void setMessageInfo(MessageSettingBean info) {
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("MessageSettingInfo", new Gson().toJson(info));
		}
	}

	public static MessageSettingBean getMessageInfo() {
		String aString = JBTSharedPreference.getCustomAppProfile("MessageSettingInfo");
		if (!TextUtils.isEmpty(aString)) {
			// Parses with GsonUtils, while setMessageInfo writes with a plain Gson, so both must
			// agree on the JSON shape; like getUserInfo, it falls back to a new bean.
			MessageSettingBean info = GsonUtils.fromJson(aString, MessageSettingBean.class);
			if (info != null) {
				return info;
			}
		}
		return new MessageSettingBean();
	}

	/**
	 * 设置车辆保养信息
	 */
	public static void setCarInfo(CarChildMaintainInfo info) {
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("CarChildMaintainInfo", new Gson().toJson(info));
		}
	}

	public static CarChildMaintainInfo getCarInfo() {
		String aString = JBTSharedPreference.getCustomAppProfile("CarChildMaintainInfo");
		if (!TextUtils.isEmpty(aString)) {
			CarChildMaintainInfo info = GsonUtils.fromJson(aString, CarChildMaintainInfo.class);
			// Unlike getMessageInfo, this returns the parse result without a null check, so the
			// caller gets whatever GsonUtils.fromJson yields.
			return info;
		}
		return new CarChildMaintainInfo();
	}

	/**
	 * 补款支付
	 */
	public static void setRepayBean(OrderPriceResponse.RepayBean info) {
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("RepayBean", GsonUtils.toJsonStr(info));
		} else {
			// A null argument stores "", which getRepayBean reads back as null; here null clears
			// the value, whereas in setUserInfo null leaves the old value in place.
			JBTSharedPreference.addCustomAppProfile("RepayBean", "");
		}
	}

	public static OrderPriceResponse.RepayBean getRepayBean() {
		String aString = JBTSharedPreference.getCustomAppProfile("RepayBean","");
		if (!TextUtils.isEmpty(aString)) {
			OrderPriceResponse.RepayBean info = GsonUtils.fromJson(aString, OrderPriceResponse.RepayBean.class);
			return info;
		}
		return null;
	}

	public static void setVehicleMessage(VehicleListBean info) {
		// Before storing, passes the SDK's current user and sn to
		// JPushUtils.initMessageTagAndAlias; that call runs even when info is null, and the store
		// write comes after it.
		String phoneNumber = ClySDK.getInstance().getUser();
		String guid = ClySDK.getInstance().getSn();
		JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(),phoneNumber,guid);
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("VehicleListBean", GsonUtils.toJsonStr(info));
		} else {
			JBTSharedPreference.addCustomAppProfile("VehicleListBean", "");
		}
	}

	public static VehicleListBean getVehicleMessage() {
		// An empty value, which includes the one written by setVehicleMessage(null), returns null
		// instead of an empty bean.
		String aString = JBTSharedPreference.getCustomAppProfile("VehicleListBean","");
		if (!TextUtils.isEmpty(aString)) {
			VehicleListBean info = GsonUtils.fromJson(aString, VehicleListBean.class);
			return info;
		}
		return null;
	}

	/**
	 * 查看保修竞价 按钮
	 */
	public static void setSeeVipStateMessage(SeeVipState info) {

		// Makes the same push tag and alias call as setVehicleMessage, and runs it before the null
		// check.
		String phoneNumber = ClySDK.getInstance().getUser();
		String guid = ClySDK.getInstance().getSn();
		JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(),phoneNumber,guid);
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("seeVipState", GsonUtils.toJsonStr(info));
		} else {
			JBTSharedPreference.addCustomAppProfile("seeVipState", "");
		}
	}

	public static SeeVipState getSeeVipStateMessage() {
		String aString = JBTSharedPreference.getCustomAppProfile("seeVipState","");
		if (!TextUtils.isEmpty(aString)) {
			SeeVipState info = GsonUtils.fromJson(aString, SeeVipState.class);
			return info;
		}
		return null;
	}

	public static void setDefAddress(AddressBean info) {
		// Uses the same null-as-"" rule as setRepayBean, so getDefAddress returns null after
		// setDefAddress(null).
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("AddressBean", GsonUtils.toJsonStr(info));
		} else {
			JBTSharedPreference.addCustomAppProfile("AddressBean", "");
		}
	}

	public static AddressBean getDefAddress() {
		String aString = JBTSharedPreference.getCustomAppProfile("AddressBean","");
		if (!TextUtils.isEmpty(aString)) {
			AddressBean info = GsonUtils.fromJson(aString, AddressBean.class);
			return info;
		}
		return null;
	}

	/**
	 * 手机号码
	 */
	public static void setPhoneNumber(String info) {

		JBTSharedPreference.addCustomAppProfile("phoneNumber", info);

	}

	public static String getPhoneNumber() {

		// Defaults to "" and is also written indirectly whenever setUserInfo receives a non-null
		// LoginInfo.
		return JBTSharedPreference.getCustomAppProfile("phoneNumber","");

	}

	/**
	 * 登录界面用户名
	 */
	public static void setSignInUserName(String info) {
		JBTSharedPreference.addCustomAppProfile("signInUserName", info);
	}

	public static String getSignInUserName() {
		return JBTSharedPreference.getCustomAppProfile("signInUserName","");
	}

	/**
	 * 登录界面密码
	 */
	public static void setSignInUserPwd(String info) {
		JBTSharedPreference.addCustomAppProfile("signInUserPwd", info);
	}

	public static String getSignInUserPwd() {
		return JBTSharedPreference.getCustomAppProfile("signInUserPwd","");
	}

	public static boolean getSignInUserPwdRemember(){
		// Reads true until setSignInUserPwdRemember(false) has been stored.
		return JBTSharedPreference.getAppFlag("signInUserPwdRemember", true);
	}
	public static void setSignInUserPwdRemember(boolean signInUserPwdRemember){
		JBTSharedPreference.setAppFlag("signInUserPwdRemember",signInUserPwdRemember);
	}
	//当日行车是否未读

	public static void setTodayTrip(boolean isUnread){
		// Stored as an app flag that getTodayTrip reads with a default of true, so it counts as
		// unread until false is written.
		JBTSharedPreference.setAppFlag("todayTrip", isUnread);
	}

	public static boolean getTodayTrip(){
		return JBTSharedPreference.getAppFlag("todayTrip", true);
	}

	/**
	 * 设置上一城市的时间戳
	 * @param cityTime
	 */
	public void setCityTime(String cityTime) {
		putString("cityTime", cityTime);
	}
	public String getCityTime() {
		return (getString("cityTime", ""));
	}

	/**
	 * 是否是VIP
	 */
	public void setUserVip(boolean vipState) {
		putBoolean("userVip", vipState);
	}
	/**
	 * Defaults to false until setUserVip(true) is stored.
	 */
	public boolean isUserVip() {
		return (getBoolean("userVip", false));
	}

	/**
	 * 未读竞价数
	 */
	public void setBidUnReadCount(int count) {
		putInt("bidUnReadCount", count);
	}

	/**
	 * 未读竞价数
	 */
	public int getBidUnReadCount() {
		return getInt("bidUnReadCount", 0);
	}

	/**
	 * 手机IMEI值
	 */
	public void setPhoneImei(String info) {
		putString("phoneImei", info);
	}

	public String getPhoneImei() {
		return getString("phoneImei", "");
	}


	/**
	 * 是否正在弹出确认框，启动时候先判断下，不必多次弹出
	 * 确认框
	 */
	public void setTokenDialogShowing(boolean info) {
		putBoolean("TokenDialogShowing", info);
	}

	public boolean getTokenDialogShowing() {
		// Defaults to false; once set to true it stays true until setTokenDialogShowing(false) is
		// written.
		return getBoolean("TokenDialogShowing", false);
	}


	/**
	 * 存储IM相关的数据
	 */
	public void setIMSign(ImUserSignBean info) {

		// A null argument stores "", so getIMSign returns null afterwards.
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("ImUserSignBean", GsonUtils.toJsonStr(info));
		} else {
			JBTSharedPreference.addCustomAppProfile("ImUserSignBean", "");
		}
	}

	public ImUserSignBean getIMSign() {
		String aString = JBTSharedPreference.getCustomAppProfile("ImUserSignBean","");
		if (!TextUtils.isEmpty(aString)) {
			ImUserSignBean info = GsonUtils.fromJson(aString, ImUserSignBean.class);
			return info;
		}
		return null;
	}



	/**
	 * 微信礼品卡code
	 * @param info
	 */
	public static void setWeiXinCode(String info) {

		// A null argument is stored as "", so getWeiXinCode returns "" both when nothing was set
		// and after a null was set.
		if (info != null) {
			JBTSharedPreference.addCustomAppProfile("weiXinCode",info);
		} else {
			JBTSharedPreference.addCustomAppProfile("weiXinCode","");
		}
	}


	public static String getWeiXinCode() {
		return JBTSharedPreference.getCustomAppProfile("weiXinCode","");
	}

	/**
	 * 车辆定位时间存储
	 * @param mainCarplay
	 */
	public void setCarLocationTime(long mainCarplay){
		putLong("carLocationTime",mainCarplay);
	}
	public long getCarLocationTime(){
		// Stored with putLong and read with getLong; the result is 0 when no time has been saved.
		return getLong("carLocationTime",0);
	}


}
