/*
 * Enumerates the kinds of cross order. Each constant reads a long and a short description text
 * from the messages database once, when the enum is initialised.
 */
package app.admin;

import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

/**
 * Enumeration for Cross Order type.
 * 
 */
public enum CrossType {

	AGAINST_ACTUAL(MessagesDatabase.MSG_1000252, MessagesDatabase.MSG_1000253),
	EXCHANGE_FOR_SWAP(MessagesDatabase.MSG_1000254, MessagesDatabase.MSG_1000255),
	BASIS(MessagesDatabase.MSG_1000256, MessagesDatabase.MSG_1000257),
	BLOCK(MessagesDatabase.MSG_1000258, MessagesDatabase.MSG_1000259),
	GUARANTEED_CROSS(MessagesDatabase.MSG_1000260, MessagesDatabase.MSG_1000261),
	IOC_CROSS(MessagesDatabase.MSG_1000613, MessagesDatabase.MSG_1000614),
	EXCHANGE_CROSS(MessagesDatabase.MSG_1000615, MessagesDatabase.MSG_1000616),
	RFX_INITIATOR(MessagesDatabase.MSG_1000620, MessagesDatabase.MSG_1000621),
	/**
	 * RFX_REACTOR uses the same short-description entry as RFX_INITIATOR.
	 */
	RFX_REACTOR(MessagesDatabase.MSG_1000622, MessagesDatabase.MSG_1000621);
	
	private final String description;
	private final String shortDescription;
	private CrossType(final MessagesDatabaseEntry dd, final MessagesDatabaseEntry sd){
		this.description = dd.getText();
		this.shortDescription = sd.getText();
	}
	
	/**
	 * Returns the long text, which was captured at enum initialisation and is not read again.
	 */
	public final String getDescription() {
		return description;
	}
}
