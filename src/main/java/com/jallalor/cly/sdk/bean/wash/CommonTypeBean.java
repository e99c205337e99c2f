/*
 * A read-only option entry: a field name and value, a display name and an int defaultState, all
 * unset until filled.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

public class CommonTypeBean implements Serializable {
    private String fieldValue;
    private String fieldName;
    private int defaultState;
    private String name;
    public String getFieldValue() { return fieldValue; }
    public String getFieldName() { return fieldName; }
    public int getDefaultState() { return defaultState; }
    public String getName() { return name; }
}
