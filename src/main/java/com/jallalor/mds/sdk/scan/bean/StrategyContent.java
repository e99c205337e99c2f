/*
 * Holds the title, body, timing and three-button setup of one strategy entry and carries it across
 * Android Parcel boundaries. writeToParcel and the private Parcel constructor walk the ten fields
 * in one fixed order, with strings and ints interleaved. CREATOR is the only way to rebuild an
 * instance from a Parcel. The public no-arg constructor and the setters build instances by hand.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StrategyContent implements Parcelable {

    /**
     * These are values for the three button property fields. A new instance has all three fields
     * at 0, which matches this constant, and no setter checks the range.
     */
    public static final int ONLY_CLOSE_BUTTON_PROPERTY = 0;
    public static final int ACTION_NEXT_BUTTON_PROPERTY = 1;
    public static final int ACTION_LAST_BUTTON_PROPERTY = 2;

    private String title;
    private String content;
    /**
     * showTime and waitTime are bare ints whose unit this class does not fix. Both start at 0.
     */
    private int showTime;
    private int waitTime;
    private String leftButtonText;
    private String rightButtonText;
    private String middleButtonText;
    private int leftButtonProperty;
    private int rightButtonProperty;
    private int middleButtonProperty;

    public StrategyContent() {
    }

    /**
     * This constructor is private, so only CREATOR builds from a Parcel. The reads must follow
     * writeToParcel exactly: title, content, showTime, waitTime, then the left, right and middle
     * texts, then the left, right and middle properties. Moving one read shifts every later field
     * onto the wrong bytes.
     */
    private StrategyContent(Parcel in) {
        title = in.readString();
        content = in.readString();
        showTime = in.readInt();
        waitTime = in.readInt();
        leftButtonText = in.readString();
        rightButtonText = in.readString();
        middleButtonText = in.readString();
        leftButtonProperty = in.readInt();
        rightButtonProperty = in.readInt();
        middleButtonProperty = in.readInt();
    }

    public static final Creator<StrategyContent> CREATOR = new Creator<StrategyContent>() {
        @Override
        public StrategyContent createFromParcel(Parcel in) {
            return new StrategyContent(in);
        }

        @Override
        public StrategyContent[] newArray(int size) {
            return new StrategyContent[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker and reads back as null.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(showTime);
        dest.writeInt(waitTime);
        dest.writeString(leftButtonText);
        dest.writeString(rightButtonText);
        dest.writeString(middleButtonText);
        dest.writeInt(leftButtonProperty);
        dest.writeInt(rightButtonProperty);
        dest.writeInt(middleButtonProperty);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public String getMiddleButtonText() {
        return middleButtonText;
    }

    public void setMiddleButtonText(String middleButtonText) {
        this.middleButtonText = middleButtonText;
    }

    public int getLeftButtonProperty() {
        return leftButtonProperty;
    }

    public void setLeftButtonProperty(int leftButtonProperty) {
        this.leftButtonProperty = leftButtonProperty;
    }

    public int getRightButtonProperty() {
        return rightButtonProperty;
    }

    public void setRightButtonProperty(int rightButtonProperty) {
        this.rightButtonProperty = rightButtonProperty;
    }

    public int getMiddleButtonProperty() {
        return middleButtonProperty;
    }

    public void setMiddleButtonProperty(int middleButtonProperty) {
        this.middleButtonProperty = middleButtonProperty;
    }
}
