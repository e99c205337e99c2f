package com.jallalor.cly.sdk.bean.city;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class CityListResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private List<HotCityBean> hotCity;
        private String lastTime;
        private List<ListBean> list;
        public List<HotCityBean> getHotCity() { return hotCity; }
        public String getLastTime() { return lastTime; }
        public List<ListBean> getList() { return list; }
        public static class HotCityBean implements Serializable {
            private int hotCitySign;
            public void setHotCitySign(int hotCitySign) { this.hotCitySign = hotCitySign; }
        }
        public static class ListBean implements Serializable {
        }
    }
}
