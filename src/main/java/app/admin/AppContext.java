/*
 * Gives static access to shared services held in the ServiceRegistryBase registry. Each getter
 * looks up an instance by its class key and casts it. The register methods bind static-data
 * objects under their interface class. A getter finds only what was bound earlier under that same
 * class.
 */
package app.admin;

import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.clientserver.ServiceRegistryBase;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

public abstract class AppContext extends ServiceRegistryBase {

    public static ClearingKeyProvider getClearingKeyProvider() {
        return (ClearingKeyProvider)lookup(ClearingKeyProvider.class);
    }

    /**
     * Bound under StaticDataBase.class, so lookups must use that class rather than the object's
     * concrete class.
     */
    public static void register(StaticDataBase staticData) {
        bind(StaticDataBase.class, staticData);
    }

    public static void register(StaticDataServerIF staticDataServer) {
        bind(StaticDataServerIF.class, staticDataServer);
    }

    public static PriceValues getPriceValues() {
        return (PriceValues)lookup(PriceValues.class);
    }

    public static NullableValue getNullableValue() {
        return (NullableValue)lookup(NullableValue.class);
    }

    public static UserSettings getUserSettings() {
        return (UserSettings)lookup(UserSettings.class);
    }

    public static DotPathResolver getDotPathResolver() {
        return (DotPathResolver)lookup(DotPathResolver.class);
    }

}
