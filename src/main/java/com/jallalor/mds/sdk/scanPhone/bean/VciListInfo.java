/*
 * Holds one page of VCI devices, made of the device list plus the total count, page size and page
 * number, and carries it as a Parcel with the list first and the three ints after it. The counts
 * are stored as primitive ints but exposed through Integer getters and setters.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VciListInfo implements Parcelable {
    /**总数据*/
    private List<ScanPhoneVciInfo> list;
    /**总数*/
    private int total;
    /**单页size*/
    private int pageSize;
    /**当前页*/
    private int pageNumber;


    public VciListInfo() {
    }

    /**
     * Must read in writeToParcel's order; each ScanPhoneVciInfo is rebuilt by its CREATOR.
     */
    protected VciListInfo(Parcel in) {
        list = in.createTypedArrayList(ScanPhoneVciInfo.CREATOR);
        total = in.readInt();
        pageSize = in.readInt();
        pageNumber = in.readInt();
    }

    public static final Creator<VciListInfo> CREATOR = new Creator<VciListInfo>() {
        @Override
        public VciListInfo createFromParcel(Parcel in) {
            return new VciListInfo(in);
        }

        @Override
        public VciListInfo[] newArray(int size) {
            return new VciListInfo[size];
        }
    };

    public List<ScanPhoneVciInfo> getList() {
        return list;
    }

    public void setList(List<ScanPhoneVciInfo> list) {
        this.list = list;
    }

    /**
     * Boxes the int field, so this never returns null; an unset total reads as 0, and the same
     * holds for pageSize and pageNumber.
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException; the other two setters
     * behave the same way.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String toString() {
        return "VciListInfo{" +
                "list=" + list +
                ", total=" + total +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each device goes through ScanPhoneVciInfo.writeToParcel, including its null markers and
        // its position.
        dest.writeTypedList(list);
        dest.writeInt(total);
        dest.writeInt(pageSize);
        dest.writeInt(pageNumber);
    }
}
