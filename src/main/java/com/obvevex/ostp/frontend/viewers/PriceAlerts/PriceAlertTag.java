/*
 * Captures a contract's price alert settings from an OrderContext as an immutable contract tag. It
 * reads the monitoring type from the context's sequence, the target price from its price and the
 * monitoring flag from its enabled state.
 */
package com.obvevex.ostp.frontend.viewers.PriceAlerts;

import app.admin.OrderContext;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.settings.ContractTag;

/**
 * contract tag holding the price alert settings of a contract
 * 
 */
public class PriceAlertTag extends ContractTag {

    private static final long serialVersionUID = -8850357864483638158L;

    private final int             monitoringType;
    private final Double          targetPrice;
    private final boolean         monitoring;
    private final String          contractId;

    // ------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------
    public PriceAlertTag(final OrderContext orderContext) {
        // The static helper runs before super, so the base constructor receives the contract id,
        // which is the contract's database form. A null context fails the check inside the helper.
        super(getContractId(orderContext));

        // Computed again rather than read back from the base class, giving the same database form
        // of the contract.
        contractId = getContractId(orderContext);
        monitoringType = orderContext.getSequence();
        targetPrice = orderContext.getPrice();
        monitoring = orderContext.isEnabled();
    }

    private static String getContractId(final OrderContext orderContext) {
        DictionaryUtils.requireNonNull(orderContext);
        return orderContext.getContract().toDatabase();
    }

    // ------------------------------------------------------------------
    // methods
    // ------------------------------------------------------------------
    public int getMonitoringType() {
        return monitoringType;
    }

    public Double getTargetPrice() {
        return targetPrice;
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    /**
     * Ends with a newline, so consecutive tags print one per line.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("contractId : ").append(contractId).append(", monitoringType : ").append(monitoringType).append(", Target Price : ")
                .append(targetPrice).append(", isMonitoring : ").append(monitoring).append("\n");

        return result.toString();
    }
}
