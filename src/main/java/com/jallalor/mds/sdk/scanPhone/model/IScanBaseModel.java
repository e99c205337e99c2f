package com.jallalor.mds.sdk.scanPhone.model;

/**
 * <p>IScanBaseModel</p>
 * <p>数据仓库接口</p>
 */
public interface IScanBaseModel {
}
