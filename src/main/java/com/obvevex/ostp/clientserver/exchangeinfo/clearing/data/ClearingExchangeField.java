/*
 * Serializable pair of an exchange and a clearing key/value; the public constructor requires both
 * to be non-null.
 */
package com.obvevex.ostp.clientserver.exchangeinfo.clearing.data;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.io.Serializable;

public final class ClearingExchangeField implements Serializable{
	
	
	private static final long serialVersionUID = -5102122417603394088L;
	
	private ObvevexExchange exchange;
	private ClearingKeyValue keyValue;
	
	/**
	 * Deprecated no-argument constructor that leaves both fields null and skips the checks of the
	 * other constructor.
	 */
	@Deprecated
	public ClearingExchangeField() {
	}
	
	public ClearingExchangeField(ObvevexExchange exchange, ClearingKeyValue keyValue) {
		DictionaryUtils.requireNonNull(exchange);
		DictionaryUtils.requireNonNull(keyValue);
		this.exchange = exchange;
		this.keyValue = keyValue;
	}
	
	public final ObvevexExchange getExchange() {
		return exchange;
	}
	
	public final ClearingKeyValue getKeyValue() {
		return keyValue;
	}
	
	/**
	 * Renders as "[exchange: keyValue]" using each part's own toString, for example "[X:
	 * [TYPE=abc]]".
	 */
	public final String toString(){
		StringBuilder builder = new StringBuilder();
		
		builder.append("[");
		builder.append(exchange);
		builder.append(": ");
		builder.append(keyValue);
		builder.append("]");
		
		return builder.toString();
	}
}
