package com.jallalor.cly.sdk.bean.pay;

import java.io.Serializable;

public class PayWay implements Serializable {
    private boolean check;
    private int icon;
    private String name;
    public boolean isCheck() { return check; }
    public int getIcon() { return icon; }
    public String getName() { return name; }
    public void setCheck(boolean check) { this.check = check; }
}
