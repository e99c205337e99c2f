/*
 * Holds one balance record, with integer amounts and codes, a long creation date and nullable
 * text, and carries it through an Android Parcel. A Parcel stores values by position, not by name,
 * so writing and reading must keep the same order.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

data class BalanceRecordDetailDto(
    val id: Int,
    val balanceType: Int,
    val money: Int,
    val serviceCharge: Int,
    val title: String?,
    val createDate: Long,
    val number: String?,
    val cashState: Int,
    val cashStateDesc: String?,
    val customer: String?,
    val deviceName: String?,
    val deviceNumber: String?,
) : Parcelable {

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(balanceType)
        parcel.writeInt(money)
        parcel.writeInt(serviceCharge)
        parcel.writeString(title)
        parcel.writeLong(createDate)
        parcel.writeString(number)
        parcel.writeInt(cashState)
        parcel.writeString(cashStateDesc)
        parcel.writeString(customer)
        parcel.writeString(deviceName)
        parcel.writeString(deviceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<BalanceRecordDetailDto> {
        override fun createFromParcel(parcel: Parcel): BalanceRecordDetailDto {
            // Reads in write order: four ints, title, the createDate long, number, cashState, then
            // four strings; the string fields are nullable, so a null read is accepted.
            return BalanceRecordDetailDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BalanceRecordDetailDto?> {
            return arrayOfNulls(size)
        }
    }

}
