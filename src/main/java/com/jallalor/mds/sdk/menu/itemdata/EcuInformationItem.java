/*
 * Carries one record of eleven String values under the @Table name "ECU_informations". It shares
 * the command, byte offset, byte count, calculation type, formula and format columns with
 * DataStreamItem, but has no unit, min, max or self_learn, and it is indexed by ecu_index instead
 * of ds_index. The accessors pass values through unchecked.
 */
package com.jallalor.mds.sdk.menu.itemdata;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Title: EcuInformationItem
 * <p>
 * Description:ECU_informations表数据实体类
 * </p>
 */
@Table(name = "ECU_informations")
public class EcuInformationItem {
	/**
	 * The column is "ID" while the field is id, so the annotation sets the column name.
	 */
	@Column(name = "ID")
	private String id;
	@Column(name = "caption")
	private String caption;
	@Column(name = "command_id")
	private String command_id;
	/**
	 * Both byte fields are Strings, so a caller must parse values such as "0" and "4" before using
	 * them as numbers.
	 */
	@Column(name = "valid_byte_offset")
	private String valid_byte_offset;
	@Column(name = "valid_byte_number")
	private String valid_byte_number;
	@Column(name = "caculate_type")
	private String caculate_type;
	@Column(name = "formula")
	private String formula;
	@Column(name = "format")
	private String format;
	@Column(name = "group_id")
	private String group_id;
	/**
	 * This uses the same "ecu_index" column name as EcuGroup and MainPath, and like those it is a
	 * String.
	 */
	@Column(name = "ecu_index")
	private String ecu_index;
	/**
	 * The Java name showNum maps to the column "show_num", so renaming the field leaves the column
	 * unchanged.
	 */
	@Column(name = "show_num")
	private String showNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCommand_id() {
		return command_id;
	}

	public void setCommand_id(String command_id) {
		this.command_id = command_id;
	}

	public String getValid_byte_offset() {
		return valid_byte_offset;
	}

	public void setValid_byte_offset(String valid_byte_offset) {
		this.valid_byte_offset = valid_byte_offset;
	}

	public String getValid_byte_number() {
		return valid_byte_number;
	}

	public void setValid_byte_number(String valid_byte_number) {
		this.valid_byte_number = valid_byte_number;
	}

	public String getCaculate_type() {
		return caculate_type;
	}

	public void setCaculate_type(String caculate_type) {
		this.caculate_type = caculate_type;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getEcu_index() {
		return ecu_index;
	}

	public void setEcu_index(String ecu_index) {
		this.ecu_index = ecu_index;
	}

	public String getShowNum() {
		return showNum;
	}

	public void setShowNum(String showNum) {
		this.showNum = showNum;
	}
}
