/*
 * Groups a shop's cards: a string id and a list of WashCardsBean, both read-only.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;
import java.util.List;

public class BusinessCard implements Serializable {
    private List<WashCardsBean> cards;
    private String id;
    public List<WashCardsBean> getCards() { return cards; }
    public String getId() { return id; }
}
