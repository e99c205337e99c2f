package com.jallalor.cly.sdk.bean.evaluate;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class CommentDetailResponse extends BaseBean {
    public static class DataBean implements Serializable {
    }
}
