/*
 * Bank dictionary entry that can travel through an Android Parcel: writeToParcel writes its seven
 * strings in declaration order, and CREATOR rebuilds an instance through the private constructor,
 * which reads them back in that same order.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

data class IssuingBankDictDto(
    val id: String,//自增ID
    val bankName: String,//银行名称
    val bankType: String,//银行类型
    val bankImage: String,//银行图片
    val bankSymbol: String,//银行缩写
    val bankCode: String,//银行编码
    val addTimeStr: String//添加时间
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in the private constructor, or fields would land in the
     * wrong properties when the parcel is read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id);
        parcel.writeString(this.bankName);
        parcel.writeString(this.bankType);
        parcel.writeString(this.bankImage);
        parcel.writeString(this.bankSymbol);
        parcel.writeString(this.bankCode);
        parcel.writeString(this.addTimeStr);
    }

    companion object CREATOR : Parcelable.Creator<IssuingBankDictDto> {
        override fun createFromParcel(parcel: Parcel): IssuingBankDictDto {
            return IssuingBankDictDto(parcel)
        }

        override fun newArray(size: Int): Array<IssuingBankDictDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each readString() result is forced with !!, so a parcel holding a null string throws
     * NullPointerException here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

}
