/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.operation;

public class OperationFaultInfo {
}
