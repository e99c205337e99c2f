/*
 * Carries the result of one JsLinkUrlParams request: the action plus either a parsed
 * H5DataInfoResponse or a raw string response.
 */
package com.jallalor.bid.utils.js;

import com.jallalor.cly.sdk.bean.h5data.H5DataInfoResponse;

public class JSResponseEven {

    private JsLinkUrlParams jsLinkUrlParams;
    private H5DataInfoResponse h5DataInfoResponse;
    private String urlResponse;

    /**
     * Leaves urlResponse null, so for objects built here only getH5DataInfoResponse carries data.
     */
    public JSResponseEven(JsLinkUrlParams jsLinkUrlParams,H5DataInfoResponse h5DataInfoResponse) {
        this.jsLinkUrlParams = jsLinkUrlParams;
        this.h5DataInfoResponse = h5DataInfoResponse;
    }

    /**
     * Leaves h5DataInfoResponse null; the setters can fill either field later, so both may end up
     * set.
     */
    public JSResponseEven(JsLinkUrlParams jsLinkUrlParams, String urlResponse) {
        this.jsLinkUrlParams = jsLinkUrlParams;
        this.urlResponse = urlResponse;
    }

    public JsLinkUrlParams getJsLinkUrlParams() {
        return jsLinkUrlParams;
    }

    public void setJsLinkUrlParams(JsLinkUrlParams jsLinkUrlParams) {
        this.jsLinkUrlParams = jsLinkUrlParams;
    }

    public H5DataInfoResponse getH5DataInfoResponse() {
        return h5DataInfoResponse;
    }

    public void setH5DataInfoResponse(H5DataInfoResponse h5DataInfoResponse) {
        this.h5DataInfoResponse = h5DataInfoResponse;
    }

    public String getUrlResponse() {
        return urlResponse;
    }

    public void setUrlResponse(String urlResponse) {
        this.urlResponse = urlResponse;
    }
}
