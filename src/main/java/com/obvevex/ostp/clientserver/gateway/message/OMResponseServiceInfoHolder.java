/*
 * Response wrapping a ServiceInfoHolder for the receiver to read back through the getter, while
 * accept does nothing with the context.
 */
package com.obvevex.ostp.clientserver.gateway.message;

import app.admin.OrderContext;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.datamodel.util.ServiceInfoHolder;

public class OMResponseServiceInfoHolder extends OMResponse {

	private static final long serialVersionUID = 7891898308130945932L;
	
	private ServiceInfoHolder serviceInfoHolder;
	
	/**
	 * Leaves serviceInfoHolder null, so the getter returns null for instances built this way.
	 */
	@Deprecated
	public OMResponseServiceInfoHolder() {
		super();
	}

	public OMResponseServiceInfoHolder(ServiceInfoHolder serviceInfoHolder) {
		super();
		// The argument goes through DictionaryUtils.requireNonNull before it is assigned to the
		// field.
		DictionaryUtils.requireNonNull(serviceInfoHolder);
		this.serviceInfoHolder = serviceInfoHolder; 
	}
	
	public ServiceInfoHolder getServiceInfoHolder() {
		return serviceInfoHolder;
	}

	@Override
	public void accept(OrderContext context) {
	}
}
