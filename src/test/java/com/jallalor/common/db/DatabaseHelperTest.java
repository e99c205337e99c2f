/*
 * Checks the city cache and the push message queue of DatabaseHelper against a database opened in
 * setUp on the Robolectric application. The city test stores cities, adds a hot row, and searches
 * by name and pinyin before clearing the table. The push test inserts records out of time order
 * and reads back the next one to play.
 */
package com.jallalor.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.db.dao.city.CityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Before
    public void setUp() {
        DatabaseHelper.initDatabase(RuntimeEnvironment.getApplication());
    }

    private static CityInfo city(String name, String pinYin, String letter, int hot) {
        CityInfo city = new CityInfo();
        city.setCityName(name);
        city.setPinYin(pinYin);
        city.setFirstLetter(letter);
        city.setHotCitySign(hot);
        return city;
    }

    @Test
    public void theCityCacheKeepsHotCitiesApartAndIsSearchedByNameOrPinyin() {
        DatabaseHelper.updateCityInfoMessage(Arrays.asList(city("上海市", "shanghai", "S", 0), city("北京市", "beijing", "B", 0)));
        // The same city saved again with hot sign 1 lands in the hot list without removing its
        // plain row.
        DatabaseHelper.updateCityInfoMessage(Arrays.asList(city("北京市", "beijing", "B", 1)));

        // The plain list, hot sign 0, still holds both cities, with 北京市 first.
        assertEquals("北京市", DatabaseHelper.queryCityInfoMessage(0).get(0).getCityName());
        assertEquals(1, DatabaseHelper.queryCityInfoMessage(1).size());
        // A part of the pinyin is enough to find a city.
        assertEquals("上海市", DatabaseHelper.searchCityInfoMessage("hai").get(0).getCityName());
        // locationCity finds a city from a name without its 市 suffix.
        assertEquals("上海市", DatabaseHelper.locationCity("上海").getCityName());

        DatabaseHelper.deleteCityInfoMessage();
        // After the delete the lookup gives null, not an exception.
        assertNull(DatabaseHelper.locationCity("上海"));
    }

    @Test
    public void theNextPushMessageToPlayIsTheOldestUnfinishedOne() {
        JpushOrderMsg done = new JpushOrderMsg();
        done.setStopTime(1);
        done.setPlayEnd(1);
        JpushOrderMsg older = new JpushOrderMsg();
        older.setStopTime(2);
        older.setBusinessId("older");
        JpushOrderMsg newer = new JpushOrderMsg();
        newer.setStopTime(3);
        DatabaseHelper.insertJpushMessage(done);
        DatabaseHelper.insertJpushMessage(newer);
        // Newer is inserted before older, so the result below cannot come from insertion order.
        DatabaseHelper.insertJpushMessage(older);

        // Skips the record whose playEnd is 1 and returns the smallest stopTime among the rest,
        // here 2.
        JpushOrderMsg next = DatabaseHelper.queryJpushMessageRecord();
        assertEquals("older", next.getBusinessId());
        next.setPlayEnd(1);
        DatabaseHelper.updateJpushMessageRecord(next);
        // Once 'older' is marked played and saved, the next one is the stopTime 3 record.
        assertEquals(3, DatabaseHelper.queryJpushMessageRecord().getStopTime());
    }
}
