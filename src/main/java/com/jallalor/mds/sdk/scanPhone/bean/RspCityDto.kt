/*
 * Holds a non-null CityDto list and, like RspAreaDto, extends nothing.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class RspCityDto(val data: List<CityDto>)
