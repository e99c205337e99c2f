/*
 * A Parcelable record of one chunk of transferred bytes for display: a type code, a timestamp, the
 * bytes with their valid length, and an authorization result code. The constants above tag where
 * the bytes came from or went, and TCPSocket and TcpSocketTransfer fill the record and post it
 * through EventBus.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferDataContent implements Parcelable {

    public static final int TCP_AUTHORIZE_RESULT_TYPE = 5;

    public static final int BLUETOOTH_SEND_TYPE = 0;
    //蓝牙接收
    public static final int BLUETOOTH_RECV_TYPE = 1;
    //TCP接收
    public static final int TCP_RECV_TYPE = 4;
    public static final int TCP_SEND_TYPE = 3;
    //TCP状态
    public static final int TCP_STATUS = 6;


    private int type;
    private long dateTime;
    private byte[] datas;
    /**
     * The number of valid bytes at the start of datas, which can be smaller than datas.length,
     * since TCPSocket passes its whole read buffer together with the frame length.
     */
    private int dataLen;
    private int authorizeResultCode;

    public TransferDataContent() {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other scrambles every field after the change.
     */
    protected TransferDataContent(Parcel in) {
        type = in.readInt();
        dateTime = in.readLong();
        datas = in.createByteArray();
        dataLen = in.readInt();
        authorizeResultCode = in.readInt();
    }

    public static final Creator<TransferDataContent> CREATOR = new Creator<TransferDataContent>() {
        @Override
        public TransferDataContent createFromParcel(Parcel in) {
            return new TransferDataContent(in);
        }

        @Override
        public TransferDataContent[] newArray(int size) {
            return new TransferDataContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(dateTime);
        // A null array is written as a marker that createByteArray turns back into null.
        dest.writeByteArray(datas);
        dest.writeInt(dataLen);
        dest.writeInt(authorizeResultCode);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public byte[] getDatas() {
        return datas;
    }

    /**
     * Stores the array itself, not a copy, so later changes by the sender show up here.
     */
    public void setDatas(byte[] datas) {
        this.datas = datas;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public int getAuthorizeResultCode() {
        return authorizeResultCode;
    }

    public void setAuthorizeResultCode(int authorizeResultCode) {
        this.authorizeResultCode = authorizeResultCode;
    }
}
