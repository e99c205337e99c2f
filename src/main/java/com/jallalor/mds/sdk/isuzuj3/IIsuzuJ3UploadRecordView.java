/*
 * View callback for check-record upload; uploadResult gets the server result code and the parsed
 * response, and the response is null when the request failed.
 */
package com.jallalor.mds.sdk.isuzuj3;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.base.IHttpRequestProgress;

/**
 * Description:  检测记录上传
 */
public interface IIsuzuJ3UploadRecordView extends IBaseView, IHttpRequestProgress {
    void uploadResult(String result, IsuzuJ3UploadRespond respond);
}
