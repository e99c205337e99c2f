package com.jallalor.cly.sdk.bean.bulletin;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.MaintainServiceBean;
import java.io.Serializable;
import java.util.List;

public class GetBulletinBoardResponse extends BaseBean {
    private List<MaintainServiceBean> data;
    public List<MaintainServiceBean> getData() { return data; }
    public static class DataBean implements Serializable {
    }
}
