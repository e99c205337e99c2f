/*
 * Static facade over the database singleton for three tables: pushed order messages, city records
 * and image records. initDatabase must run first, since every other method fetches a DAO from the
 * manager and queries it with greenDAO query builders. City lookups split rows by a hot-city sign,
 * and image rows are checked for existence by path plus add time.
 */
package com.jallalor.common.db;

import android.content.Context;

import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.db.dao.city.CityInfoDao;
import com.jallalor.common.db.dao.city.ImageItemTableDao;
import com.jallalor.common.db.dao.city.JpushOrderMsgDao;
import com.jallalor.common.db.dao.images.ImageItemTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DatabaseHelper {
    public static void initDatabase(Context context) {
        DatabaseManager.getInstance().init(context);
    }

    //插入
    public static void insertJpushMessage(JpushOrderMsg jpushMessage) {
        DatabaseManager.getInstance().getJpushOrderMsgDao().insert(jpushMessage);
    }

    public static void updateCityInfoMessage(CityInfo cityInfo) {
        // insertOrReplace writes over a row with the same key instead of failing, so repeated city
        // syncs update in place.
        DatabaseManager.getInstance().getmCityInfoDao().insertOrReplace(cityInfo);
    }

    public static void updateCityInfoMessage(List<CityInfo> cityInfoList) {
        // Null or empty input does nothing. Otherwise each city is written with its own call.
        if (cityInfoList == null || cityInfoList.size() == 0) {
            return;
        }
        for (int i = 0; i < cityInfoList.size(); i++) {
            updateCityInfoMessage(cityInfoList.get(i));
        }
    }

    public static void deleteCityInfoMessage() {
        DatabaseManager.getInstance().getmCityInfoDao().deleteAll();
    }

    public static List<CityInfo> queryCityInfoMessage(int hotSign) {
        // Rows matching the given sign come back sorted by first letter, ascending.
        return DatabaseManager.getInstance().getmCityInfoDao().queryBuilder().where(CityInfoDao.Properties.HotCitySign.eq(hotSign)).
                orderAsc(CityInfoDao.Properties.FirstLetter).list();
    }

    public static CityInfo locationCity(String cityName) {
        // Searches only rows with sign 0 and matches by prefix, and both where conditions must
        // hold. For a name such as Xi the pattern is Xi%, so several cities may match and the
        // first one the query returns wins.
        List<CityInfo> cityInfoList = DatabaseManager.getInstance().getmCityInfoDao().queryBuilder().
                where(CityInfoDao.Properties.HotCitySign.eq(0))
                .where(CityInfoDao.Properties.CityName.like(cityName + "%")).list();

        if (cityInfoList == null || cityInfoList.size() == 0) {
            return null;
        }
        return cityInfoList.get(0);
    }

    public static List<CityInfo> searchCityInfoMessage(String name) {
        // Substring match on either the city name or its pinyin, still limited to sign 0 rows. The
        // name is placed into LIKE as given, so any % or _ in it act as wildcards.
        return DatabaseManager.getInstance().getmCityInfoDao().queryBuilder().
                where(CityInfoDao.Properties.HotCitySign.eq(0))
                .whereOr(CityInfoDao.Properties.CityName.like("%" + name + "%"),
                        CityInfoDao.Properties.PinYin.like("%" + name + "%")).list();
    }

    //查询
    public static List<JpushOrderMsg> queryJspushMessageList() {
        // Returns every message whose play-end flag is 0, in query order.
        return DatabaseManager.getInstance().getJpushOrderMsgDao().queryBuilder().
                where(JpushOrderMsgDao.Properties.PlayEnd.eq(0)).list();
    }

    public static JpushOrderMsg queryJpushMessageRecord() {
        List<JpushOrderMsg> jpushMsgList = DatabaseManager.getInstance().getJpushOrderMsgDao().queryBuilder().
                where(JpushOrderMsgDao.Properties.PlayEnd.eq(0)).list();

        //没有 返回空
        if (jpushMsgList == null || jpushMsgList.size() <= 0) {
            return null;
        }

        //排序
        Collections.sort(jpushMsgList, new Comparator<JpushOrderMsg>() {
            @Override
            public int compare(JpushOrderMsg o1, JpushOrderMsg o2) {
                long time1 = o1.getStopTime();
                long time2 = o2.getStopTime();

                if (time2 > time1) {
                    return -1;
                } else if (time2 == time1) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return jpushMsgList.get(0);
    }

    //更新
    public static void updateJpushMessageRecord(JpushOrderMsg jpushOrderMsg) {
        DatabaseManager.getInstance().getJpushOrderMsgDao().update(jpushOrderMsg);
    }

    //判断DB中 当前图片是否存在 存在返回true
    public static boolean existThisImage(String path, Long addTime) {
        List<ImageItemTable> imageItemTableList = DatabaseManager.getInstance().getImageItemTableDao().queryBuilder().
                where(ImageItemTableDao.Properties.Path.eq(path), ImageItemTableDao.Properties.AddTime.eq(addTime))
                .list();

        // True when at least one row matches both the path and the add time.
        return imageItemTableList.size() > 0;
    }

    //往图片DB-Table 中添加一条记录
    public static void insertExtensionImage(String name, String path, Long size, int width, int height, String mimeType, Long addTime) {
        ImageItemTable imageItemTable = new ImageItemTable();
        imageItemTable.name = name;
        imageItemTable.path = path;
        imageItemTable.size = size;
        imageItemTable.width = width;
        imageItemTable.height = height;
        imageItemTable.mimeType = mimeType;
        imageItemTable.addTime = addTime;
        DatabaseManager.getInstance().getImageItemTableDao().insert(imageItemTable);
    }
}
