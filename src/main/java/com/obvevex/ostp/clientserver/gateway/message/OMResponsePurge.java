/*
 * Response naming a connection by a string stored without checks, while accept does nothing with
 * the context.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

public final class OMResponsePurge extends OMResponse {
	
	private static final long serialVersionUID = 3224047256867172460L;

	/**
	 * connectionName stays null.
	 */
	@Deprecated
	public OMResponsePurge() {
		super();
	}

	public OMResponsePurge(String connectionName) {
		super();
		this.connectionName = connectionName;
	}

	private String connectionName;

	public final String getConnectionName() {
		return connectionName;
	}

	@Override
	public final void accept(OrderContext context) {
	}
}
