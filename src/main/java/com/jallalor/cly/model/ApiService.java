/*
 * Declares the Retrofit endpoints for the full-vehicle electrical diagnosis: a GET that fetches
 * diagnosis info for a user token, and a form-encoded POST that uploads the scan result. Both
 * return an RxJava Observable, so a request is sent only once it is subscribed to.
 */
package com.jallalor.cly.model;

import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Passed as the method form field of reportUpload, because the POST URL carries no method
     * query parameter, unlike the GET.
     */
    String METHOD_IMS_BLUETOOTH_REPORT_UPLOAD = "ims.bluetooth.reportUpload";

    /**
     * 全车电诊
     */
    @GET("https://api.vendor.example/v2/?method=ims.bluetooth.getDiagnosisInfo")
    Observable<GetDiagnosisInfoResp> imsBluetoothGetDiagnosisInfo(@Query("userInfo") String userInfo);


    /**
     * 上传全车电诊结果
     *
     * @param method           方法名，值为：ims.bluetooth.reportUpload
     * @param userInfo         用户令牌
     * @param timeConsumption  总扫描时长（秒）
     * @param systems          系统数量及状态(格式范例：2|E65 EGS Gear Shift Control_0,D1H SCR0_1)
     * @param position         车组在数据库中的id
     */
    @FormUrlEncoded
    @POST("https://api.vendor.example/v2/")
    Observable<BluetoothReportUploadResp> reportUpload(@Field("method") String method,
                                                       @Field("userInfo") String userInfo,
                                                       @Field("timeConsumption") String timeConsumption,
                                                       @Field("systems") String systems,
                                                       @Field("position") String position);
}
