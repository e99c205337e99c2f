/*
 * Reads the model year from a VIN's tenth character, which cycles every 30 years, and picks the
 * cycle closest to the current date.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.utils.VINUtil;

import java.util.Calendar;

public class VinParser {

    /**
     * vin第10位年份的代号列表
     */
    public static final String YEAR_FLAG = "123456789ABCDEFGHJKLMNPRSTVWXY";

    /**
     * vin码第10位的位数
     */
    public final static int CAR_PRODUCTION_DATE_INDEX = 10;

    /**
     * 车型的2001起始年
     */
    public final static int CAR_START_PRODUCTION_DATE = 2001;

    /**
     * 通过vin码获取车型的生产年
     * <p/>
     * 第10位代号按YEAR_FLAG的顺序对应2001-2030年（1－2001 … A－2010 … Y－2030），周期为30年。
     * 取当前周期内的年份，若该年份超过当前年份加1，则退回上一个周期。
     *
     * @param vin 识别码
     * @return 生产年，vin无效时返回0
     */
    public static int getCarProductionDate(String vin) {
        if (!VINUtil.checkVIN(vin))
            return 0;
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        // Position 10 is index 9; the char is looked up in YEAR_FLAG, and a char not found there
        // gives index -1.
        char productionDateFlagChar = vin.substring(CAR_PRODUCTION_DATE_INDEX - 1, CAR_PRODUCTION_DATE_INDEX).charAt(0);
        int flagIndex = YEAR_FLAG.indexOf(productionDateFlagChar);
        // In 2024, values = (2024-2001)/30 = 0, so 'R' (index 23) gives 2001+23 = 2024.
        int values = (currentYear - CAR_START_PRODUCTION_DATE) / 30;
        int zcYear = CAR_START_PRODUCTION_DATE + flagIndex + values * 30;
        // A year more than one past the current year moves back one cycle: in 2024, 'Y' gives
        // 2030, and since 2029 > 2024 the result is 2000.
        if (zcYear - 1 > currentYear) {
            zcYear -= 30;
        }
        return zcYear;
    }

    /**
     * 取生产年的后两位
     *
     * @param vin 底盘号
     */
    public static String getCarProductionDateSub(String vin) {
        // An invalid VIN gives 0, which becomes "0" and is returned unchanged because only
        // four-digit years are trimmed, e.g. 2024 gives "24".
        String dateStr = "" + getCarProductionDate(vin);
        if (dateStr.length() == 4) {
            dateStr = dateStr.substring(2, 4);
        }
        return dateStr;
    }

}
