/*
 * The two actions an OMS event string resolves to: amend and cancel.
 */
package com.obvevex.ostp.clientserver.order;

public enum OmsEventAction
{
	AMEND,
	CANCEL;
}
