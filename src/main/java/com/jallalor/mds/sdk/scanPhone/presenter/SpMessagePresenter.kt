/*
 * Drives the message centre: paged activity and system message lists, activity message detail,
 * marking a system message read, the message count, and order detail with the stored position.
 * Each list keeps its own page number, which an allRefresh call resets to 1. The page number
 * advances only when a successful response carries a non-empty list. Network results follow one
 * pattern: success with data goes to a view method, other responses go to callbackRspFailure, and
 * errors go to requestError. Order detail first reads a stored WGS84 position on an io thread,
 * then sends the request with or without coordinates.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scan.bean.DsGPSInfo
import com.jallalor.mds.sdk.scanPhone.bean.UserMessageDto
import com.jallalor.mds.sdk.scanPhone.model.SpMessageModel
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils
import com.jallalor.mds.sdk.scanPhone.utils.StringFormatUtils
import com.jallalor.mds.sdk.scanPhone.view.ISpMessageView

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/*
 * 消息中心接口
 */
class SpMessagePresenter(val view: ISpMessageView) : BasePresenter(), ISpMessagePresenter {

    private val model: SpMessageModel = SpMessageModel(view.viewLifecycleOwner)

    /**
     * 活动消息当前页数
     */
    private var activityMessagePage: Int = 1

    private var activityMessagePageSize: Int = 10

    fun getActivityMessageList(allRefresh: Boolean) {
        if (allRefresh) {
            activityMessagePage = 1
        }
        model.getActivityMessageList(activityMessagePage, activityMessagePageSize, { response ->
            if (null != response && response.isSuccess && null != response.data) {
                var list = response.data.list
                // Example: if page 3 returns 4 items, the next call asks for page 4. If page 4
                // then returns a null or empty list, the counter stays at 4, so the next call asks
                // for page 4 again.
                if (null != list && list.size > 0) {
                    activityMessagePage++
                }
                view.showActivityMessageList(list)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }

    fun getActivityMessageDetail(noticeId: String) {
        model.getActivityMessageDetail(noticeId, { response ->
            if (null != response && response.isSuccess && null != response.data) {
                view.showActivityMessageDetail(response.data)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }

    /**
     * 系统消息当前页数
     */
    private var systemMessagePage: Int = 1

    private var systemMessagePageSize: Int = 10


    fun getSystemMessageList(allRefresh: Boolean) {
        if (allRefresh) {
            systemMessagePage = 1
        }
        model.getSystemMessageList(systemMessagePage, systemMessagePageSize, { response ->
            if (null != response && response.isSuccess && null != response.data) {
                var list = response.data.list
                // Same rule as the activity list, kept on systemMessagePage so the two lists page
                // independently.
                if (null != list && list.size > 0) {
                    systemMessagePage++
                }
                view.showSystemMessageList(list)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }

    fun setSystemMessageRead(userMessageDto: UserMessageDto?) {
        // Only the id is sent, and a null message gives a null id. On success, the whole message
        // object is handed back to the view.
        model.setSystemMessageRead(userMessageDto?.id, { response ->
            if (null != response && response.isSuccess) {
                view.showSetSystemMessageReadSuccess(userMessageDto)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }

    fun getMessageCount() {
        model.getMessageCount({ response ->
            if (null != response && response.isSuccess) {
                view.showMessageCount(response.data)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }

    fun getOrderDetail(orderNum: String?) {
        // The stored-position lookup runs inside an Observable subscribed on Schedulers.io, so it
        // does not run on the caller's thread. The lat and lon values then pass through
        // StringFormatUtils.defaultValueFormat with an empty default.
        Observable.create<DsGPSInfo> { emitter ->
            if (!emitter.isDisposed) {
                // The source emits exactly one item or one error and never completes, so exactly
                // one of the two subscriber branches runs per call.
                val info = MMKVUtils.getWgs84GpsInfo()
                if (info != null) {
                    emitter.onNext(info)
                } else {
                    emitter.onError(Throwable("no gps"))
                }
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ gpsInfo ->
                    getOrderDetailFromNet(
                            orderNum,
                            StringFormatUtils.defaultValueFormat(gpsInfo?.lat, ""),
                            StringFormatUtils.defaultValueFormat(gpsInfo?.lon, "")
                    )
                }, { error ->
                    // without a stored GPS position the detail is requested without coordinates
                    getOrderDetailFromNet(orderNum, "", "")
                })
    }

    /**
     * Called from the io-scheduler subscriber in getOrderDetail, so the model request is started
     * from an io thread. A success that carries data goes to view.getOrderDetail.
     */
    private fun getOrderDetailFromNet(orderNum: String?, latitude: String, longitude: String) {
        model.getOrderDetail(orderNum, latitude, longitude, { response ->
            if (null != response && response.isSuccess && null != response.data) {
                view.getOrderDetail(response.data)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }


}
