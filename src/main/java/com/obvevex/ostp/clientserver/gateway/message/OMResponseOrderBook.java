/*
 * Response holding one entry as raw bytes taken from a V5MessageHolder, plus a flag saying order
 * or execution, while accept leaves the context untouched.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

import com.syvaren.ostp.ordermanager.fix.impl.sle.V5MessageHolder;

public final class OMResponseOrderBook extends OMResponse {
	
	private static final long serialVersionUID = 3224047256867172460L;

	@Deprecated
	public OMResponseOrderBook() {
		super();
	}

	/**
	 * A null holder throws NullPointerException at getV5message; getV5Message later returns the
	 * same array reference that holder returned.
	 */
	public OMResponseOrderBook(V5MessageHolder holder, boolean isOrder) {
		super();
		this.v5Message = holder.getV5message();
		this.isOrder = isOrder;
	}

	private byte[] v5Message;

	/**
	 *  true = Order; false = Execution
	 */
	private boolean isOrder;

	public final byte[] getV5Message() {
		return v5Message;
	}

	public final boolean isOrder() {

		return isOrder;
	}

	@Override
	public final void accept(OrderContext context) {
	}
}
