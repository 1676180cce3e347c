/*
 * Response that wraps a StatusInfo in a StatusInfoHolder built in the constructor and unwraps it
 * again in getStatusInfo.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.utils.status.StatusInfo;
import com.obvevex.ostp.utils.status.StatusInfoHolder;

public class OMResponseStatusInfo extends OMResponse {

	private static final long serialVersionUID = -4855190104103408204L;

	/**
	 * statusInfoHolder stays null, so calling getStatusInfo on such an instance throws
	 * NullPointerException.
	 */
	@Deprecated
	public OMResponseStatusInfo() {
		super();
	}

	public OMResponseStatusInfo(StatusInfo info) {
		super();
		DictionaryUtils.requireNonNull(info);
		// The holder, not the StatusInfo itself, is the stored field.
		statusInfoHolder = new StatusInfoHolder(info);
	}

	public StatusInfo getStatusInfo() {
		return statusInfoHolder.getStatusInfo();
	}

	private StatusInfoHolder statusInfoHolder;

	@Override
	public void accept(OrderContext context) {
	}
}
