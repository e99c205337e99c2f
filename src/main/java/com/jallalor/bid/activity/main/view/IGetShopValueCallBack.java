/*
 * Single-method callback that carries a chosen province, city and numeric id.
 */
package com.jallalor.bid.activity.main.view;


/**
 * Callbacks of IGetShopValueCallBack.
 */
public interface IGetShopValueCallBack {
    void getShopValue(String province, String city, int id);
}
