/*
 * Callback that passes the chosen factory name, brand name, brand ids and list position.
 */
package com.jallalor.bid.interfaceclass;

/**
 * @desc 品牌的多选监听事件
 */

public interface IBrandClick {
    void getBrandName(String carFactoryName, String carBrandName, String smallBrandIds,int pos);
}
