/*
 * Health scores on a 0 to 100 scale, lowering the score by five per fault code or per system that
 * reports faults, plus a maximum helper for float arrays.
 */
package com.jallalor.cly.utils;

import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly4g.bean.Tcp768Data;

import java.util.List;

public class AlgorithmUtils {


    /**
     * 根据故障代码计算得分
     * 每个故障码减5分
     */
    public static int calculationScoreByDtc(List<JBTDTC> dtcs) {
        // Example: 3 codes give 100 - 15 = 85, and 20 codes reach 0; the clamp keeps larger counts
        // at 0. The list must be non-null.
        int score = 100 - 5 * dtcs.size();
        return score < 0 ? 0 : score;
    }

    public static int calculationScoreByDtc1(List<Tcp768Data> dtcs) {
        int score = 100 - 5 * dtcs.size();
        return score < 0 ? 0 : score;
    }

    /**
     * 根据系统得计算得分
     * 每个有问题得系统减5分
     */
    public static int calculationScoreBySystem(List<SystemBean> systemBeanList) {
        int score = 100;
        if (systemBeanList != null) {
            for (SystemBean bean : systemBeanList) {
                // Each system with a positive DTC count costs five points, however many codes it
                // has. A null list scores 100.
                if (bean.getDTCCOUNT() > 0) {
                    score -= 5;
                }
            }
        }
        return score < 0 ? 0 : score;
    }


    /**
     * Requires at least one element. On ties the first maximum is kept, since the comparison is
     * strict.
     */
    public static float getMaxValue(float[] numbers) {
        int maxIndex = 0;
        for (int i = 1; i < numbers.length; i++)
            if (numbers[maxIndex] < numbers[i])
                maxIndex = i;
        return numbers[maxIndex];
    }
}
