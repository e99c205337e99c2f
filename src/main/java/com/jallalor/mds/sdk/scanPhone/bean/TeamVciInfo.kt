/*
 * Holds a VCI device's serial numbers, Bluetooth address, selection flag and position, and carries
 * them through a Parcel. writeToParcel writes four strings and then two ints, and createFromParcel
 * reads them back in that same order, so the two must change together.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

data class TeamVciInfo(
    val sn: String, //蓝牙--sn
    val vciCheckSn: String,   //加密狗code
    val vciEquipmentSn: String,  //VCI--SN
    val vciBluetoothAddress: String,  //蓝牙--地址
    var checked: Boolean = false,//是否是选中数据
    var position: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamVciInfo> = object : Parcelable.Creator<TeamVciInfo> {
            override fun createFromParcel(parcel: Parcel): TeamVciInfo = with(parcel) {
                // Each readString() result is asserted non-null, so a parcel holding a null string
                // at one of these slots throws instead of building the object.
                return TeamVciInfo(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt()
                )
            }

            override fun newArray(size: Int): Array<TeamVciInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sn)
        out.writeString(vciCheckSn)
        out.writeString(vciEquipmentSn)
        out.writeString(vciBluetoothAddress)
        // The Boolean is written as 1 or 0, and reading turns any non-zero int back into true.
        out.writeInt(if (checked) 1 else 0)
        out.writeInt(position)
    }
}
