/*
 * Checks VIN validation and OBD pseudo-VIN detection in VINUtil, the model year VinParser reads
 * from a VIN, and how far that year lies from a path's year range.
 */
package com.jallalor.mds.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallalor.mds.sdk.vin.VinParser;

import org.junit.Test;

import java.util.Calendar;

public class VINUtilTest {
    private static final String VIN = "LSVAA4182E2123456"; // 10th character 'E' = 2014

    @Test
    public void vinRulesAndModelYear() {
        assertTrue(VINUtil.checkVIN(VIN));
        // Identical except that the serial part holds an I, a letter VINs may not contain.
        assertFalse(VINUtil.checkVIN("LSVAA4182I2123456"));
        assertFalse(VINUtil.checkVIN("OBD00000000000000"));
        assertTrue(VINUtil.isObdVin("OBD00000000000000"));
        // The year letter repeats every 30 years; from 2043 the parser takes the later cycle, so E
        // reads as 2044.
        int expected = Calendar.getInstance().get(Calendar.YEAR) >= 2043 ? 2044 : 2014;
        assertEquals(expected, VinParser.getCarProductionDate(VIN));
        assertEquals(0, VinParser.getCarProductionDate("SHORT"));
    }

    @Test
    public void scopeDifferenceChoosesTheYearRangeOfAPath() {
        // With 2014: inside 2012-2016 gives 0, two years before 2016-2020 gives 2, a single year
        // 2010 gives 4, and an empty range gives 0.
        assertEquals(0, VINUtil.getScopeDifference(VIN, "2012-2016"));
        assertEquals(2, VINUtil.getScopeDifference(VIN, "2016-2020"));
        assertEquals(4, VINUtil.getScopeDifference(VIN, "2010"));
        assertEquals(0, VINUtil.getScopeDifference(VIN, ""));
    }
}
