/*
 * Describes one payment option: a display name, an int icon value and a checked flag, all given to
 * the constructor.
 */
package com.jallalor.cly.sdk.bean.pay;

import java.io.Serializable;

public class PayWay implements Serializable {
    private boolean check;
    private int icon;
    private String name;
    public boolean isCheck() { return check; }
    public int getIcon() { return icon; }
    public String getName() { return name; }
    /**
     * check is the only field that can change after construction, so a selection can be toggled in
     * place.
     */
    public void setCheck(boolean check) { this.check = check; }
    public PayWay(String name, int icon, boolean check) { this.name = name; this.icon = icon; this.check = check; }
}
