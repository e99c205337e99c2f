/*
 * Response whose data holds two lists of CityInfo, hotCity and list, together with a lastTime
 * string. All three are getter-only and are read as delivered. Either list stays null if it was
 * never filled.
 */
package com.jallalor.cly.sdk.bean.city;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.db.dao.city.CityInfo;
import java.io.Serializable;
import java.util.List;

public class CityListResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private List<CityInfo> hotCity;
        private String lastTime;
        private List<CityInfo> list;
        public List<CityInfo> getHotCity() { return hotCity; }
        public String getLastTime() { return lastTime; }
        public List<CityInfo> getList() { return list; }
    }
}
