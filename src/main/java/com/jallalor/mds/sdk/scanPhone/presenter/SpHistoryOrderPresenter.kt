/*
 * Pages through completed and invalidated inspector orders and loads the detail of a single order,
 * sending each result to the history view. Both lists call model.getCompletedOrder and differ only
 * in the state string they pass, "2" or "3", and in their own page counter. A fullRefresh call
 * resets that list's counter to 1 before it sends the request. The counter moves up only in the
 * success branch, so failures and errors leave it where it was.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.bean.InspectorOrderListDto
import com.jallalor.mds.sdk.scanPhone.model.SpHistoryOrderModel
import com.jallalor.mds.sdk.scanPhone.view.ISpHistoryOrderView

/**
 * 历史工单接口
 */
class SpHistoryOrderPresenter(val view: ISpHistoryOrderView) : BasePresenter(), ISpHistoryOrderPresenter {
    val model: SpHistoryOrderModel = SpHistoryOrderModel(view.viewLifecycleOwner)
    /**
     * Every list request asks for 10 items per page.
     */
    private val PAGE_SIZE: Int = 10

    //已完成工单
    private var mCompletedPageNumber: Int = 1

    private var mCompletedTotalPage: Int = 1

    //已完成工单的状态码
    private val mCompletedState = "2"

    //已失效工单
    private var mInvalidationPageNumber: Int = 1

    private var mInvalidationTotalPage: Int = 1

    //已失效工单的状态码
    private val mInvalidationState = "3";


    override fun getCompletedOrderList(fullRefresh: Boolean) {
        if (fullRefresh) {
            mCompletedPageNumber = 1
            mCompletedTotalPage = 1
        }
        // Example: fullRefresh=true requests page 1 and the success callback sets the counter to
        // 2. A following call with fullRefresh=false then requests page 2, even when page 1
        // returned an empty list.
        model.getCompletedOrder(mCompletedState, mCompletedPageNumber, PAGE_SIZE, { response ->
            if (null != response && response.isSuccess && null != response.data) {
                val list: MutableList<InspectorOrderListDto>? = response.data.list
                mCompletedPageNumber++
                view.showCompletedOrderList(list)
            } else {
                callbackRspFailure(response, view)
            }

        }, { error ->
            requestError(error, view)
        })
    }

    override fun getInvalidationOrderList(fullRefresh: Boolean) {
        if (fullRefresh) {
            mInvalidationPageNumber = 1
            mInvalidationTotalPage = 1
        }
        // Same flow as the completed list, but with state "3" and the separate invalidation
        // counter, so paging one list never moves the other.
        model.getCompletedOrder(mInvalidationState, mInvalidationPageNumber, PAGE_SIZE, { response ->
            if (null != response && response.isSuccess && null != response.data) {
                val list: MutableList<InspectorOrderListDto>? = response.data.list
                mInvalidationPageNumber++
                view.showInvalidationOrderList(list)
            } else {
                callbackRspFailure(response, view)
            }

        }, { error ->
            requestError(error, view)
        })
    }

    /**
     * orderNumber is passed on as given, null included; only a successful response that carries
     * data reaches showOrderDetail.
     */
    override fun getOrderDetail(orderNumber: String?) {
        model.orderDetail(orderNumber, { response ->
            if (null != response && response.isSuccess && null != response.data) {
                view.showOrderDetail(response.data)
            } else {
                callbackRspFailure(response, view)
            }

        }, { error ->
            requestError(error, view)
        })
    }

    override fun deleteOrder(orderNum: String?) {

    }


}
