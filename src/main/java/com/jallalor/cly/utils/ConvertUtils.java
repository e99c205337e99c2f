package com.jallalor.cly.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.common.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Number, time and bean conversions of the cly screens.
 */
public class ConvertUtils {

    /**
     * Rounds half up to scale decimals, e.g. (2.345, 2) gives 2.35.
     */
    public static double doubleScale(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Seconds as text, e.g. 3720 gives "1小时2分钟", 125 gives "2分钟", 40 gives "40秒".
     */
    public static String secondToTimeStr(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60;
        if (h > 0) {
            return h + "小时" + m + "分钟";
        }
        return m > 0 ? m + "分钟" : seconds + "秒";
    }

    public static CharSequence secondToTimeSpan(Context context, int seconds) {
        return secondToTimeSpan(context, seconds, 0, 0);
    }

    /**
     * Like secondToTimeStr, with the numbers drawn numberSize px and the units unitSize px high; a
     * size of 0 keeps the view's text size.
     */
    public static CharSequence secondToTimeSpan(Context context, int seconds, int numberSize, int unitSize) {
        String text = secondToTimeStr(seconds);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); ) {
            boolean digit = Character.isDigit(text.charAt(i));
            int end = i;
            while (end < text.length() && Character.isDigit(text.charAt(end)) == digit) {
                end++;
            }
            int size = digit ? numberSize : unitSize;
            if (size > 0) {
                builder.setSpan(new AbsoluteSizeSpan(size), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
        return builder;
    }

    /**
     * The phone's position as an address named "我的位置"; null without a position.
     */
    public static JBTAddress BDLocationToJBTAddress(BDLocation location) {
        if (location == null) {
            return null;
        }
        JBTAddress address = new JBTAddress();
        address.setName("我的位置");
        address.setAddress(location.getAddrStr());
        address.setCity(location.getCity());
        address.setLat(location.getLatitude());
        address.setLng(location.getLongitude());
        return address;
    }

    /**
     * The systems of a real-time reading: one per fault entry with its codes (DTCS is a comma
     * separated list), then the systems without faults.
     */
    public static List<SystemBean> checkDtcToCheckRecord(DTC dtc) {
        List<SystemBean> systems = new ArrayList<>();
        if (dtc.getFAULTDTC() != null) {
            for (FAULTDTC fault : dtc.getFAULTDTC()) {
                SystemBean system = new SystemBean();
                system.setSYSTEMID(fault.getID());
                system.setSYSTEMNAME(fault.getSYSTEM_NAME());
                List<String> codes = TextUtils.isEmpty(fault.getDTCS()) ? new ArrayList<String>()
                        : new ArrayList<>(Arrays.asList(fault.getDTCS().split(",")));
                system.setDTC(codes);
                system.setDTCCOUNT(codes.size());
                systems.add(system);
            }
        }
        if (dtc.getNORMALDTC() != null) {
            for (NORMALDTC item : dtc.getNORMALDTC()) {
                SystemBean system = new SystemBean();
                system.setSYSTEMNAME(item.getSYSTEM_NAME());
                system.setDTC(new ArrayList<String>());
                systems.add(system);
            }
        }
        return systems;
    }

    /**
     * A checked system as the row of the running full check; version is the time of the check.
     */
    public static JBTDTC checkStateSystemToJBTDtc(SystemBean system, String version) {
        JBTDTC dtc = new JBTDTC();
        dtc.setID(system.getSYSTEMID());
        dtc.setSYSTEM_NAME(system.getSYSTEMNAME());
        dtc.setDTCS(system.getDTC() == null ? "" : system.getDTC());
        dtc.setTIME(version);
        dtc.setType(system.getDTCCOUNT());
        return dtc;
    }

    /**
     * The finished full check as a check record; null without a state.
     */
    public static CheckRecord checkStateToCheckRecord(CheckState state) {
        if (state == null) {
            return null;
        }
        CheckRecord record = new CheckRecord();
        record.setTIME(state.getLASTTIME() == null ? null : DateUtils.getDateTime(Long.parseLong(state.getLASTTIME())));
        record.setCmdType(state.getLASTCMD());
        record.setSYSTEMS(state.getSYSTEMS());
        record.setSCORE(AlgorithmUtils.calculationScoreBySystem(state.getSYSTEMS())); // the score the checking screen showed
        record.setAnalysed(false);
        return record;
    }

    /**
     * GPS points of a track as Baidu map coordinates.
     */
    public static List<LatLng> gpsDataToLatLngList(List<GPSData> points) {
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            for (GPSData point : points) {
                list.add(BDLocationUtils.gpsToBd0911(point.getLATITUDE(), point.getLONGITUDE()));
            }
        }
        return list;
    }
}
