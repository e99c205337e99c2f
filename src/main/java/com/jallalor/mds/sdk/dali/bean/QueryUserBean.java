package com.jallalor.mds.sdk.dali.bean;

import java.util.List;

public class QueryUserBean {
    private int resp_code;

    public int getResp_code() {
        return resp_code;
    }

    public void setResp_code(int resp_code) {
        this.resp_code = resp_code;
    }

    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    public void setDatas(Datas datas) {
        this.datas = datas;
    }

    private String resp_msg;

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    /** The page of accounts found; an empty content means no such user. */
    public static class Datas {
        private List<Object> content;
        public List<Object> getContent() {
            return content;
        }
        public void setContent(List<Object> content) {
            this.content = content;
        }
    }
}
