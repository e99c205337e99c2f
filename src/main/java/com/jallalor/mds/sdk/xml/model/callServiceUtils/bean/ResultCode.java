/*
 * Lists the platform's result codes with their messages and maps a code string back to its
 * constant.
 */
package com.jallalor.mds.sdk.xml.model.callServiceUtils.bean;

public enum ResultCode {
    SUCCESS("10000","请求成功"),
    ERROR_SERVER("53001","服务器错误"),
    ERROR_SIGN("53002","签名校验失败"),
    ERROR_TIME("53003","时间戳校验失败"),
    ERROR_METHOD("53004","错误的请求方法"),
    ERROR_PARAM("53005","错误的请求参数"),
    ERROR_ACCESSTOKEN("53006","错误的accesstoken");

    private String result;
    private String message;

    ResultCode(String s, String s1) {
        this.result = s;
        this.message = s1;
    }

    public String getResult() {
        return result;
    }

    /**
     * Setters change the shared enum constant for every user, including what parse matches
     * afterwards.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Linear search by exact string match, so parse("53002") gives ERROR_SIGN, while an unknown or
     * null code gives null.
     */
    public static ResultCode parse(String result){
        for(ResultCode rs:ResultCode.values()){
            if(rs.getResult().equals(result)){
                return rs;
            }
        }
        return null;
    }
}
