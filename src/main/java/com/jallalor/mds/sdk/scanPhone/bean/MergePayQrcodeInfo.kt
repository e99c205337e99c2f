package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 扫码信息
 *
 * type: 0: URL类型 1：H5类型
 * function: 0:预约功能 1:消费 2:工单升级 3:查看工单 4:文件下载
 * target: 0标识当次有效,扫描以后购买才能使用 1标识长期有效
 * checkType: type=0 checkType=1检查磨合费是否缴纳，0=不检查,
 * type=1 checkType=5: 客户扫描微信,是否付款
 */
data class MergePayQrcodeInfo(
        val type: String,//0: URL类型 1：H5类型
        val url: String,
        val function: String,//0:预约功能1:消费 2:工单升级 3:查看工单 4:文件下载
        val target: String,//target 1长期有效 0当次有效
        val data: String,
        val checkType: Int//type=0 checkType=1检查磨合费是否缴纳，0=不检查, type=1 checkType=5: 客户扫描微信,是否付款

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Five strings are written, then one Int. The Parcel constructor reads the same sequence, so
     * adding or reordering a field needs both sides changed together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type);
        parcel.writeString(this.url);
        parcel.writeString(this.function);
        parcel.writeString(this.target);
        parcel.writeString(this.data);
        parcel.writeInt(this.checkType);
    }

    companion object CREATOR : Parcelable.Creator<MergePayQrcodeInfo> {
        override fun createFromParcel(parcel: Parcel): MergePayQrcodeInfo {
            return MergePayQrcodeInfo(parcel)
        }

        override fun newArray(size: Int): Array<MergePayQrcodeInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! cannot fail on data from writeToParcel, since every String it writes is non-null.
     * readInt must stay last to match writeInt.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    )

}
