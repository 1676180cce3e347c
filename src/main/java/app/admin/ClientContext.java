package app.admin;

/**
 * What the trading client shares between its windows: the contracts it has loaded.
 */
public final class ClientContext {

    /**
     * Created when the class loads, so every window shares one ContractCache.
     */
    private static final ClientContext INSTANCE = new ClientContext();

    private final ContractCache contractCache = new ContractCache();

    private ClientContext() {
    }

    public static ClientContext getInstance() {
        return INSTANCE;
    }

    public ContractCache getContractCache() {
        return contractCache;
    }
}
