package app.admin;

import com.syvaren.dictionary.util.GLContract;

/**
 * A component that contracts can be dragged from.
 */
public interface ContractProvider {

    /**
     * Must not return null, since the transfer handler loops over the result directly.
     */
    GLContract[] getContracts();
}
