/*
 * Holds the data of a phone login exchange as get/set properties on top of BaseBean, with a nested
 * LoginInfo under parameter and a toString that prints every field.
 */
package com.jallalor.cly.sdk.bean.sign;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.LoginInfo;

import java.util.List;

public class LoginPhoneInfo extends BaseBean {
    /**
     * Four String properties share one declaration; USERINFO keeps its upper-case name, so its
     * accessors are getUSERINFO and setUSERINFO.
     */
    private String key, USERINFO, url, sequence;
    private List<String> user_list;
    private String data;
    private LoginInfo parameter;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUSERINFO() {
        return USERINFO;
    }

    public void setUSERINFO(String USERINFO) {
        this.USERINFO = USERINFO;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public List<String> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<String> user_list) {
        this.user_list = user_list;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setParameter(LoginInfo parameter) {
        this.parameter = parameter;
    }

    public LoginInfo getParameter() {
        return parameter;
    }

    @Override
    public String toString() {
        // Fields print in a different order than they are declared, with url first; null fields
        // print as null, and parameter and user_list print through their own toString.
        return "LoginPhoneInfo{" +
                "url='" + url + '\'' +
                ", sequence='" + sequence + '\'' +
                ", user_list=" + user_list +
                ", data='" + data + '\'' +
                ", key='" + key + '\'' +
                ", USERINFO='" + USERINFO + '\'' +
                ", parameter=" + parameter +
                '}';
    }
}
