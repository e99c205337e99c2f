/*
 * Pairs a code type with the raw value that Convertor packs into that type's bit slot; both are
 * set once in the constructor.
 */
package com.nordavo.cloud.vehicle.logiccode;

public class ConvertEntity{
	private Codetype codetype;
	private Integer value;
	
	
	public ConvertEntity(Codetype codetype, Integer value) {
		super();
		this.codetype = codetype;
		this.value = value;
	}
	public Codetype getCodetype() {
		return codetype;
	}
	public Integer getValue() {
		return value;
	}
	@Override
	public String toString() {
		return "ConvertEntity [codetype=" + codetype + ", value=" + value + "]";
	}
	
	
}
