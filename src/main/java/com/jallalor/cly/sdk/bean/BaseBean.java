/*
 * Holds the status part of a server reply: a message and a result code that may arrive as result,
 * result_code or RESULT. All three code getters return the first non-empty of those fields in that
 * order, so callers see one code whichever key was filled.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.common.utils.TextUtils;
import com.jallalor.mds.sdk.vin.bean.ResultCode;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private String message;
    private String result;
    private String result_code;
    private String RESULT;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else if (!TextUtils.isEmpty(result_code)) {
            return result_code;
        }
        return RESULT;
    }

    /**
     * Reads the raw result field only, so a code filled only into result_code or RESULT is not
     * checked here.
     */
    public boolean isSuccess(){
        return ResultCode.parse(result) == ResultCode.SUCCESS;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_code() {
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else if (!TextUtils.isEmpty(result_code)) {
            return result_code;
        }
        return RESULT;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getRESULT() {
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else if (!TextUtils.isEmpty(result_code)) {
            return result_code;
        }
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }
    /**
     * Compares the merged code with fixed strings: with result empty and result_code "10000", this
     * returns true.
     */
    public boolean isOk(){
        return "1000".equals(getRESULT()) || "10000".equals(getResult())
                || "SUCCESS".equals(getResult());
    }
}
