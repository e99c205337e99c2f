/*
 * Holds one image's media-store metadata plus a decoded link, and can be passed as Parcelable or
 * Serializable. Two items are equal when their paths match ignoring case and their add times are
 * equal.
 */
package com.jallalor.bid.utils.appExtension;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class ImageItem implements Serializable ,Parcelable {
    public String name;          // 图片的名字
    public String path;          // 图片的路径
    public Long size;          // 图片的大小
    public int width;         // 图片的宽度
    public int height;        // 图片的高度
    public String mimeType;      // 图片的类型
    public Long addTime;       // 图片的创建时间
    public String linkUrk;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageItem) {
            ImageItem item = (ImageItem) obj;
            return this.path.equalsIgnoreCase(item.path) && Objects.equals(this.addTime, item.addTime);
        }
        // Any argument that is not an ImageItem falls back to identity equality.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (path != null) {
            for (int k = 0; k < path.length(); k++) {
                // Folds each character to one case, as equalsIgnoreCase does, so paths that differ
                // only in case hash alike and hashCode stays consistent with equals.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(k)));
            }
        }
        return 31 * h + Objects.hashCode(addTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(path);
        // size and addTime are unboxed to primitive longs here, so both must be set; linkUrk is
        // not written and is lost through a Parcel.
        parcel.writeLong(size);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(mimeType);
        parcel.writeLong(addTime);
    }

    public static final Creator<ImageItem> CREATOR=new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel parcel) {
            return new ImageItem(parcel);
        }

        @Override
        public ImageItem[] newArray(int i) {
            return new ImageItem[i];
        }
    };

    public ImageItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change must be made in both
     * places.
     */
    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        addTime = in.readLong();
    }
}
