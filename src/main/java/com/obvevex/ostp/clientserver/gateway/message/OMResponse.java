/*
 * Serializable base type for gateway responses, where each subclass implements accept to act on an
 * OrderContext.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

import java.io.Serializable;

public abstract class OMResponse implements Serializable {
	
	private static final long serialVersionUID = 3309722812526907027L;
	
	public abstract void accept(OrderContext context);

}
