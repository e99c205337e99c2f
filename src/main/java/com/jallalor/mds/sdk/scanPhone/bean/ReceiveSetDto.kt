/*
 * Holds receive settings: distance scope, immediate and reservation flags, areas, and company.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class ReceiveSetDto(
    val distance: Int = 0,           // 0=全国；1=本省；2=全城
    val immediately: Int = 0,        // 0=否；1=是
    val reservation: Int = 0,        // 0=否；1=是
    val receiveAreas: List<ReceiveAreaPayload>?,
    val company : String      //1-总公司;2-其他公司
)
