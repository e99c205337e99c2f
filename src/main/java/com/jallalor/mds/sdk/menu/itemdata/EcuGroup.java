/*
 * Holds group_id, caption and ecu_index under the @Table name "ecu_group", all as Strings with
 * plain accessors. The "ecu_index" column name also appears on EcuInformationItem and MainPath,
 * and "group_id" appears on EcuInformationItem.
 */
package com.jallalor.mds.sdk.menu.itemdata;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Title: EcuGroup
 * <p>
 * Description:ecu_group表实体数据
 * </p>
 */
@Table(name = "ecu_group")
public class EcuGroup {
	@Column(name = "group_id")
	private String group_id;
	@Column(name = "caption")
	private String caption;
	/**
	 * This index is kept as a String, so it defaults to null rather than 0, and comparing it with
	 * the int ds_index fields needs a conversion.
	 */
	@Column(name = "ecu_index")
	private String ecu_index;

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

	public String getEcu_index() {
		return ecu_index;
	}

	public void setEcu_index(String ecu_index) {
		this.ecu_index = ecu_index;
	}
}
