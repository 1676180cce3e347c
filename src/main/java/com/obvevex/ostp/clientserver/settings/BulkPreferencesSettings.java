/*
 * Holds the user's bulk-order preferences as plain fields with getters and setters: three
 * confirmation flags, a default execution distribution code and a single-leg matching flag, on top
 * of whatever Settings provides.
 */
package com.obvevex.ostp.clientserver.settings;

import com.obvevex.ostp.clientserver.datamodel.types.DistributionType;

public class BulkPreferencesSettings extends Settings {
	/**
	 * All boolean flags start false, so a new instance asks for no confirmations and does not
	 * match single legs.
	 */
	private boolean confirmBulkCreationCB = false;
    private boolean confirmBulkAdditionCB = false;
    private boolean confirmBulkRemoveCB = false;
    /**
     * Stored as the code string of a DistributionType and defaulting to PRO_RATA's code; the
     * setter accepts any string without checking it.
     */
    private String defaultBulkExecDistributionCB = DistributionType.PRO_RATA.getCode();
    private boolean matchSingleLegsCB = false;

	
	public boolean isConfirmBulkCreationCB() {
		return confirmBulkCreationCB;
	}
	public void setConfirmBulkCreationCB(boolean confirmBulkCreationCB) {
		this.confirmBulkCreationCB = confirmBulkCreationCB;
	}
	public boolean isConfirmBulkAdditionCB() {
		return confirmBulkAdditionCB;
	}
	public void setConfirmBulkAdditionCB(boolean confirmBulkAdditionCB) {
		this.confirmBulkAdditionCB = confirmBulkAdditionCB;
	}
	public boolean isConfirmBulkRemoveCB() {
		return confirmBulkRemoveCB;
	}
	public void setConfirmBulkRemoveCB(boolean confirmBulkRemoveCB) {
		this.confirmBulkRemoveCB = confirmBulkRemoveCB;
	}
	public String getDefaultBulkExecDistributionCB() {
		return defaultBulkExecDistributionCB;
	}
	
	public void setDefaultBulkExecDistributionCB(
			String defaultBulkExecDistributionCB) {
		this.defaultBulkExecDistributionCB = defaultBulkExecDistributionCB;
	}
	public boolean isMatchSingleLegsCB() {
		return matchSingleLegsCB;
	}
	
	public void setMatchSingleLegsCB(boolean matchSingleLegs) {
		this.matchSingleLegsCB = matchSingleLegs;
	}

	
}
