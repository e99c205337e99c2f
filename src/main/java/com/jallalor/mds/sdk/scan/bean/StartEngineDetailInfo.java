/*
 * Holds one entry of engine-start detail content: a type code taken from four constants (0 to 3),
 * a title, a title message, a message body and a picture id. It is a plain bean and is not
 * Parcelable.
 */
package com.jallalor.mds.sdk.scan.bean;

/**
 * 启动发动机详细信息
 */
@SuppressWarnings("all")
public class StartEngineDetailInfo {

	public static final int TYPE_TITLE = 0;
	public static final int TYPE_BIG_PICTURE = 1;
	public static final int TYPE_NORMAL_CONTENT = 2;
	public static final int TYPE_TITLE_CONTENT = 3;

	private int type;
	private String title;
	private String titleMassage;
	private String message;
	private int bigPictureId;

	/**
	 * This constructor leaves type at 0, which equals TYPE_TITLE, and all strings null.
	 */
	public StartEngineDetailInfo() {

	}

	/**
	 * Sets all five fields in one call. type is not checked against the four constants, so any int
	 * is stored.
	 */
	public StartEngineDetailInfo(int type, String title, String titleMassage, String message,int bigPictureId) {
		this.type = type;
		this.title = title;
		this.titleMassage = titleMassage;
		this.message = message;
		this.bigPictureId = bigPictureId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleMassage() {
		return titleMassage;
	}

	public void setTitleMassage(String titleMassage) {
		this.titleMassage = titleMassage;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getBigPictureId() {
		return bigPictureId;
	}

	public void setBigPictureId(int bigPictureId) {
		this.bigPictureId = bigPictureId;
	}

}
