/*
 * Holds group_id, caption and freeze_index under the @Table name "freeze_group", all as Strings
 * with plain accessors that do no checking. The "freeze_index" and "group_id" column names recur
 * on FreezeFrameDataStreamItem, and "freeze_index" also recurs on MainPath.
 */
package com.jallalor.mds.sdk.menu.itemdata;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Title: FreezeGroup
 * <p>
 * Description:freeze_group表数据实体类
 * </p>
 */
@Table(name = "freeze_group")
public class FreezeGroup {
	@Column(name = "group_id")
	private String group_id;
	@Column(name = "caption")
	private String caption;
	/**
	 * This index is a String, so it starts as null and any numeric use needs parsing by the
	 * caller.
	 */
	@Column(name = "freeze_index")
	private String freeze_index;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getFreeze_index() {
		return freeze_index;
	}

	public void setFreeze_index(String freeze_index) {
		this.freeze_index = freeze_index;
	}
}
