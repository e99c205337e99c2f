/*
 * Declares an empty class with no fields, methods or state.
 */
package com.jallalor.cly4g.bean.carcondition;

public class CarConditionRecordBeans {
}
