/*
 * Enumerates order execution strategies. Each constant carries a description read once from the
 * messages database and an array of modalities. getDescription, the CodedEnum getValue and
 * toString all return that same description, so the display text and the coded value are one
 * string.
 */
package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.Modality;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

/**
 * Enumeration of valid strategies values for an Order.
 */
public enum ExecutionStrategy implements CodedEnum{
	NONE(MessagesDatabase.MSG_1000273),
	MLM(MessagesDatabase.MSG_1000166),
	STOP(MessagesDatabase.MSG_1000167),
	GHOST(MessagesDatabase.MSG_1000169),
	ALGO(MessagesDatabase.MSG_1000170),
	PROFESSIONAL(MessagesDatabase.MSG_1000171),
	ASSET_ALLOCATION(MessagesDatabase.MSG_1000612),
	CROSS(MessagesDatabase.MSG_1000172),
	MIT(MessagesDatabase.MSG_1000173),
	WITH_A_TICK(MessagesDatabase.MSG_1000175),
	TWAP(MessagesDatabase.MSG_1000176),
	VWAP(MessagesDatabase.MSG_1000177),
	OCO(MessagesDatabase.MSG_1000178),
	OCO_SINGLE(MessagesDatabase.MSG_1000657),
	PEG(MessagesDatabase.MSG_1000179),
	LINKED_PEG(MessagesDatabase.MSG_1000180),
	LINKED_INSTRUMENT(MessagesDatabase.MSG_1000181),
	PERCENT_VOLUME(MessagesDatabase.MSG_1000182),
	OPENTS_LINKED_INSTRUMENT(MessagesDatabase.MSG_1000617);
	
	private final String description;
	private final Modality[] modalities;
	
	private ExecutionStrategy(final MessagesDatabaseEntry messagesDatabaseEntry, final Modality... modalities) {
		this.description = messagesDatabaseEntry.getText();
		// No constant passes modalities, so each one gets Modality.getStandardModalities(). An
		// explicit list would be kept only when Checks.isNotEmpty accepts it.
		this.modalities = Checks.isNotEmpty(modalities) ? modalities : Modality.getStandardModalities();
	}

	public final String getDescription(){
		return this.description;
	}
	
	@Override
	public final Object getValue() {
		return this.description;
	}

	/**
	 * Anything that shows a constant through toString displays the description text rather than
	 * the constant name.
	 */
	@Override
	public final String toString() {
		return this.description;
	}	
}
