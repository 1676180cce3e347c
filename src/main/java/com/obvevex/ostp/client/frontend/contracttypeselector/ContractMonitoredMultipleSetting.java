/*
 * Carries one contract's monitoring choice for the contract type selector: a result holder,
 * thresholds and two subscription flags. All four are fixed at construction and exposed through
 * getters, two of which implement ContractMonitoredXSetting.
 */
package com.obvevex.ostp.client.frontend.contracttypeselector;

import com.obvevex.ostp.clientserver.settings.tradeviewer.ContractMonitoredXSetting;
import com.obvevex.ostp.clientserver.settings.tradeviewer.ResultHolder;
import com.obvevex.ostp.clientserver.settings.tradeviewer.ThresholdsInfo;

public class ContractMonitoredMultipleSetting implements ContractMonitoredXSetting {
    private final ResultHolder resultHolder;
    private final boolean subscribed;
    private final ThresholdsInfo thresholdsInfo;
    private final boolean rfqsubscribed;

    /**
     * The subscribedIsLevel2 argument becomes what isSubscribed returns, and isRFQ becomes what
     * isRFQSubscribed returns. No argument is checked for null.
     */
    public ContractMonitoredMultipleSetting(ResultHolder resultHolder, boolean subscribedIsLevel2, ThresholdsInfo thresholdsInfo, boolean isRFQ) {
        this.resultHolder = resultHolder;
        this.subscribed = subscribedIsLevel2;
        this.thresholdsInfo = thresholdsInfo;
        this.rfqsubscribed = isRFQ;
    }

    public ResultHolder getResultHolder() {
        return resultHolder;
    }

    @Override
    public ThresholdsInfo getThresholdsInfo() {
        return thresholdsInfo;
    }

    @Override
    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isRFQSubscribed() {
        return rfqsubscribed;
    }
}
