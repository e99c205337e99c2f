/*
 * Serializable, self-nesting model. Its data and listFalutCode fields are lists of
 * FalutSystemModel, so one instance can hold a tree of falutsystem and falutcode entries of any
 * depth. All members are getters.
 */
package com.jallalor.cly.sdk.bean.check;

import java.io.Serializable;
import java.util.List;

public class FalutSystemModel implements Serializable {
    private String falutsystem;
    private List<FalutSystemModel> data;
    private String falutcode;
    private String falutcodedescribe;
    private List<FalutSystemModel> listFalutCode;
    /**
     * falutsystem and falutSystem are separate fields whose names differ only by case, and so are
     * falutcodedescribe and falutCodeDescribe. Each getter reads its own field.
     */
    private String falutSystem;
    private String falutCodeDescribe;
    public String getFalutsystem() { return falutsystem; }
    public List<FalutSystemModel> getData() { return data; }
    public String getFalutcode() { return falutcode; }
    public String getFalutcodedescribe() { return falutcodedescribe; }
    public List<FalutSystemModel> getListFalutCode() { return listFalutCode; }
    public String getFalutSystem() { return falutSystem; }
    public String getFalutCodeDescribe() { return falutCodeDescribe; }
}
