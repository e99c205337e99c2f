package com.jallalor.mds.sdk.vedu.materialmanagement.bean;

/**
 * An empty class, holding no fields and no methods.
 */
public class TypePositionDto {
}
