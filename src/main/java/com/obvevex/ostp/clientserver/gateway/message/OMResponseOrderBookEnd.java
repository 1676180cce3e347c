/*
 * Response holding two counts, orders and executions, fixed at construction and read by getters,
 * while accept ignores the context.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

public class OMResponseOrderBookEnd extends OMResponse {
	
	private static final long serialVersionUID = -3666217834489653649L;
	
	private int orderCount;
	private int execCount;

	/**
	 * Both counts stay zero.
	 */
	@Deprecated
	public OMResponseOrderBookEnd() {
		super();
	}

	public OMResponseOrderBookEnd(int orderCount, int execCount) {
		this.orderCount = orderCount;
		this.execCount = execCount;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public int getExecCount() {
		return execCount;
	}

	@Override
	public void accept(OrderContext context) {
	}
}
