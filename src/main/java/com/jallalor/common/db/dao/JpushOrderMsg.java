package com.jallalor.common.db.dao;

/**
 * The push order message as stored in JPUSH_ORDER_MSG; its fields are those of the push bean.
 */
public class JpushOrderMsg extends com.jallalor.mds.sdk.qd.bean.JpushOrderMsg {
}
