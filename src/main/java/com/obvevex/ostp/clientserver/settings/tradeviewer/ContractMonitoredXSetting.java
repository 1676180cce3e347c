package com.obvevex.ostp.clientserver.settings.tradeviewer;

/**
 * How a contract is monitored: whether it is subscribed and at which thresholds.
 */
public interface ContractMonitoredXSetting {

    /**
     * These thresholds come with the subscription state from isSubscribed.
     */
    ThresholdsInfo getThresholdsInfo();

    boolean isSubscribed();
}
