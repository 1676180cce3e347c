/*
 * Response carrying raw V5 message bytes taken from a V5MessageHolder, while accept leaves the
 * context untouched.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.ostp.ordermanager.fix.impl.sle.V5MessageHolder;

public final class OMResponseV5 extends OMResponse {
	
	private static final long serialVersionUID = 3224047256867172460L;
	
	@Deprecated
	public OMResponseV5() {
		super();
	}

	public OMResponseV5(V5MessageHolder holder) {
		super();
		this.v5Message = holder.getV5message();
		// The check runs on the extracted array after assignment; a null holder would already have
		// thrown NullPointerException at the getter call above.
		DictionaryUtils.requireNonNull((Object) v5Message);
	}

	private byte[] v5Message;

	public final byte[] getV5Message() {
		return v5Message;
	}

	@Override
	public final void accept(OrderContext context) {
	}
}
