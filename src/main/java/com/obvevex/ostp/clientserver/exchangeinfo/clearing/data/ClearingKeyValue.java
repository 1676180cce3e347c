/*
 * Serializable pair of a clearing field type and its text value; the public constructor requires a
 * non-null type and a value accepted by DictionaryUtils.requireVisibleText.
 */
package com.obvevex.ostp.clientserver.exchangeinfo.clearing.data;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;

import java.io.Serializable;

public class ClearingKeyValue implements Serializable{
	
	private static final long serialVersionUID = -2106402273497979046L;
	
	private ClearingFieldType type;
	private String value;
	
	/**
	 * Leaves type and value null, skipping the checks of the other constructor.
	 */
	@Deprecated
	public ClearingKeyValue() {
	}
	
	public ClearingKeyValue(ClearingFieldType type, String value) {
		DictionaryUtils.requireNonNull(type);
		DictionaryUtils.requireVisibleText(value);
		this.type = type;
		this.value = value;
	}
	
	public ClearingFieldType getType() {
		return type;
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * Renders as "[type=value]".
	 */
	public String toString(){
		StringBuilder builder = new StringBuilder();
		
		builder.append("[");
		builder.append(type);
		builder.append("=");
		builder.append(value);
		builder.append("]");
		
		return builder.toString();
	}

}
