/*
 * Carries one record of seventeen String values under the @Table name
 * "freeze_frame_data_stream_lib". Its columns match those of DataStreamItem except that
 * "freeze_index" replaces "ds_index", and here that index is a String rather than an int. The
 * accessors read and write fields directly, so null or any text is accepted and returned as
 * stored.
 */
package com.jallalor.mds.sdk.menu.itemdata;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Title: FreezeFrameDataStreamItem
 * <p>
 * Description:冻结帧活动流数据内容实体类
 * </p>
 */
@Table(name = "freeze_frame_data_stream_lib")
public class FreezeFrameDataStreamItem {
	@Column(name = "ID")
	private String id;
	@Column(name = "caption")
	private String caption;
	@Column(name = "unit")
	private String unit;
	/**
	 * This maps to "us_unit" and is held apart from unit, and nothing here chooses between the
	 * two.
	 */
	@Column(name = "us_unit")
	private String usUnit;
	/**
	 * Both bounds are text, so String.compareTo puts "10" before "9" unless the values are parsed,
	 * and no check keeps min at or below max.
	 */
	@Column(name = "min")
	private String min;
	@Column(name = "max")
	private String max;
	@Column(name = "self_learn")
	private String self_learn;
	@Column(name = "command_id")
	private String command_id;
	/**
	 * The offset and byte count are text too and need parsing before they can be used as numbers.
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
	 * This uses the same "freeze_index" column name as FreezeGroup and MainPath, and as a String
	 * it defaults to null, not 0.
	 */
	@Column(name = "freeze_index")
	private String freeze_index;
	@Column(name = "show_num")
	private String showNum;
	/**
	 * This maps to "save_csv", and the value is kept as text with no set of allowed values checked
	 * here.
	 */
	@Column(name = "save_csv")
	private String saveCsv;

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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getSelf_learn() {
		return self_learn;
	}

	public void setSelf_learn(String self_learn) {
		this.self_learn = self_learn;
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

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getFreeze_index() {
		return freeze_index;
	}

	public void setFreeze_index(String freeze_index) {
		this.freeze_index = freeze_index;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getShowNum() {
		return showNum;
	}

	public void setShowNum(String showNum) {
		this.showNum = showNum;
	}

	public String getUsUnit() {
		return usUnit;
	}

	public void setUsUnit(String usUnit) {
		this.usUnit = usUnit;
	}

	public String getSaveCsv() {
		return saveCsv;
	}

	public void setSaveCsv(String saveCsv) {
		this.saveCsv = saveCsv;
	}
}
