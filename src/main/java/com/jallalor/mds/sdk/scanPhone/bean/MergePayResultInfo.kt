/*
 * Carries a pay result, a checkType code and an optional list of QrCodeInfo across Android
 * Parcels. writeToParcel writes payResult, then checkType, then the list's presence flag, size and
 * elements. createFromParcel in the CREATOR companion reads the fields back in that same order, so
 * the two methods must change together.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable
import com.jallalor.mds.sdk.scan.bean.QrCodeInfo

/***
 *   desc：
 *       checkType 码类型：0-异常码 1-修复币码  2-员工码 3-客户码
 *       qrCodes 码内容，当checkType=2/3时，qrCodes有值
 *
 */
data class MergePayResultInfo(
    val payResult: String,
    val checkType: Int,
    val qrCodes: List<QrCodeInfo>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(payResult)
        dest.writeInt(checkType)
        // presence flag, then size and each element
        if (qrCodes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(qrCodes.size)
            for (qrCode in qrCodes) {
                dest.writeParcelable(qrCode, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MergePayResultInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MergePayResultInfo {
            val payResult = parcel.readString()!!
            val checkType = parcel.readInt()
            val qrCodes = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Example: a presence flag of 1 and a size of 2 yield a two-element list, while a
                // flag of 0 yields null without reading a size.
                val list = ArrayList<QrCodeInfo?>(size)
                var i = 0
                while (i != size) {
                    list.add(parcel.readParcelable(MergePayResultInfo::class.java.classLoader))
                    i++
                }
                // The cast is unchecked, hence the suppression above, so null elements returned by
                // readParcelable are not caught here.
                list as List<QrCodeInfo>
            }
            return MergePayResultInfo(payResult, checkType, qrCodes)
        }

        override fun newArray(size: Int): Array<MergePayResultInfo?> {
            return arrayOfNulls(size)
        }

    }
}
