/*
 * Static helpers for clock times and durations. A daily window such as "07:22-15:36" is parsed
 * into hour and minute bounds, and the time to show is the current time held inside that window.
 * Epoch milliseconds are formatted and parsed with patterns picked by a type code, and two time
 * strings can be compared. Second counts are split into zero-padded day, hour, minute and second
 * fields. No state is shared: each method builds its own SimpleDateFormat and reads the clock
 * itself.
 */
package com.jallalor.bid.utils;

import android.text.TextUtils;

import com.jallalor.common.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TimeUtils {
/**
 * Pattern used by getNowTimeLast to parse the minute-precision time it builds from Calendar
 * fields.
 */
public static final String MINUTE = "yyyy-MM-dd HH:mm";
public static final String NORMAL_DATE = "yyyyMMdd";
/**
 * 时间初始化
 */
public static HashMap<String,Object> initAppointTime(String appointTime){//07:22-15:36
	// Stays null when a non-empty window does not split into exactly two parts that each hold one
	// colon.
	String currentSelectTime = null;
	// All four bounds stay 0 unless the window parses and its start hour is below its end hour.
	int startHour = 0;//上班时间
	int endHour = 0;//下班时间
	int startMinute = 0;//上班分钟
	int endMinute = 0;//下班分钟
	
	if(!TextUtils.isEmpty(appointTime)){
		// "07:22-15:36" splits into "07:22" and "15:36"; a non-numeric part makes parseInt throw
		// NumberFormatException, which is not caught.
		String [] times = appointTime.split("-");//"07:22-15:36"
		if(times != null && times.length==2){//含有startTime-endtime
			String [] stimes = times[0].split(":");
			String [] etimes = times[1].split(":");
			if(stimes.length == 2 && etimes.length == 2){
				// If the start hour is equal to or later than the end hour, the bounds stay 0, but
				// the default time below is still taken from the raw strings.
				if(Integer.parseInt(stimes[0]) >= Integer.parseInt(etimes[0])){ //开始小时不小于结束小时，全部为0
				}else{
					startHour  =  Integer.parseInt(stimes[0]);
					endHour  = Integer.parseInt(etimes[0]);
					startMinute = Integer.parseInt(stimes[1]);
					endMinute = Integer.parseInt(etimes[1]);
				}
				
				//如果现在时间小于开始时间 那么默认显示开始时间（这里面需要判断一下介于开始和结束中间的情况）
				if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= Integer.parseInt(stimes[0])){//现在小时比开始小时小
					// In the start hour itself, a minute already past the start minute goes to the
					// else branch. With start 07:22, a clock of 06:50 gives "07:22" and 07:30
					// gives "07:30".
					if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < Integer.parseInt(stimes[0]) || Calendar.getInstance().get(Calendar.MINUTE) < Integer.parseInt(stimes[1])){//现在小时比开始小时小或当前分钟比开始分钟小 那么当前time 是前面的开始时间
						currentSelectTime = DateUtils.fillZero(stimes[0])+":"+DateUtils.fillZero(stimes[1]);
					}else{//当前分钟比开始分钟大 那么当前time 是前面的开始时间的小时+ 现在的开始分钟
						currentSelectTime = DateUtils.fillZero(stimes[0])+":"+DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
					}
				}else if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > Integer.parseInt(stimes[0]) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < Integer.parseInt(etimes[0])){//大于开始时间，小于结束时间
					// Strictly between the start and end hours, the current time is shown as it
					// is.
					currentSelectTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))+":"+DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
				}else if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > Integer.parseInt(etimes[0])){//大于结束时间
					// Past the end hour, the time is held at the end time.
					currentSelectTime = DateUtils.fillZero(etimes[0])+":"+DateUtils.fillZero(etimes[1]);
				}else{//等于下班小时
					// In the end hour, the smaller of the current and end minutes is used: with
					// end 15:36, 15:10 gives "15:10" and 15:50 gives "15:36".
					currentSelectTime = DateUtils.fillZero(etimes[0])+":"+DateUtils.fillZero(Math.min(Calendar.getInstance().get(Calendar.MINUTE), Integer.parseInt(etimes[1])));
				}
			}
			
			
		}
	}else{//未传时间段，显示当前时间
		// A null or empty window gives the current HH:mm, with the bounds left at 0.
		currentSelectTime = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))+":"+DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
	}
	
	// The bounds are stored as boxed Integers under fixed keys, and currentSelectTime may be null.
	HashMap<String,Object> pp = new HashMap<String,Object>();
	pp.put("startHour", startHour);
	pp.put("endHour", endHour);
	pp.put("startMinute", startMinute);
	pp.put("endMinute", endMinute);
	pp.put("currentSelectTime", currentSelectTime);//默认显示的时间
	return pp;
}
/**
 * 取当前时间
 * @param appointTime
 */
public static String getAppointTime(String appointTime){//07:22-15:36
	// Each of the four lines calls initAppointTime again, and each call reads the clock. The ""+
	// step turns the boxed Integer into text so that parseInt can read it.
	int startHour = Integer.parseInt(""+ initAppointTime(appointTime).get("startHour"));//上班时间
	int endHour  = Integer.parseInt(""+ initAppointTime(appointTime).get("endHour"));//下班时间
	int startMinute = Integer.parseInt(""+ initAppointTime(appointTime).get("startMinute"));;//上班分钟
	int endMinute = Integer.parseInt(""+ initAppointTime(appointTime).get("endMinute"));;//下班分钟
	String nowTime = "";
	//现在小时大于等于开始时间，小于等于结束时间 如果大于等于的话，返回下班时间，否则返回当前时间 找出这三个时间的大小关系。
	if(startHour >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)){
		//如果等于开始小时的话，那么就是当前时间或者开始时间
		if(startMinute > Calendar.getInstance().get(Calendar.MINUTE) || startHour > Calendar.getInstance().get(Calendar.HOUR_OF_DAY)){
			// Reached when the start hour is later than now, or it is the same hour and the start
			// minute is still ahead; the padded start time is returned.
			nowTime = (startHour < 10 ? "0" + startHour : "" + startHour) + ":" + (startMinute < 10 ? "0" + startMinute : "" + startMinute);
		}else{
			// Same hour as the start with the start minute reached, so the start hour is kept with
			// the current minute.
			int minute = Calendar.getInstance().get(Calendar.MINUTE);
			nowTime = (startHour < 10 ? "0" + startHour : "" + startHour) + ":" + (minute < 10 ? "0" + minute : "" + minute);
		}
		
	}else if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour){
		
		// Within the end hour and before the end minute, the current minute is kept. With end
		// 15:36, 15:10 gives "15:10", while 15:40 or 16:05 falls to the else branch and gives
		// "15:36".
		if(endMinute > Calendar.getInstance().get(Calendar.MINUTE) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == endHour){
			int minute = Calendar.getInstance().get(Calendar.MINUTE);
			nowTime = (endHour < 10 ? "0" + endHour : "" + endHour) + ":" + (minute < 10 ? "0" + minute : "" + minute);
		}else{
			nowTime = (endHour < 10 ? "0" + endHour : "" + endHour) + ":" + (endMinute < 10 ? "0" + endMinute : "" + endMinute);
		}
	}else if(startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY)< endHour){
		// Strictly inside the window, the current time is returned.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		nowTime = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute);
	}
	return nowTime;
}

/**
 * 类型 1：年 2：月份 5天 10小时 12分钟
 */
public static String longToTime(long time,int type){
	// Any type code other than 1, 2, 5, 10 or 12 keeps this full pattern with seconds.
	String time_template = "yyyy-MM-dd HH:mm:ss";
	if(type==1)
		time_template= "yyyy";
	else if(type==2)
		time_template= "yyyy-MM";
	else if(type==5)
		time_template= "yyyy-MM-dd";
	else if(type==10)
		time_template= "yyyy-MM-dd HH";
	else if(type==12)
		time_template= "yyyy-MM-dd HH:mm";
	// The formatter uses the device's default locale and time zone.
	SimpleDateFormat   sd = new SimpleDateFormat(time_template);
	// The long is boxed to a Long, which SimpleDateFormat.format treats as epoch milliseconds.
	return sd.format(time);
}

/**
 * 类型 1：年 2：月份 5天 10小时 12分钟
 */
public static String longToTime2(long time,int type){
	// Same type codes as longToTime, but the date parts are separated by dots.
	String time_template = "yyyy.MM.dd HH:mm:ss";
	if(type==1)
		time_template= "yyyy";
	else if(type==2)
		time_template= "yyyy.MM";
	else if(type==5)
		time_template= "yyyy.MM.dd";
	else if(type==10)
		time_template= "yyyy.MM.dd HH";
	else if(type==12)
		time_template= "yyyy.MM.dd HH:mm";
	SimpleDateFormat   sd = new SimpleDateFormat(time_template);
	return sd.format(time);
}

/**
 * 年月日  2012-12-12 try catch
 * @param date
 * @param TIME_TEMPLATE
 */
public static String date2date(String date,String TIME_TEMPLATE){
	String time = "";

	// The date is parsed with the caller's pattern and written back as yyyy-MM-dd (type 5). On a
	// ParseException the result is "".
	SimpleDateFormat dff = new SimpleDateFormat(TIME_TEMPLATE);
	try {
		// The ""+ and parseLong round trip returns the same millisecond value.
		time = TimeUtils.longToTime(Long.parseLong(dff.parse(date).getTime()+""), 5);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	return time;
	
}

/**
 * Returns epoch milliseconds, or 0 when parsing throws anything, null input included. The pattern
 * is compiled before the try, so an invalid pattern still throws.
 */
public static long date2LongTime(String date,String TIME_TEMPLATE){
	long  time = 0;
	SimpleDateFormat date2 = new SimpleDateFormat(TIME_TEMPLATE);
	try {
		time = Long.parseLong((date2.parse(date).getTime())+"");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return time;
}
/**
 * 返回分钟秒自动补全的数据：01 1：1
 */
public static String formateTenCount(int count){
	String countStr = "";
	// Values under 10 get one leading zero: 7 gives "07" and 12 gives "12".
	if(count<10){
		countStr =   "0"+count;
	}else{
		countStr =  count+"";
	}
	return countStr;
}


/**
 * 时间的取得
 * @param serverTime 取得服务器时间
 * @param preTime 商品的时间
 */
public static  HashMap<String,String> timeSlotHoursMinuteSecond(long serverTime , long preTime){
	// Keys are hourString, minuteString and secondString; all three are "00" when preTime is not
	// earlier than serverTime.
	HashMap<String,String> times = new HashMap<String,String>(3);
	if(preTime>=serverTime){
		times.put("hourString", "00");
    	times.put("minuteString","00");
    	times.put("secondString","00");
	}else{
		//现在的时间与服务器的时间做个比较，取的时间差
		long millisecondsDefferent = ((serverTime-preTime)/1000);
    	String hourString = "";
    	String minuteString = "";
    	String secondString = "";
    	
    	// The difference is in whole seconds with milliseconds dropped, and hours are not wrapped
    	// at 24: 90061 s gives "25", "01", "01".
    	long hours = (long)millisecondsDefferent/(long)3600;
    	long minutes = ((long)millisecondsDefferent%(long)3600)/(long)60;
    	long seconds = ((long)millisecondsDefferent%(long)3600)%(long)60;
    	// The zero case yields "00", the same as "0"+0, so every value below 10 gets two digits.
    	hourString = hours<10 ? ( hours==0 ? "0"+"0" : "0"+String.valueOf(hours) ) : String.valueOf(hours);
    	minuteString = minutes<10 ? ( minutes==0 ? "0"+"0" : "0"+String.valueOf(minutes) ) : String.valueOf(minutes);
    	secondString = seconds<10 ? ( seconds==0 ? "0"+"0" : "0"+String.valueOf(seconds) ) : String.valueOf(seconds);
    	
    	times.put("hourString", hourString);
    	times.put("minuteString",minuteString);
    	times.put("secondString", secondString);
	}
	return times;
}
/**
 * 判定时间是否合法 
 * @param fullDate
 * @return  true 晚于当前时间或无法解析  false 不晚于当前时间
 */
public static boolean isTimeAvalide(String fullDate,String timeTemplate){
	// Starts true, so a string that cannot be parsed is reported as valid.
	boolean isAva = true;      
	SimpleDateFormat sdf = new SimpleDateFormat(timeTemplate);     
	try {      
		Date d = sdf.parse(fullDate);   
		long tim = d.getTime();
		long now = Long.parseLong(System.currentTimeMillis()+"");
		// A time equal to now counts as not later and gives false.
		if(tim>now){     
			isAva = true;      
		}else{    
			isAva =  false;       
		}    
	} catch (ParseException e) {
		e.printStackTrace();
	}  
	return isAva;
}  
/**
 * 返回当前时间加上preTime毫秒后的年月日时分
 * @param preTime
 */
public static HashMap<String,Integer> getNowTimeLast(long preTime  ){
	HashMap<String,Integer> tempValues = new HashMap<String,Integer>(5);
	// The current time is built from Calendar fields without zero padding and parsed at minute
	// precision, which drops the seconds.
	long nowTime = date2LongTime(
			Calendar.getInstance().get(Calendar.YEAR)+
			"-"+
			(Calendar.getInstance().get(Calendar.MONTH)+1)+
			"-"+
			Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+
			" "+
			Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
			+":"+
			Calendar.getInstance().get(Calendar.MINUTE),MINUTE);

	// preTime is added in milliseconds.
	nowTime = nowTime+preTime;
	// Type 12 gives "yyyy-MM-dd HH:mm", so splitting on the space gives the date part and the
	// HH:mm part.
	String nowTimeS = longToTime(nowTime,12);
	String dateS = nowTimeS.split(" ")[0];
	String hourAndMinute = nowTimeS.split(" ")[1];
	if(dateS.length()>1){
		if(dateS.split("-").length>=3){
			// The result holds nowYear, nowMonth (1-based), nowDay, nowHour and nowMinute as
			// Integers.
			tempValues.put("nowYear", Integer.parseInt(dateS.split("-")[0]));
			tempValues.put("nowMonth",Integer.parseInt(dateS.split("-")[1]));
			tempValues.put("nowDay", Integer.parseInt(dateS.split("-")[2]));
		}
	}
	if(hourAndMinute.split(":").length>=2){
		tempValues.put("nowHour", Integer.parseInt(hourAndMinute.split(":")[0]));
		tempValues.put("nowMinute", Integer.parseInt(hourAndMinute.split(":")[1]));
	}
	return tempValues;
}
/**
 * 时间大小比较
 * @return  true bigTime不早于smallTime  false 早于或无法解析
 */
public static boolean compareTimes(String bigTime,String smallTime,int type){
	// Same type-code mapping as longToTime; both strings must match the chosen pattern.
	String time_template = "yyyy-MM-dd HH:mm:ss";
	if(type==1)
		time_template= "yyyy";
	else if(type==2)
		time_template= "yyyy-MM";
	else if(type==5)
		time_template= "yyyy-MM-dd";
	else if(type==10)
		time_template= "yyyy-MM-dd HH";
	else if(type==12)
		time_template= "yyyy-MM-dd HH:mm";

	// Stays false when either string fails to parse.
	boolean isAva = false;      
	SimpleDateFormat sdf = new SimpleDateFormat(time_template);     
	try {      
		Date d = sdf.parse(bigTime);   
		long tim = d.getTime();
		Date d2 = sdf.parse(smallTime);   
		long tim2 = d2.getTime();

		// Equal times count as true.
		if((tim-tim2)>=0){     
			isAva = true;      
		}else{    
			isAva =  false;       
		}    
	} catch (ParseException e) {
		e.printStackTrace();
	}  
	return isAva;
}
/**
 * 秒数转换为小时:分钟:秒
 * @param secondTime
 */
public static HashMap<String, String> secondTimeSecond(long secondTime) {
	String hourString = "";
	String minuteString = "";
	String secondString = "";
	
	// Hours are not wrapped into days: 3725 s gives "01", "02", "05".
	long hours = (long) secondTime / (long) 3600;
	long minutes = ((long) secondTime % (long) 3600) / (long) 60;
	long seconds = ((long) secondTime % (long) 3600) % (long) 60;
	hourString = hours < 10 ? (hours == 0 ? "0" + "0" : "0"
			+ String.valueOf(hours)) : String.valueOf(hours);
	minuteString = minutes < 10 ? (minutes == 0 ? "0" + "0" : "0"
			+ String.valueOf(minutes)) : String.valueOf(minutes);
	secondString = seconds < 10 ? (seconds == 0 ? "0" + "0" : "0"
			+ String.valueOf(seconds)) : String.valueOf(seconds);

	HashMap<String, String> times = new HashMap<String, String>(4);
	times.put("hourString", hourString);
	times.put("minuteString", minuteString);
	times.put("secondString", secondString);
	
	return times;
}
/**
 * 秒数转换为天、小时、分钟的文字
 * @param secondTime
 */
public static String showSencondToTime(long secondTime) {
	// Uses the day-split fields, so 90061 s gives "01天01小时01分钟".
	HashMap<String, String> map=secondTimeSecond2(secondTime);
		StringBuilder endTime = new StringBuilder();
		// Any part equal to "00" is left out and seconds are never shown, so under 60 s gives "".
		if (!map.get("dayString").equals("00")) {
			endTime.append(map.get("dayString")+"天");
		}
		if (!map.get("hourString").equals("00")) {
			endTime.append(map.get("hourString")+"小时");
		}
		if (!map.get("minuteString").equals("00")) {
			endTime.append(map.get("minuteString")+"分钟");
		}
		return endTime.toString();
}
/**
 * 秒数转换为天:小时:分钟:秒
 * @param secondTime
 */
public static HashMap<String, String> secondTimeSecond2(long secondTime) {
	String hourString = "";
	String minuteString = "";
	String secondString = "";
	String dayString = "";
	
	long tempHours = (long) secondTime / (long) 3600;
	// Days come from whole hours divided by 24 and hours are the rest; minutes and seconds come
	// from the remainder after whole hours.
	long days = tempHours/24;
	long hours = tempHours % 24;
	long tempMinuteSecond =(long) secondTime % (long) 3600;
	long minutes =tempMinuteSecond / (long) 60;
	long seconds = tempMinuteSecond % (long) 60;
	dayString = days < 10 ? (days == 0 ? "0" + "0" : "0"
			+ String.valueOf(days)) : String.valueOf(days);
	hourString = hours < 10 ? (hours == 0 ? "0" + "0" : "0"
			+ String.valueOf(hours)) : String.valueOf(hours);
	minuteString = minutes < 10 ? (minutes == 0 ? "0" + "0" : "0"
			+ String.valueOf(minutes)) : String.valueOf(minutes);
	secondString = seconds < 10 ? (seconds == 0 ? "0" + "0" : "0"
			+ String.valueOf(seconds)) : String.valueOf(seconds);
	
	HashMap<String, String> times = new HashMap<String, String>(4);
	times.put("dayString", dayString);
	times.put("hourString", hourString);
	times.put("minuteString", minuteString);
	times.put("secondString", secondString);
	
	return times;
}
/**
 * 获取当前年月日时分秒
 */
public static String getTodayNow(){
	// Formats the current device time with seconds in the default time zone.
	SimpleDateFormat now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	return now.format(new Date());
}
}
