/*
 * Holds a latitude and longitude as strings plus a long time that defaults to 0, and can be passed
 * through an Android Parcel.
 */
package com.jallalor.mds.sdk.scan.bean

import android.os.Parcel
import android.os.Parcelable

data class DsGPSInfo(
    val lat: String
    , val lon: String
    , val time: Long = 0L
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DsGPSInfo> {
            override fun createFromParcel(parcel: Parcel): DsGPSInfo {
                // Reads in the order writeToParcel writes: lat, lon, then time; the !! throws if
                // either string comes back null.
                return DsGPSInfo(parcel.readString()!!, parcel.readString()!!, parcel.readLong())
            }

            override fun newArray(size: Int): Array<DsGPSInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
