/*
 * Converts between JSON text and the app's Java data in both directions, using the platform's
 * org.json classes. In most readers, a null last String argument means the text itself is the
 * array or object to read, and a non-null one names that field in a top-level object. Each reader
 * then copies only the caller-listed field names into maps or model objects, one per array
 * element. The writers turn lists of fault, system and insurance models into JSON array text. Most
 * readers catch every exception, print it and return whatever was built so far, so callers get an
 * empty, partial or null result instead of an exception. All methods are static and the class has
 * no fields, so calls share no state and need no order.
 */
package com.jallalor.bid.helper;

import android.text.TextUtils;

import com.jallalor.bid.infor.ReplayInfo;
import com.jallalor.bid.model.AverageSpeedHistory;
import com.jallalor.bid.model.BatteryHistory;
import com.jallalor.bid.model.CarConditionRecordHistory;
import com.jallalor.bid.model.CheckRealTimeHistory;
import com.jallalor.bid.model.HundredMilesHistory;
import com.jallalor.bid.model.OrderTrackModel;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.tech.MainProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
	/**
	 * Returns every element of a JSON array as a string. With key null the whole text must be an
	 * array; otherwise it must be an object whose field key holds the array. Android's getString
	 * turns non-string elements into text, so [1,true] gives {"1","true"}. On failure the error is
	 * printed. The result is null if the array was never reached, or, if reading stopped inside
	 * the loop, the already sized array with the unread slots still null.
	 */
	public static String[] jsonStringToArray(String jsonString,String key) {
		String[] result = null;
		try {
			JSONArray jsonArray=null;
			if (key==null) {
				jsonArray=new JSONArray(jsonString);
			}else{
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonArray=jsonObject.getJSONArray(key);
			}
			result = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				result[i] = jsonArray.getString(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("====>"+e.toString());
		}
		return result;
	}
	/**
	 * Same lookup as jsonStringToArray, but it collects into a list; the gold shop and technician
	 * parsers call it with key null on the text of a nested style array. Unparsable text or a
	 * missing field gives null, while a failure inside the loop returns the elements added so far.
	 */
	public static List<String> jsonStringToList(String jsonString,String key) {
		List<String> result = null;
		try {
			JSONArray jsonArray=null;
			if (key==null) {
				jsonArray=new JSONArray(jsonString);
			}else{
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonArray=jsonObject.getJSONArray(key);
			}
			result = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(  jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("====>"+e.toString());
		}
		return result;
	}
	
	/**
	 * Picks the named fields out of one JSON object: the top-level object when key2 is null, or
	 * the object stored under key2. Every name in key gets an entry whether present or not, so for
	 * {"RESULT":1} and keys {"RESULT","MSG"} the map is {RESULT=1, MSG=null}. Nested objects and
	 * arrays are stored as the org.json objects themselves, not converted. Parse errors are
	 * printed and an empty or partly filled map is returned.
	 */
	public static Map<String, Object> jsonStringToMap(String jsonString,String key[],String key2) throws JSONException {
		JSONObject jsonobject;
		Map<String, Object> results = new HashMap<String, Object>();
		try {
			if (key2==null) {
				jsonobject = new JSONObject(jsonString);
			}else{
				jsonobject = new JSONObject(jsonString);
				jsonobject=jsonobject.getJSONObject(key2);
			}
			// Entries follow the order of key; a name listed twice is looked up twice, but the map
			// keeps one entry for it.
			for (int i = 0; i < key.length; i++) {
				if (jsonobject.has(key[i])) {
					results.put(key[i], jsonobject.get(key[i]));
				}else{
					results.put(key[i], null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	
	/**
	 * Turns a JSON array of objects, top-level or under key2, into one map per element, each
	 * holding exactly the names in key, with null for absent ones. If the text fails to parse or
	 * an element is not an object, the error is printed and the maps built up to that point are
	 * returned.
	 */
	public static List<Map<String, Object>> jsonStringToList(String jsonString,String key[],String key2) throws JSONException {
		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		Map<String, Object> user = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				// A fresh map per element is needed; reusing one would make every list entry show
				// the last element's values.
				user = new HashMap<String, Object>();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						user.put(key[j], userObject.get(key[j]));
					}else{
						user.put(key[j], null);
					}
				}
				results.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * Parses the text and returns the object stored under key2. It returns null if the text is not
	 * a JSON object, or if key2 is missing or holds a non-object value.
	 */
	public static JSONObject jsonStringToJSONObject(String jsonString,String key2) {
		try {
			JSONObject jsonobject = new JSONObject(jsonString);
			jsonobject=jsonobject.getJSONObject(key2);
			return jsonobject;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Works on an already parsed object and needs key2 to name an array field; with key2 null it
	 * returns null at once. Unlike the string-based readers, a failure part way through discards
	 * the partial list and returns null. A null result therefore means failure, while an empty
	 * list means an empty array.
	 */
	public static List<Map<String, Object>> jsonObjectToList(JSONObject jsonobject,String key[],String key2) {
		JSONArray userArray=null;
		List<Map<String, Object>> results = null;
		if (key2==null) {
			return null;
		}else{
			try {
				results = new ArrayList<Map<String, Object>>();
				Map<String, Object> user = null;
				userArray=jsonobject.getJSONArray(key2);
				for (int i = 0; i < userArray.length(); i++) {
					JSONObject userObject = userArray.getJSONObject(i);
					user = new HashMap<String, Object>();
					for (int j = 0; j < key.length; j++) {
						if (userObject.has(key[j])) {
							user.put(key[j], userObject.get(key[j]));
						}else{
							user.put(key[j], null);
						}
					}
					results.add(user);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return results;
		}
	}
	
	/**
	 * Reads the top-level "RESULT" field as text; numbers come through toString, so {"RESULT":200}
	 * yields "200".
	 */
	public static String getMapResult(String jsonString){
		String result=null;
		try {
			// The returned map always contains "RESULT" (null when absent), so a missing field
			// or unparsable text gives null.
			result = jsonStringToMap(jsonString,new String[]{"RESULT"},null).get("RESULT").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same reading as getMapResult but of the top-level "result_code" field, so {"result_code":0}
	 * gives "0".
	 */
	public static String getMapResultDtc(String jsonString){
		String result=null;
		try {
			result = jsonStringToMap(jsonString,new String[]{"result_code"},null).get("result_code").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Serialises fault systems to a JSON array with one object per system holding "falutsystem"
	 * and "data". The list and every getListFalutCode() must be non-null, since only JSONException
	 * is caught. Each code entry is the same model type, and its "falutcode" is taken from
	 * getFalutSystem().
	 */
	public static String setDtcRepair(List<FalutSystemModel> listFalutSystem){
		JSONArray userArray = new JSONArray();
		for (int i = 0; i < listFalutSystem.size(); i++) {
			JSONObject user = new JSONObject();
			try {
				// Android's JSONObject.put removes the key when the value is null, so a system
				// without a name yields an object with no "falutsystem" field.
				user.put("falutsystem", listFalutSystem.get(i).getFalutSystem());
				JSONArray userArray_ = new JSONArray();
				List<FalutSystemModel> listFalutCode=listFalutSystem.get(i).getListFalutCode();
				for (int j = 0; j < listFalutCode.size(); j++) {
					JSONObject user_= new JSONObject();
					user_.put("falutcode", listFalutCode.get(j).getFalutSystem());
					user_.put("falutcodedescribe", listFalutCode.get(j).getFalutCodeDescribe());
					userArray_.put(user_);
				}
				// "data" is stored as the inner array's JSON text, so it appears as a quoted
				// string such as "[{\"falutcode\":...}]" that consumers must parse a second time.
				// This differs from setDtcFaultRepair, which nests the array itself.
				user.put("data", userArray_.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			userArray.put(user);
		}
		return userArray.toString();
	}
	
	/**
	 * Builds the same shape as setDtcRepair from replay info, but "data" is a real nested array
	 * and entries are filtered. An item with a null fault code, or with a null or empty replay
	 * list, is skipped, so for three items where the second has an empty list the result holds two
	 * objects.
	 */
	public static String setDtcFaultRepair(List<ReplayInfo> listAllFaultCode){
		JSONArray userArray = new JSONArray();
		JSONObject user = null;
		for (int i = 0; i < listAllFaultCode.size(); i++) {
			user = new JSONObject();
			ReplayInfo info=listAllFaultCode.get(i);
			// The check must come before any put so that a skipped item adds nothing to the array;
			// the object created above is simply left unused.
			if (info.getFaultCode()==null || info.getList_replay()==null || info.getList_replay().size()==0) {
				continue;
			}
			try {
				user.put("falutsystem", info.getSystemName());
				JSONArray userArray_ = new JSONArray();
				List<Map<String, Object>> list_replay = info.getList_replay();
				for (int j = 0; j < list_replay.size(); j++) {
					JSONObject user_= new JSONObject();
					// Replay maps are read by the upper-case keys "FAULTCODE" and "TEXT". Null
					// becomes "" so both keys are always written, and other values use toString,
					// so a numeric code 1234 becomes "1234".
					user_.put("falutcode", ((list_replay.get(j).get("FAULTCODE")==null)?"":list_replay.get(j).get("FAULTCODE").toString()));
					user_.put("falutcodedescribe", ((list_replay.get(j).get("TEXT")==null)?"":list_replay.get(j).get("TEXT").toString()));
					userArray_.put(user_);
				}
				user.put("data", userArray_);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			userArray.put(user);
		}
		return userArray.toString();
	}
	
	/**
	 * Collects the "SYSTEMNAME" value of each map into JSON array text, in list order.
	 */
	public static String setOkSystem(List<Map<String, Object>> listAllFaultCode){
		JSONArray userArray = new JSONArray();
		for (int i = 0; i < listAllFaultCode.size(); i++) {
			userArray.put(listAllFaultCode.get(i).get("SYSTEMNAME"));
		}
		return userArray.toString();
	}
	
	/**
	 * Same as setOkSystem except the map key is "SYSTEM_NAME".
	 */
	public static String setOkSystemRealTime(List<Map<String, Object>> listAllFaultCode){
		JSONArray userArray = new JSONArray();
		for (int i = 0; i < listAllFaultCode.size(); i++) {
			userArray.put(listAllFaultCode.get(i).get("SYSTEM_NAME"));
		}
		return userArray.toString();
	}
	
	/**
	 * Same array of names, read from history records through getSystemname().
	 */
	public static String setOkSystemHisRealTime(List<CheckRealTimeHistory> listAllFaultCode){
		JSONArray userArray = new JSONArray();
		for (int i = 0; i < listAllFaultCode.size(); i++) {
			userArray.put(listAllFaultCode.get(i).getSystemname());
		}
		return userArray.toString();
	}
	
	/**
	 * Same array of names, read from NORMALDTC entries through getSYSTEM_NAME().
	 */
	public static String setOkSystemNorHisRealTime(List<NORMALDTC> listAllFaultCode){
		JSONArray userArray = new JSONArray();
		for (int i = 0; i < listAllFaultCode.size(); i++) {
			userArray.put(listAllFaultCode.get(i).getSYSTEM_NAME());
		}
		return userArray.toString();
	}
	
	/**
	 * Same names as setOkSystemNorHisRealTime, returned as a Java list instead of JSON text; an
	 * empty input gives an empty list.
	 */
	public static List<String> setOkSystemListStringRealTime(List<NORMALDTC> listAllFaultCode){
		List<String> listString=new ArrayList<String>();
		for (int i = 0; i < listAllFaultCode.size(); i++) {
			listString.add(listAllFaultCode.get(i).getSYSTEM_NAME());
		}
		return listString;
	}
	
	/**
	 * Performs exactly the steps of the three-argument jsonStringToList, with the same results and
	 * the same failure handling.
	 */
	public static List<Map<String, Object>> jsonStringToList3(String jsonString,String key[],String key2) throws JSONException {
		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		Map<String, Object> user = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				user = new HashMap<String, Object>();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						user.put(key[j], userObject.get(key[j]));
					}else{
						user.put(key[j], null);
					}
				}
				results.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * Maps each object of a JSON array, top-level or under key2, onto a new GoldShopsModel. A
	 * field is copied only if its name is listed in key and present in the element. Names with no
	 * matching branch are ignored. Most fields fall back to "" on null, gps keeps null, and
	 * header_image turns "" into null. A failure stops the loop and returns the shops built so
	 * far.
	 */
	public static List<GoldShopsModel> jsonStringToListGoldShops(String jsonString,String key[],String key2) throws JSONException {
		List<GoldShopsModel> results = new ArrayList<GoldShopsModel>();
		GoldShopsModel goldShops = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				goldShops = new GoldShopsModel();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						// Each else-if branch ties one JSON field name to its setter; the match is
						// exact and case-sensitive, and only the first matching branch runs.
						if (key[j].equals("abbreviation")) {
							goldShops.setAbbreviation(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("brand")){
							goldShops.setBrand(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("category")){
							goldShops.setCategory(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("certified_state")){
							goldShops.setCertified_state(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("company")){
							goldShops.setCompany(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("count")){
							goldShops.setCount(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("evaluate_level")){
							goldShops.setEvaluate_level(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("fans_age")){
							goldShops.setFans_age(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("fraction")){
							goldShops.setFraction(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("gps")){
							goldShops.setGps(userObject.get(key[j])==null?null:userObject.get(key[j]).toString());
						}else if(key[j].equals("header_image")){
							// An empty image string is stored as null, so "" and a missing image
							// look the same on the model.
							goldShops.setHeader_image((userObject.get(key[j])==null || userObject.get(key[j]).equals(""))?null:userObject.get(key[j]).toString());
						}else if(key[j].equals("level")){
							goldShops.setLevel(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("repair_mode")){
							goldShops.setRepair_mode(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("scope")){
							goldShops.setScope(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("shop_hours")){
							goldShops.setShop_hours(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("shop_level")){
							goldShops.setShop_level(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("tel")){
							goldShops.setTel(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("distance")){
							goldShops.setDistance(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("address")){
							goldShops.setAddress(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("id")){
							goldShops.setId(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("shop_style")){
							// shop_style holds a nested array. Its org.json toString gives JSON
							// text, which jsonStringToList re-parses with key null into a list of
							// strings, so ["a.png","b.png"] becomes a two-item list. A value that
							// is not an array makes the helper return null.
							if (userObject.get(key[j])!=null) 
								goldShops.setListShopsIcon(jsonStringToList(userObject.get(key[j]).toString(),null));
						}
					}
				}
				// A model is added for each element even when no listed field was present, so on
				// success there is one model per array element.
				results.add(goldShops);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	
	
	/**
	 * Same pattern as the shop parser, for GoldTechnicianModel with more fields. grade keeps null,
	 * header_image turns "" into null, and distance turns empty text into null; the other plain
	 * fields fall back to "". personal_style and maintanence_project are nested arrays handed to
	 * helpers. Any exception, including a number format error from the project parser, ends the
	 * loop and returns the technicians built so far.
	 */
	public static List<GoldTechnicianModel> jsonStringToListGoldTechnician(String jsonString,String key[],String key2) throws JSONException {
		List<GoldTechnicianModel> results = new ArrayList<GoldTechnicianModel>();
		GoldTechnicianModel goldTechnician = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				goldTechnician = new GoldTechnicianModel();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						if (key[j].equals("evaluate_level")) {
							goldTechnician.setEcaluateLevel(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("autograph")){
							goldTechnician.setAutograph(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("brand")){
							goldTechnician.setBrand(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("certified_state")){
							goldTechnician.setCertifiedState(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("contact")){
							goldTechnician.setContact(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("count")){
							goldTechnician.setCount(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("fans_age")){
							goldTechnician.setFansAge(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("fraction")){
							goldTechnician.setFraction(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("gps")){
							goldTechnician.setGps(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("grade")){
							goldTechnician.setGrade(userObject.get(key[j])==null?null:userObject.get(key[j]).toString());
						}else if(key[j].equals("header_image")){
							goldTechnician.setHeaderImage((userObject.get(key[j])==null || userObject.get(key[j]).equals(""))?null:userObject.get(key[j]).toString());
						}else if(key[j].equals("maintenance_type")){
							goldTechnician.setMaintenanceType(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("nickname")){
							goldTechnician.setNickName(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("repair_age")){
							goldTechnician.setRepairAge(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("service_area")){
							goldTechnician.setServiceArea(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("specialty")){
							goldTechnician.setSpecialty(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("distance")){
							// An empty distance string is stored as null, so callers must test for
							// null rather than "" to find a technician without a distance.
							goldTechnician.setDistance((userObject.get(key[j])==null|| TextUtils.isEmpty(userObject.get(key[j]).toString()))?null:userObject.get(key[j]).toString());
						}else if(key[j].equals("distance")){
							goldTechnician.setDistance(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("company")){
							goldTechnician.setCompany(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("username")){
							goldTechnician.setUername(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("address")){
							goldTechnician.setAddress(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("bid_id")){
							goldTechnician.setBid_id(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("bid_state")){
							goldTechnician.setBid_state(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("level")){
							goldTechnician.setLevel(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("price")){
							goldTechnician.setPrice(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("id")){
							goldTechnician.setId(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("repairs_item")){
							goldTechnician.setRepairs_item(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("updatetime")){
							goldTechnician.setUpdatetime(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("fault_state")){
							goldTechnician.setFault_state(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("personal_style")){
							// personal_style is re-parsed like shop_style into a list of strings.
							if (userObject.get(key[j])!=null) 
								goldTechnician.setListTechnician(jsonStringToList(userObject.get(key[j]).toString(),null));
						}else if(key[j].equals("maintanence_project")){
							// The project array's text goes to jsonToMainProject with a fixed set
							// of five field names, so any other project fields are dropped.
							// Because key2 is null, the text itself must be the array.
							if (userObject.get(key[j])!=null) 
								goldTechnician.setListMainProject(jsonToMainProject(userObject.get(key[j]).toString(), new String[]{"material","materialNum","materialPrices","name","workPrice"}, null));	
						}else if(key[j].equals("original_price")){
							goldTechnician.setOriginal_price(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("discount_type")){
							goldTechnician.setDiscount_type(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("read_state")){
							goldTechnician.setRead_state(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("istesting")){
							goldTechnician.setIstesting(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("business_id")){
							goldTechnician.setBusiness_id(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}
					}
				}
				results.add(goldTechnician);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * Parses a JSON array of project objects into MainProject entries using the listed field
	 * names. Only JSONException is caught here. A price that is not a number makes
	 * Double.parseDouble throw NumberFormatException out of this method, and in
	 * jsonStringToListGoldTechnician that ends the whole technician list early.
	 */
	private static List<MainProject> jsonToMainProject(String jsonString,String key[],String key2) {
		List<MainProject> results = new ArrayList<MainProject>();
		MainProject goldTechnician = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				goldTechnician = new MainProject();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						if (key[j].equals("material")) {
							goldTechnician.setMaterial(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("materialNum")){
							// An empty or null count becomes "0", so {"materialNum":""} is stored
							// as "0" while "3" stays "3".
							goldTechnician.setMaterialNum((userObject.get(key[j])==null || TextUtils.isEmpty(userObject.get(key[j]).toString()))?"0":userObject.get(key[j]).toString());
						} else if (key[j].equals("materialPrices")) {
							// Prices are stored as numbers: null or empty gives 0, and any other
							// text is parsed as a double before being passed through
							// DateNow.bumberDouble, e.g. "12.5" is parsed to 12.5 first.
							goldTechnician.setMaterialPrices((userObject.get(key[j])==null || TextUtils.isEmpty(userObject.get(key[j]).toString()))?0:DateNow.bumberDouble(Double.parseDouble(userObject.get(key[j]).toString())));
						}else if(key[j].equals("name")){
							goldTechnician.setName(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						} else if (key[j].equals("workPrice")) {
							// workPrice follows the same empty-to-0 and parse rules as
							// materialPrices.
							goldTechnician.setWorkPrice((userObject.get(key[j])==null || TextUtils.isEmpty(userObject.get(key[j]).toString()))?0:DateNow.bumberDouble(Double.parseDouble(userObject.get(key[j]).toString())));
						}
					}
				}
				results.add(goldTechnician);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}
	
	
	
	
	/**
	 * Single-object form of jsonStringToListGoldShops: the top-level object, or the object under
	 * key2, is mapped onto one GoldShopsModel with the same per-field null rules. A model is
	 * returned even when parsing fails, so callers get an unfilled model rather than null.
	 */
	public static GoldShopsModel jsonStringToGoldShops(String jsonString,String key[],String key2) throws JSONException {
		GoldShopsModel results = new GoldShopsModel();
		JSONObject userObject=null;
		try {
			if (key2==null) {
				userObject = new JSONObject(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userObject=jsonobject.getJSONObject(key2);
			}
			for (int j = 0; j < key.length; j++) {
				if (userObject.has(key[j])) {
					if (key[j].equals("abbreviation")) {
						results.setAbbreviation(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("brand")){
						results.setBrand(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("category")){
						results.setCategory(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("certified_state")){
						results.setCertified_state(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("company")){
						results.setCompany(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("count")){
						results.setCount(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("evaluate_level")){
						results.setEvaluate_level(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("fans_age")){
						results.setFans_age(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("fraction")){
						results.setFraction(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("gps")){
						results.setGps(userObject.get(key[j])==null?null:userObject.get(key[j]).toString());
					}else if(key[j].equals("header_image")){
						results.setHeader_image((userObject.get(key[j])==null || userObject.get(key[j]).equals(""))?null:userObject.get(key[j]).toString());
					}else if(key[j].equals("level")){
						results.setLevel(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("repair_mode")){
						results.setRepair_mode(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("scope")){
						results.setScope(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("shop_hours")){
						results.setShop_hours(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("shop_level")){
						results.setShop_level(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("tel")){
						results.setTel(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("distance")){
						results.setDistance(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("address")){
						results.setAddress(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("id")){
						results.setId(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
					}else if(key[j].equals("shop_style")){
						// Same nested re-parse of shop_style as in the list version.
						if (userObject.get(key[j])!=null) 
							results.setListShopsIcon(jsonStringToList(userObject.get(key[j]).toString(),null));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * Splits comma-separated text; null or "" gives null rather than an empty array. String.split
	 * drops trailing empty parts and does not trim, so "a,b," gives {"a","b"} and "a, b" gives
	 * {"a"," b"}, while ",a" keeps a leading "".
	 */
	public static String[] getJsonRepair(String jsonRepair){
		String[] jsonRepairs=null;
		if (jsonRepair==null || jsonRepair.equals("")) {
			return jsonRepairs;
		}
		jsonRepairs=jsonRepair.split(",");
		return jsonRepairs;
	}

	/**
	 * Fills one CarConditionRecordHistory from the top-level object (key2 null) or from the object
	 * under key2. The two branches differ only in the fallback for a null value: top-level gives
	 * "0" for KILOMETER and null for the rest, while the nested branch gives "0" for every field.
	 * The record is returned even after a failure, holding whatever fields were set before it.
	 */
	public static CarConditionRecordHistory jsonStringToCarConditionRecord(String jsonString, String[] key, String key2) throws JSONException {
		JSONObject jsonobject;
		CarConditionRecordHistory carConditionRecord = new CarConditionRecordHistory();
		try {
			if (key2 == null) {
				jsonobject = new JSONObject(jsonString);
				for (int i = 0; i < key.length; i++) {
					if (jsonobject.has(key[i])) {
						// JSON names map to differently named setters, e.g. VOLTAGE to setBttery,
						// FAULT to setTroublewarn and MILE to setRange.
						if (key[i].equals("KILOMETER")) {
							carConditionRecord.setKilometre(jsonobject.get(key[i]) == null ? 0 + "": jsonobject.get(key[i]).toString());
						} else if (key[i].equals("VOLTAGE")) {
							carConditionRecord.setBttery(jsonobject.get(key[i]) == null ? null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("FAULT")) {
							carConditionRecord.setTroublewarn(jsonobject.get(key[i]) == null ?  null: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("OIL")) {
							carConditionRecord.setFuelremain(jsonobject.get(key[i]) == null? null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("FUELCONSUMPTION100")) {
							carConditionRecord.setFuelhundredmiles(jsonobject.get(key[i]) == null ? null: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("AVESPEED")) {
							carConditionRecord.setAveragespeed(jsonobject.get(key[i]) == null ?null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("TOPSPEED")) {
							carConditionRecord.setMaxspeed(jsonobject.get(key[i]) == null ? null: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("FUELCOSTS")) {
							carConditionRecord.setFuelmoney(jsonobject.get(key[i]) == null ? null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("STARTTIME")) {
							carConditionRecord.setStarttime(jsonobject.get(key[i]) == null ? null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("DATATIME")) {
							carConditionRecord.setDatetime(jsonobject.get(key[i]) == null ?  null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("SUM_KM")) {
							carConditionRecord.setAllmiles(jsonobject.get(key[i]) == null ? null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("SUM_OIL")) {
							carConditionRecord.setAllfuel(jsonobject.get(key[i]) == null ? null : jsonobject.get(key[i]).toString());
						} else if (key[i].equals("MILE")) {
							carConditionRecord.setRange(jsonobject.get(key[i]) == null ? null : jsonobject.get(key[i]).toString());
						}
					}
				}
			} else {
				// Same field table as the top-level branch; 0 + "" is the string "0".
				jsonobject = new JSONObject(jsonString);
				jsonobject = jsonobject.getJSONObject(key2);
				for (int i = 0; i < key.length; i++) {
					if (jsonobject.has(key[i])) {
						if (key[i].equals("KILOMETER")) {
							carConditionRecord.setKilometre(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("VOLTAGE")) {
							carConditionRecord.setBttery(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("FAULT")) {
							carConditionRecord.setTroublewarn(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("OIL")) {
							carConditionRecord.setFuelremain(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("FUELCONSUMPTION100")) {
							carConditionRecord.setFuelhundredmiles(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("AVESPEED")) {
							carConditionRecord.setAveragespeed(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("TOPSPEED")) {
							carConditionRecord.setMaxspeed(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("FUELCOSTS")) {
							carConditionRecord.setFuelmoney(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("STARTTIME")) {
							carConditionRecord.setStarttime(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("DATATIME")) {
							carConditionRecord.setDatetime(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("SUM_KM")) {
							carConditionRecord.setAllmiles(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("SUM_OIL")) {
							carConditionRecord.setAllfuel(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						} else if (key[i].equals("MILE")) {
							carConditionRecord.setRange(jsonobject.get(key[i]) == null ? 0 + ""
									: jsonobject.get(key[i]).toString());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return carConditionRecord;
	}

	/**
	 * Reads VOLTAGE and TIME from each array element into BatteryHistory, with "" for null values;
	 * other listed names are ignored. It returns the records built before any failure.
	 */
	public static List<BatteryHistory> jsonStringToListBattery(String jsonString, String[] key, String key2) throws JSONException {
		List<BatteryHistory> results = new ArrayList<BatteryHistory>();
		BatteryHistory batteryHistory = null;
		JSONArray userArray = null;
		try {
			if (key2 == null) {
				userArray = new JSONArray(jsonString);
			} else {
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray = jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				batteryHistory = new BatteryHistory();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						if (key[j].equals("VOLTAGE")) {
							batteryHistory.setVoliage(userObject.get(key[j]) == null ? "" : userObject.get(key[j]).toString());
						} else if (key[j].equals("TIME")) {
							batteryHistory.setTime(userObject.get(key[j]) == null ? "" : userObject.get(key[j]).toString());
						}
					}
				}
				results.add(batteryHistory);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * Same pattern for OIL100KM and DATE into HundredMilesHistory.
	 */
	public static List<HundredMilesHistory> jsonStringToListHundredMiles(String jsonString,String key[],String key2) throws JSONException {
		List<HundredMilesHistory> results = new ArrayList<HundredMilesHistory>();
		HundredMilesHistory hundredMilesHistory = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				hundredMilesHistory = new HundredMilesHistory();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						if (key[j].equals("OIL100KM")) {
							hundredMilesHistory.setOilhundred(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("DATE")){
							hundredMilesHistory.setDate(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}
					}
				}
				results.add(hundredMilesHistory);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Same pattern for TIME and SPEED into AverageSpeedHistory.
	 */
	public static List<AverageSpeedHistory> jsonStringToListAverageSpeed(String jsonString, String[] key, String key2) throws JSONException {
		List<AverageSpeedHistory> results = new ArrayList<AverageSpeedHistory>();
		AverageSpeedHistory averageSpeedHistory = null;
		JSONArray userArray = null;
		try {
			if (key2 == null) {
				userArray = new JSONArray(jsonString);
			} else {
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray = jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				averageSpeedHistory = new AverageSpeedHistory();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						if (key[j].equals("TIME")) {
							averageSpeedHistory.setTime(userObject.get(key[j]) == null ? "" : userObject.get(key[j]).toString());
						} else if (key[j].equals("SPEED")) {
							averageSpeedHistory.setSpeed(userObject.get(key[j]) == null ? "" : userObject.get(key[j]).toString());
						}
					}
				}
				results.add(averageSpeedHistory);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * Maps TIME, ID, SYSTEM_NAME, DTCCOUNT and DTCS into CheckRealTimeHistory, and stamps every
	 * record with a judgesystem marker chosen by flag.
	 */
	public static List<CheckRealTimeHistory> jsonStringToListCheckRealTime(String jsonString,String key[],String key2,boolean flag) throws JSONException {
		List<CheckRealTimeHistory> results = new ArrayList<CheckRealTimeHistory>();
		CheckRealTimeHistory checkRealTime = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				checkRealTime = new CheckRealTimeHistory();
				// flag true stores "0" and false stores "1". It is set before the field loop, so
				// every record carries it, even one with none of the listed fields.
				if (flag) {
					checkRealTime.setJudgesystem("0");
				}else{
					checkRealTime.setJudgesystem("1");
				}
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						if (key[j].equals("TIME")) {
							checkRealTime.setTime(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("ID")){
							checkRealTime.setSystemid(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("SYSTEM_NAME")){
							checkRealTime.setSystemname(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("DTCCOUNT")){
							checkRealTime.setDtccount(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("DTCS")){
							checkRealTime.setDtcs(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}
					}
				}
				results.add(checkRealTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * Reads the lower-case names time and type into OrderTrackModel, using "" for null, and
	 * returns what was built before any failure.
	 */
	public static List<OrderTrackModel> jsonStringToListOrderTrack(String jsonString,String key[],String key2) throws JSONException {
		List<OrderTrackModel> results = new ArrayList<OrderTrackModel>();
		OrderTrackModel orderTrackModel = null;
		JSONArray userArray=null;
		try {
			if (key2==null) {
				userArray = new JSONArray(jsonString);
			}else{
				JSONObject jsonobject = new JSONObject(jsonString);
				userArray=jsonobject.getJSONArray(key2);
			}
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject userObject = userArray.getJSONObject(i);
				orderTrackModel = new OrderTrackModel();
				for (int j = 0; j < key.length; j++) {
					if (userObject.has(key[j])) {
						if (key[j].equals("time")) {
							orderTrackModel.setTime(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}else if(key[j].equals("type")){
							orderTrackModel.setType(userObject.get(key[j])==null?"":userObject.get(key[j]).toString());
						}
					}
				}
				results.add(orderTrackModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	
	/**
	 * Serialises only the selected insurance items, each as an object with "itemId", "itemName"
	 * and "property". A null list gives null, while an empty list or one with nothing selected
	 * gives "[]". A JSONException from put is not caught here and reaches the caller.
	 */
	public static String getJsonArrayInsuranceSelect(List<GetAllInsuranceItemsResponse.DataBean> dataBeanList) throws JSONException {
		if (dataBeanList==null){
			return null;
		}
		JSONArray jsonArray=new JSONArray();
		for (GetAllInsuranceItemsResponse.DataBean dataBean: dataBeanList ) {
			// Unselected items are skipped, so the output can be shorter than the input; the order
			// follows the list.
			if (dataBean.isSelect()){
				JSONObject jsonObject=new JSONObject();
				jsonObject.put("itemId",dataBean.getId());
				jsonObject.put("itemName",dataBean.getName());
				jsonObject.put("property",dataBean.getSelectVal());
				jsonArray.put(jsonObject);
			}
		}
		return jsonArray.toString();
	}
}
