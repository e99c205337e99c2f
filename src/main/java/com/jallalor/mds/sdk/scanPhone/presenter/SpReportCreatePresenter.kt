/*
 * Turns a scan result into a server report and polls until it is ready. The ScanResult overload of
 * uploadReport serializes to JSON on an io thread, then on the main thread passes the string to
 * the String overload, whose response carries a ticket. queryReportUpdate stores that ticket in
 * mTicket and re-queries through the Handler every 2 seconds while the status is preparing; ready
 * sends the data to the view, and failures end in reportCreateFailed or loginOut.
 * closeUploadReport stops pending serialization and any scheduled poll.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import android.os.Handler
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scan.bean.RspQueryReportInfo
import com.jallalor.mds.sdk.scan.bean.ScanResult
import com.jallalor.mds.sdk.scanPhone.model.SpReportCreateModel
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneProgressView
import com.jallalor.mds.sdk.utils.VINUtil
import com.jallalor.mds.sdk.vin.bean.BaseRsp
import com.jallalor.mds.sdk.vin.network.interceptor.LogToFile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SpReportCreatePresenter(val view: IScanPhoneProgressView) : BasePresenter() {
    private val model = SpReportCreateModel(view.viewLifecycleOwner)
    private var mIsDisposed: Disposable? = null
    private var mTicket: String = ""
    /**
     * A no-argument Handler binds to the looper of the thread that creates the presenter, so polls
     * run on that thread.
     */
    private val handler = Handler()
    private val checkReportCreateTask: java.lang.Runnable =
        Runnable { queryReportUpdate(mTicket) }

    /**
     * 将扫描结果序列化为json后上传报告
     */
    fun uploadReport(scanResult: ScanResult?) {
        // Disposing an unfinished earlier serialization means only the latest call's JSON reaches
        // the upload step.
        var subscribe = mIsDisposed
        if (subscribe != null && !subscribe.isDisposed)
            subscribe.dispose()
        val observable = Observable.create<String> {
            if (!it.isDisposed){
                if (scanResult != null) {
                    //VIN无效或为OBD VIN时，上传"0"
                    if (!VINUtil.checkVIN(scanResult.vinCode)|| VINUtil.isObdVin(scanResult.vinCode))
                        // This changes the caller's ScanResult in place, as does clearing
                        // functionPathList below.
                        scanResult.vinCode = "0"
                    //不上传 functionPathList
                    scanResult.functionPathList = null
                    //序列化报告数据
                    val json = JSON.toJSONString(scanResult,SerializerFeature.DisableCircularReferenceDetect)
                    if (json != null)
                        it.onNext(json)
                    else
                        it.onError(Throwable("解析报告数据出错"))
                } else {
                    it.onError(Throwable("解析报告数据出错"))
                }
            }
        }
        mIsDisposed = observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The argument is a String, so this calls the overload that sends the JSON to the
                // server.
                uploadReport(it)
            }, {
                view.reportCreateFailed(it.message)
            })


    }

    fun uploadReport(reportJson: String?) {
        model.uploadReport(reportJson,
            Consumer {
                if (it != null && it.isSuccess() && it.getData() != null) {
                    // The data of a successful upload response is the ticket used for polling.
                    queryReportUpdate(it.getData())
                } else {
                    callbackReportRspFailure(it, view)
                }
            },
            Consumer {
                createRequestError(it, view)
            }
        )
    }

    private fun queryReportUpdate(ticket: String) {
        mTicket = ticket
        model.queryReportUpdate(mTicket,
            Consumer {
                if (it != null && it.isSuccess()) {
                    handleUploadQueryRsp(it)
                } else {
                    callbackReportRspFailure(it, view)
                }
            },
            Consumer {
                createRequestError(it, view)
            }
        )
    }

    private fun handleUploadQueryRsp(rsp: RspQueryReportInfo) {
        // Example: the first query says preparing, so a poll is posted 2000 ms later; the next
        // query says ready and handleUploadReady runs; any other status fails.
        if ("ready" == rsp.getStatus()) {
            handleUploadReady(rsp)
        } else if ("preparing" == rsp.getStatus()) {
            handler.postDelayed(checkReportCreateTask, 2000L)
        } else
            callbackReportRspFailure(rsp, view)
    }

    private fun handleUploadReady(rsp: RspQueryReportInfo) {
        if (rsp.getData() != null && rsp.getData() != null) {
            val data = rsp.getData()
            // Attaching the ticket here lets the view receive it together with the need-pay flag.
            data.ticket = mTicket
            view.reportCreateSuccess(rsp.isNeedPay, data)
        } else {
            callbackReportRspFailure(rsp, view)
        }
    }

    /**
     * If checkLogin rejects the result code, loginOut is called. A response marked successful but
     * unusable is logged to file and reported with its result code. Other responses show their
     * message and code, and a null response gets a fixed message.
     */
    private fun callbackReportRspFailure(rsp: BaseRsp?, view: IScanPhoneProgressView?) {
        if (view == null) return
        //token过期了
        if (rsp != null && !checkLogin(rsp.result)) {
            view.loginOut("登录过期，请重新登录")
        }else if (rsp != null && rsp.isSuccess) {//上传报告返回错误
            LogToFile.saveLogFile(this.javaClass.name, JSON.toJSONString(rsp))
            view.reportCreateFailed(String.format("%s(%s)", "返回空data数据", rsp.result))
        } else if (rsp != null) {
            view.reportCreateFailed(String.format("%s(%s)", rsp.message, rsp.result))
        } else {
            view.reportCreateFailed("返回空数据")
        }

    }

    private fun createRequestError(
        throwable: Throwable?,
        view: IScanPhoneProgressView?
    ) {
        if (view == null) {
            return
        }
        // The parenthesized part reads null when the throwable or its message is null.
        view.reportCreateFailed("网络请求异常，请重试！(" + throwable?.message + ')')
    }

    /**
     * 取消上传请求及定时轮询
     */
    fun closeUploadReport() {
        val isDisposed = mIsDisposed
        if (isDisposed != null && !isDisposed.isDisposed()) {
            isDisposed.dispose()
        }
        // This cancels a poll still waiting out its 2-second delay.
        handler.removeCallbacks(checkReportCreateTask)
    }
}
