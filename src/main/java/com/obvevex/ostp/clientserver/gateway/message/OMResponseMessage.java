/*
 * Response carrying a text message and a routed flag, both set in the constructor and read through
 * the getters, while accept does nothing with the context.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

public final class OMResponseMessage extends OMResponse {
	
	private static final long serialVersionUID = -410572606743044218L;

	/**
	 * Leaves message null and isRouted false.
	 */
	@Deprecated
	public OMResponseMessage() {
		super();
	}
	
	public OMResponseMessage(boolean isRouted, String message) {
		super();
		this.isRouted = isRouted;
		this.message = message;
	}

	private String message;
	private boolean isRouted;

	public final boolean isRouted() {
		return isRouted;
	}

	public final String getMessage() {
		return message;
	}

	@Override
	public final void accept(OrderContext context) {
	}
}
