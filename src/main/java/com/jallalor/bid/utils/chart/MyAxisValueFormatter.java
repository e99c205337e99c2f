/*
 * Formats chart axis values as labels: mode 0 adds the day suffix, any other mode the month
 * suffix, after rounding the value with NumberUtils.sacleNumber(value, 0). A value of exactly 0.5
 * is labelled 1.
 */
package com.jallalor.bid.utils.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.jallalor.bid.utils.NumberUtils;

public class MyAxisValueFormatter extends ValueFormatter {

    private int dayOrMonth;

    public MyAxisValueFormatter(int dayOrMonth) {
        this.dayOrMonth = dayOrMonth;
    }

    public int getDayOrMonth(){
        return dayOrMonth;
    }
    @Override
    public String getFormattedValue(float value) {
        if (dayOrMonth == 0) {
            return value == 0.5f?"1日": NumberUtils.sacleNumber(value,0) + "日";
        }else{
            return value == 0.5f?"1月": NumberUtils.sacleNumber(value,0) + "月";
        }
    }


}
