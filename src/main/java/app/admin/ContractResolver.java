package app.admin;

import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

/**
 * Finds the contracts of an instrument and their static data.
 */
public interface ContractResolver {

    /**
     * The contracts of the instrument of the given type letter that the selector accepts.
     */
    GLContract[] findContracts(SLCInstrumentInfo instrument, char type, ContractSelector selector);

    /**
     * The static data of each contract, in the same order.
     */
    GLContractInfo[] getContractInfos(GLContract[] contracts);
}
