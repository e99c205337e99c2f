/*
 * Describes the fields of a packed vehicle code: order() fixes each field's position, from BRAND
 * at 0 to EMPTY at 6, and length() gives its width in half-units. mask() and space() turn that
 * width into a bit mask and a bit count, which Convertor uses to place values.
 */
package com.nordavo.cloud.vehicle.logiccode;

public enum Codetype {
        BRAND {
			@Override
			public Integer order() {
				return 0;
			}
        	@Override
        	public double length() {
        		return 1.5;
        	}
        	
        }
        ,SERIES {
			@Override
			public Integer order() {
				return 1;
			}}
        ,MODEL{
			@Override
			public Integer order() {
				return 2;
			}}
        ,CAPACITY{
			@Override
			public Integer order() {
				return 3;
			}}
        ,YEARTYPE{
			@Override
			public Integer order() {
				return 4;
			}}
        ,ENGINETYPE {
			@Override
			public Integer order() {
				return 5;
			}
        	@Override
        	public double length() {
        		return 1.5;
        	}
        }
        ,EMPTY{
			@Override
			public Integer order() {
				return 6;
			}
			@Override
			public double length() {
        		return 2;
        	}};
		public Integer order(){
			return 0;
		}
		
		public double length(){
			return 1d;
		}
		
		/**
		 * Adds four set bits per nibble, so BRAND's 3 nibbles build 0xf, 0xff, then 0xfff.
		 */
		public int mask(){
			int mulriple = mulriple();
			int mask = 0x0;
			for(int i = 0;i < mulriple;i++){
				mask = (mask << 4) | 0xf;
			}
			return mask;
		}
		
		public int space(){
			return mulriple() * 4;
		}
		
		public static Codetype get(int order){
			for(Codetype codetype : Codetype.values()){
				if(codetype.order().equals(order)){
					return codetype;
				}
			}
			// Null when no constant has this order.
			return null;
		}
		
		/**
		 * Length 1.5 gives 3 nibbles, the default 1 gives 2, and EMPTY's 2 gives 4.
		 */
		private int mulriple(){
			return (int) (length()/0.5);
		}
    }
