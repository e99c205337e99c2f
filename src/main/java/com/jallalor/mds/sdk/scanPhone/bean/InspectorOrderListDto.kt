/*
 * Carries one order entry across an Android Parcel. writeToParcel flattens the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so the two methods
 * must always be changed together. The nullable service item list is written as a presence flag,
 * then a count, then each element through SpOrderServiceItem's own parcel methods.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import android.os.Parcel
import android.os.Parcelable

data class InspectorOrderListDto(
        val serviceItem: List<SpOrderServiceItem>?,
        val orderNumber: String?,
        val startTime: Long,
        val endTime: Long,
        val arrivalTime: Long,
        //是否立即服务（是否无预约信息）
        val immediately: Int,
        val bstate: Int,
        //订单状态描述
        val stateDesc: String?,
        //上门费用
        val appointmentFee: Int,
        //订单总额
        val totalPrice: Int,
        val addTime: Long,
        val provinceCode: String?,
        val cityCode: String?,
        val areaCode: String?,
        val longitude: Double = 0.toDouble(),
        val latitude: Double = 0.toDouble(),
        val address: String?,
        val remarks: String?,
        val contactNumber: String?,
        val contactName: String?,
        //编号
        val serialNumber: Int,
        val distance: String?,
        val finishTime: Long,
        val sourceType: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The leading int tells null apart from a list: 0 means null, 1 means a list follows. An
        // empty list writes 1 then size 0, and it reads back as empty, not null.
        if (serviceItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements so the reader knows how many to read. For
            // example, two items write 1, 2, item, item.
            dest.writeInt(serviceItem!!.size)
            for (i in serviceItem!!.indices) {
                serviceItem!![i].writeToParcel(dest, flags)
            }
        }
        // From here on, the write order must match the argument order in createFromParcel. If two
        // reads of the same type were swapped, such as startTime and endTime, the values would be
        // mixed up without any error.
        dest.writeString(orderNumber)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeLong(arrivalTime)
        dest.writeInt(this.immediately)
        dest.writeInt(this.bstate)
        dest.writeString(stateDesc)
        dest.writeInt(this.appointmentFee)
        dest.writeInt(this.totalPrice)
        dest.writeLong(this.addTime)
        dest.writeString(this.provinceCode)
        dest.writeString(this.cityCode)
        dest.writeString(this.areaCode)
        dest.writeDouble(this.longitude)
        dest.writeDouble(this.latitude)
        dest.writeString(this.address)
        dest.writeString(remarks)
        dest.writeString(this.contactNumber)
        dest.writeString(this.contactName)
        dest.writeInt(this.serialNumber)
        dest.writeString(this.distance)
        dest.writeLong(finishTime)
        dest.writeInt(this.sourceType)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InspectorOrderListDto> {
        override fun createFromParcel(source: Parcel): InspectorOrderListDto {
            var serviceItem: ArrayList<SpOrderServiceItem>? = null
            // Any non-zero flag counts as present, which matches the 1 written by writeToParcel.
            if (source.readInt() != 0) {
                val size = source.readInt()
                serviceItem = ArrayList(size)
                repeat(size) {
                    serviceItem.add(SpOrderServiceItem.CREATOR.createFromParcel(source))
                }
            }
            // The positional arguments read the parcel in the sequence writeToParcel produced, so
            // the constructor's parameter order is part of the parcel format.
            return InspectorOrderListDto(
                    serviceItem,
                    source.readString(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readLong(),
                    source.readInt()
            )
        }

        /**
         * Parcelable.Creator requires this method to build typed arrays; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<InspectorOrderListDto?> = arrayOfNulls(size)
    }
}
