/*
 * Pairs an order number string with an integer order state.
 */
package com.jallalor.mds.sdk.scan.bean

class OrderPushInfo(
    val orderState: Int
    , val orderNum: String
)
