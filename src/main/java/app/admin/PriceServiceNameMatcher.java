/*
 * Glazed Lists matcher that keeps price service configs whose name contains the text currently in
 * the view's config box.
 */
package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

import com.obvevex.ostp.clientserver.price.PriceServiceConfig;

final class PriceServiceNameMatcher implements Matcher {

    private PriceServiceConfigPanel view;

    PriceServiceNameMatcher(PriceServiceConfigPanel view) {
        this.view = view;
    }

    @Override
    public final boolean matches(Object priceServiceConfig) {
        PriceServiceConfig config = (PriceServiceConfig) priceServiceConfig;
        String filter = view.configBox.getTextField().getText();
        String name = config.getName();
        // An empty filter matches every config. Otherwise this is a case-sensitive substring test:
        // "Feed" matches "MainFeed" but not "mainfeed".
        return filter.length() == 0 || name.contains(filter);
    }

}
