package app.admin;

import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

/**
 * A strategy leg whose maturity, strike and price the user picks from the instrument's contracts.
 */
public interface EditableLeg {

    SLCInstrumentInfo getSlcInstrumentInfo();

    /**
     * The contract type letter: F(uture), P(ut), C(all), S(tock).
     */
    char getFcp();

    /**
     * "Future", "Stock", "Put" or "Call".
     */
    String getType();

    boolean isUnderlyingLeg();

    String getMaturity();

    /**
     * The interface does not check whether the maturity, strike or price exists among the
     * instrument's contracts.
     */
    void setMaturity(String maturity);

    void setStrike(double strike);

    void setPrice(double price);
}
