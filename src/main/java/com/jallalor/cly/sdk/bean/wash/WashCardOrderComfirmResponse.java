/*
 * Response holding one BusinessCard, a shop id with its cards, under businessCard.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WashCardOrderComfirmResponse extends BaseBean {
    private BusinessCard businessCard;
    public BusinessCard getBusinessCard() { return businessCard; }
}
