/*
 * Holds the fields of a reload reply and derives from them a directory path that ends in the
 * platform separator.
 */
package com.jallalor.mds.sdk.protocol;

import java.io.File;
import java.util.Map;

public class ReloadPathBean {
    private String function;
    private String check;
    private String result;
    private String msg_title;
    private Map<String,String> check_map;
    private Map<String,String> msg;
    private String active_info;
    private String active_vin;
    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsgTitle() {
        return msg_title;
    }

    public void setMsgTitle(String msgTitle) {
        this.msg_title = msgTitle;
    }

    public Map<String,String> getCheckMap() {
        return check_map;
    }

    public void setCheckMap(Map<String,String> checkMap) {
        this.check_map = checkMap;
    }

    public Map<String,String> getMsg() {
        return msg;
    }

    public void setMsg(Map<String,String> msg) {
        this.msg = msg;
    }

    public String getActiveInfo() {
        return active_info;
    }

    public void setActiveInfo(String activeInfo) {
        this.active_info = activeInfo;
    }

    /**
     * Unlike the other accessors, these keep the field's underscore name.
     */
    public String getActive_vin() {
        return active_vin;
    }

    public void setActive_vin(String active_vin) {
        this.active_vin = active_vin;
    }

    /**
     * The result field wins when it is non-empty. Otherwise check selects an entry of check_map,
     * and any missing piece yields null. With result empty, check "A" and check_map {"A":"x"}, the
     * path is "x" plus the separator.
     */
    public String getReloadPath(){
        if (result!=null&&result.length()>0) return result+ File.separator;
        if (check_map==null||check_map.size()<=0){
            return null;
        }
        if (check!=null&& check_map.get(check)!=null)
            return check_map.get(check)+File.separator;
       return  null;

    }
}
