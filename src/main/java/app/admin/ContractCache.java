package app.admin;

import com.syvaren.dictionary.util.GLContract;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The contracts the client has loaded, by contract id.
 */
public final class ContractCache {

    private final Map<GLContract, Leg> contracts = new ConcurrentHashMap<>();

    /**
     * Null when the contract is not loaded.
     */
    public Leg lookup(GLContract contract) {
        // ConcurrentHashMap rejects null keys, so a null contract returns null without a lookup.
        return contract == null ? null : contracts.get(contract);
    }
}
