/*
 * Holds a group_id, a caption and an int ds_index under the @Table name "ds_group", and each
 * accessor plainly reads or writes one field. The "group_id" and "ds_index" column names recur on
 * DataStreamItem, and "ds_index" also recurs on MainPath.
 */
package com.jallalor.mds.sdk.menu.itemdata;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Title: DsGroup
 * <p>
 * Description:ds_group表数据实体类
 * </p>
 */
@Table(name = "ds_group")
public class DsGroup {
	@Column(name = "group_id")
	private String group_id;
	@Column(name = "caption")
	private String caption;
	/**
	 * Unlike ecu_index and freeze_index elsewhere, this index is an int and defaults to 0.
	 */
	@Column(name = "ds_index")
	private int ds_index;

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

	public int getDs_index() {
		return ds_index;
	}

	public void setDs_index(int ds_index) {
		this.ds_index = ds_index;
	}
}
