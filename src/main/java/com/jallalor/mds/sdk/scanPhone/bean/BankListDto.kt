/*
 * Carries one bank card's details and writes them to an Android Parcel; the write and read sides
 * must use the same field order.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

data class BankListDto(
    val bankName: String?,
    val bankNumber: String?,
    val bankType: String?,
    val bankCode: String?,
    val bankImage: String?,
    val bankSubBranch: String?,
    val bankMobile: String?,
    val cardholderName: String?,
    val useState: Int,
    val addTimeStr: String?
):Parcelable{
    /**
     * Writes eight strings, then useState as an int, then addTimeStr; reordering here without
     * changing createFromParcel corrupts every field read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.bankName)
        out.writeString(this.bankNumber)
        out.writeString(this.bankType)
        out.writeString(this.bankCode)
        out.writeString(this.bankImage)
        out.writeString(this.bankSubBranch)
        out.writeString(this.bankMobile)
        out.writeString(this.cardholderName)
        out.writeInt(this.useState)
        out.writeString(this.addTimeStr)
    }

    /**
     * Returning 0 means no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankListDto> = object : Parcelable.Creator<BankListDto> {
            // Reads are positional: each call consumes the next value that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): BankListDto {
                return BankListDto(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }


            // Returns a null-filled array for the platform to fill.
            override fun newArray(size: Int): Array<BankListDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
