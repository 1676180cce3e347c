/*
 * Turns a PriceServiceConfig into the PriceServiceFeedSpec set that PriceFeedRegistry registers,
 * one spec per config item that has a fail-over config. Items without one produce no spec, and a
 * null config or null item list yields an empty set.
 */
package app.admin;

import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;

import java.util.HashSet;
import java.util.Set;

final class ConfigFeedFactory extends FeedFactoryBase {
    private final PriceServiceConfig config;

    ConfigFeedFactory(PriceServiceConfig config) {
        this.config = config;
    }

    @Override
    public final Set getFeedSpecs() {
        Set feedSpecs = new HashSet();
        if (this.config != null && this.config.getConfigItems() != null) {
            for (PriceServiceConfigItem configItem : this.config.getConfigItems()) {
                FailOverTarget target;
                if (configItem.getFailOverConfig() != null) {
                    // The label joins the config name, a space and the fail-over config's string
                    // form. It becomes the spec's feed key, so items sharing it share one
                    // ExchangeFeed.
                    target = new FailOverTarget(this.config.getName() + " " + configItem.getFailOverConfig(), configItem.getFailOverConfig().getName());
                    PriceServiceFeedSpec feedSpec = new PriceServiceFeedSpec(target, configItem.getExchange());
                    feedSpec.addLicsyms(configItem.getLicsyms());
                    feedSpecs.add(feedSpec);
                }
            }
        }
        return feedSpecs;
    }
}
