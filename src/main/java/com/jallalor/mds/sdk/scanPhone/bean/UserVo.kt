/*
 * Carries a user's profile fields plus two optional bitmaps, and makes them Parcelable by hand so
 * they can be passed through an Android Parcel. writeToParcel and createFromParcel must handle the
 * fields in exactly the same order.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class UserVo(
    val mobile: String?,
    val sequence: String?,
    val invitationCode: String?,
    val nickName: String?,
    val realName: String?,
    val headImage: String?,
    val gender:Int,
    val logo: String?,
    val shortUrl: String?,
    val commission: String?,
    var headImageBitmap: Bitmap?,//头像
    var qrcodeMerge: Bitmap?//分享图片
) : Parcelable {

    /**
     * Writes the fields in constructor order. Parcel reads are positional, so any reordering here
     * must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(sequence)
        parcel.writeString(invitationCode)
        parcel.writeString(nickName)
        parcel.writeString(realName)
        parcel.writeString(headImage)
        parcel.writeInt(gender)
        parcel.writeString(logo)
        parcel.writeString(shortUrl)
        parcel.writeString(commission)
        // A null bitmap is written as null and read back as null, so both bitmaps round-trip as
        // nullable.
        parcel.writeParcelable(headImageBitmap, flags)
        parcel.writeParcelable(qrcodeMerge,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild UserVo. readParcelable uses UserVo's class
     * loader to resolve the Bitmap class.
     */
    companion object CREATOR : Parcelable.Creator<UserVo> {
        override fun createFromParcel(parcel: Parcel): UserVo {
            return UserVo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(UserVo::class.java.classLoader),
                parcel.readParcelable(UserVo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<UserVo?> {
            return arrayOfNulls(size)
        }
    }

}
