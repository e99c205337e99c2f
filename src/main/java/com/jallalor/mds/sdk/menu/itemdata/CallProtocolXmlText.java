/*
 * Holds one record of an ID, a text value and an int text_md5 value. The class carries the @Table
 * name "call_protocol" and each field carries a @Column name, and the getters and setters only
 * read and write the fields.
 */
package com.jallalor.mds.sdk.menu.itemdata;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Title: CallProtocolXmlText
 * <p>
 * Description:call_protocol表中xml文件内容类
 * </p>
 */
@Table(name = "call_protocol")
public class CallProtocolXmlText {
	@Column(name = "ID")
	private String ID;
	@Column(name = "text")
	private String text;
	/**
	 * This is an int, so a new object reads 0 here until the setter runs.
	 */
	@Column(name = "text_md5")
	private int text_md5;

	public String getID() {
		return ID;
	}

	/**
	 * The parameter differs from the field only in case, so ID here is the field; naming the
	 * parameter ID too would assign the parameter to itself and leave the field unchanged.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getText_md5() {
		return text_md5;
	}

	public void setText_md5(int text_md5) {
		this.text_md5 = text_md5;
	}
}
