/*
 * Holds one service item of an order as seven read-only fields and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel, and
 * CREATOR.createFromParcel rebuilds an instance by reading the same fields back through the
 * constructor. Both sides must keep the same field order.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

class SpOrderServiceItem : Parcelable {
    /**
     * 服务项目
     */
    val itemType: Int
    /**
     * 报告编号
     */
    val reportSn: String
    /**
     * 支付价格
     */
    val payPrice: Int
    /**
     * 项目类型
     */
    val projectType:Int
    /**
     * 报告检测状态
     */
    val checkState: Int
    /**
     * 检测项目数量
     */
    val checkCount: Int
    /**
     * 项目名称
     */
    val projectName: String

    constructor(
        itemType: Int,
        reportSn: String,
        payPrice: Int,
        projectType: Int,
        checkState: Int,
        checkCount: Int,
        projectName: String
    ) {
        this.itemType = itemType
        this.reportSn = reportSn
        this.payPrice = payPrice
        this.projectType = projectType
        this.checkState = checkState
        this.checkCount = checkCount
        this.projectName = projectName
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed sequence: an int, a string, four ints, then a string.
     * createFromParcel reads them back in exactly this order, so adding or moving a field on one
     * side only would shift every value after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.itemType)
        out.writeString(this.reportSn)
        out.writeInt(this.payPrice)
        out.writeInt(this.projectType)
        out.writeInt(this.checkState)
        out.writeInt(this.checkCount)
        out.writeString(this.projectName)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpOrderServiceItem> = object : Parcelable.Creator<SpOrderServiceItem> {
            override fun createFromParcel(parcel: Parcel): SpOrderServiceItem {
                // The constructor arguments follow the order used in writeToParcel. The two
                // readString results are forced non-null with !!, so a null string at either
                // position throws a NullPointerException.
                return SpOrderServiceItem(parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<SpOrderServiceItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
