package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;
import java.util.List;

public class BusinessCard implements Serializable {
    private List<CardsBean> cards;
    private String id;
    public List<CardsBean> getCards() { return cards; }
    public String getId() { return id; }
    public static class CardsBean implements Serializable {
        private boolean select;
        public void setSelect(boolean select) { this.select = select; }
    }
}
