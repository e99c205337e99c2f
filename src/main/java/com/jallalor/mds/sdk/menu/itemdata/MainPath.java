/*
 * Holds a main_path value together with three indexes, ecu_index, ds_index and freeze_index, under
 * the @Table name "main_path". The index column names are the same ones used by the ECU, data
 * stream and freeze frame classes in this package, and the accessors only read and write fields.
 */
package com.jallalor.mds.sdk.menu.itemdata;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Title: MainPath
 * <p>
 * Description:main_path表数据实体类封装
 * </p>
 */
@Table(name = "main_path")
public class MainPath {
	@Column(name = "main_path")
	private String main_path;
	@Column(name = "ecu_index")
	private String ecu_index;
	/**
	 * This is the only int of the three indexes, so an unset value reads 0 while the String
	 * indexes read null.
	 */
	@Column(name = "ds_index")
	private int ds_index;
	@Column(name = "freeze_index")
	private String freeze_index;

	public String getMain_path() {
		return main_path;
	}

	public void setMain_path(String main_path) {
		this.main_path = main_path;
	}

	public String getEcu_index() {
		return ecu_index;
	}

	public void setEcu_index(String ecu_index) {
		this.ecu_index = ecu_index;
	}

	public int getDs_index() {
		return ds_index;
	}

	public void setDs_index(int ds_index) {
		this.ds_index = ds_index;
	}

	public String getFreeze_index() {
		return freeze_index;
	}

	public void setFreeze_index(String freeze_index) {
		this.freeze_index = freeze_index;
	}

}
