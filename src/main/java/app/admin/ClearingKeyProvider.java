package app.admin;

/**
 * Exposes the unique FeedContractKey associated to this object and returns its status.
 */
public interface ClearingKeyProvider {

    /**
     * Returns unique key for this contract.
     *
     * @return key identifying the FeedContractKey associated to this contract.
     */
    FeedContractKey getKey();

    /**
     * Indicates if the contract is currently active.
     *
     * @return TRUE if active, FALSE otherwise.
     */
    boolean isActive();
}
