/*
 * Holds one scan result, made of four text fields plus ECU, DTC, data-stream and freeze-frame
 * lists, and flattens it into an Android Parcel so it can be passed between components.
 * writeToParcel writes the four strings and then the four typed lists, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. Getters and setters hand the
 * stored list references straight through without copying.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.model.ECUInfo;

import java.util.List;

public class ActiveSource implements Parcelable {
    /**
     * digest : 1.1.1
     * caption : 就绪 caption
     * attachment : 系统就绪
     * maskCode : FF FF FF FF FF FF
     * ecuInfoList : [{"ecuMaskCode":"0000","ecuDescription":"Engine"}]
     * dtcInfoList : [{"dtc":"P0011/P0021/P0031","dtcAssistMessage":"气门正时时间过早","maskCode":"800A"}]
     * dataStreamInfoList : [{"dataName":"车辆识别号VIN","dataContent":"12345","dataUnit":"rpm","dataAssistMessage":"v2.0","maxValue":1.0,"minValue":-1.0}]
     * freezeFrameDataList : [{"dataName":"车辆识别号VIN","dataContent":"12345","dataUnit":"rpm"}]
     */

    private String digest;
    private String caption;
    private String attachment;
    private String maskCode;
    /**
     * Any of these lists may be null; writeTypedList and createTypedArrayList carry a null list
     * through the parcel as null, not as an empty list.
     */
    private List<ECUInfo> ecuInfoList;
    private List<DtcInfo> dtcInfoList;
    private List<ScanDataStreamInfo> dataStreamInfoList;
    private List<ScanFreezeFrameDataStreamInfo> freezeFrameDataList;

    /**
     * Every field starts null until its setter is called.
     */
    public ActiveSource() {
    }

    /**
     * Rebuilds an instance from a parcel. The reads must match writeToParcel one for one in order
     * and type, because a Parcel carries no field names and one shifted read would misassign every
     * later value.
     */
    protected ActiveSource(Parcel in) {
        digest = in.readString();
        caption = in.readString();
        attachment = in.readString();
        maskCode = in.readString();
        // Each list is rebuilt with its element type's CREATOR, so all four element classes must
        // be Parcelable with a matching write and read.
        ecuInfoList = in.createTypedArrayList(ECUInfo.CREATOR);
        dtcInfoList = in.createTypedArrayList(DtcInfo.CREATOR);
        dataStreamInfoList = in.createTypedArrayList(ScanDataStreamInfo.CREATOR);
        freezeFrameDataList = in.createTypedArrayList(ScanFreezeFrameDataStreamInfo.CREATOR);
    }

    /**
     * Lets the platform unmarshal ActiveSource objects; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<ActiveSource> CREATOR = new Creator<ActiveSource>() {
        @Override
        public ActiveSource createFromParcel(Parcel in) {
            return new ActiveSource(in);
        }

        @Override
        public ActiveSource[] newArray(int size) {
            return new ActiveSource[size];
        }
    };

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getMaskCode() {
        return maskCode;
    }

    public void setMaskCode(String maskCode) {
        this.maskCode = maskCode;
    }

    public List<ECUInfo> getEcuInfoList() {
        return ecuInfoList;
    }

    public void setEcuInfoList(List<ECUInfo> ecuInfoList) {
        this.ecuInfoList = ecuInfoList;
    }

    public List<DtcInfo> getDtcInfoList() {
        return dtcInfoList;
    }

    public void setDtcInfoList(List<DtcInfo> dtcInfoList) {
        this.dtcInfoList = dtcInfoList;
    }

    public List<ScanDataStreamInfo> getDataStreamInfoList() {
        return dataStreamInfoList;
    }

    public void setDataStreamInfoList(List<ScanDataStreamInfo> dataStreamInfoList) {
        this.dataStreamInfoList = dataStreamInfoList;
    }

    public List<ScanFreezeFrameDataStreamInfo> getFreezeFrameDataList() {
        return freezeFrameDataList;
    }

    public void setFreezeFrameDataList(List<ScanFreezeFrameDataStreamInfo> freezeFrameDataList) {
        this.freezeFrameDataList = freezeFrameDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(digest);
        dest.writeString(caption);
        dest.writeString(attachment);
        dest.writeString(maskCode);
        dest.writeTypedList(ecuInfoList);
        dest.writeTypedList(dtcInfoList);
        dest.writeTypedList(dataStreamInfoList);
        dest.writeTypedList(freezeFrameDataList);
    }

}
