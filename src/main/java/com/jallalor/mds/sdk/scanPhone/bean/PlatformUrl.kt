/*
 * Holds a URL, a name and an Int color, and implements Parcelable so instances can be written to
 * and rebuilt from Android Parcels.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

class PlatformUrl(
    val url: String,
    val name: String,
    val color: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(name)
        dest.writeInt(color)
    }

    companion object CREATOR : Parcelable.Creator<PlatformUrl> {
        /**
         * Reads url, name and color in the order writeToParcel writes them; a null string read
         * from the parcel throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): PlatformUrl {
            return PlatformUrl(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlatformUrl?> {
            return arrayOfNulls(size)
        }
    }
}
