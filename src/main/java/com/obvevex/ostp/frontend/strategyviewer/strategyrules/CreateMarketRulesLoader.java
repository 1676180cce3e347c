/*
 * Loads the create-market rule set from XML, using the URL in the user settings when that setting
 * has text and a bundled classpath resource otherwise. Both paths pass an open stream to
 * parseRules, which registers class aliases and deserializes the root object, and both close the
 * stream once parsing returns.
 */
package com.obvevex.ostp.frontend.strategyviewer.strategyrules;

import app.admin.AppContext;
import app.admin.Checks;
import app.admin.FileUtil;
import app.admin.Sanitizer;
import app.admin.XmlSerializer;

import com.obvevex.ostp.clientserver.order.TradeType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * loads CreateMarketRules from a configured URL, falls back to bundled resources
 */
public final class CreateMarketRulesLoader {
    private static final Logger log = LoggerFactory.getLogger(CreateMarketRulesLoader.class);

    /**
     * Private, so the class is used only through its static load method.
     */
    private CreateMarketRulesLoader() {}

    /**
     * @return rules for create market
     * @throws IOException if the configured URL cannot be read
     */
    public static CreateMarketRules load() throws IOException {

        CreateMarketRules rules = null;

        final String url;
        // A null or blank setting selects the bundled file. A read failure on a configured URL
        // propagates as IOException and does not fall back to the bundled file.
        if (Checks.hasText(url = AppContext.getUserSettings().CREATE_MARKET_RULES_URL)) {
            log.info("getting create market rules using url: " + Sanitizer.encodeForHtml(url));
            try (final InputStream is = new URL(url).openStream()) {
                rules = parseRules(is);
            }

        } else {
            rules = loadBundled();
        }
        return rules;
    }

    /**
     * Lombok's SneakyThrows lets a checked IOException from opening or closing the resource escape
     * without being declared.
     */
    @SneakyThrows
    private static CreateMarketRules loadBundled() {
        try (final InputStream is = FileUtil.getResourceStream("create-market/create-market-rules.xml")) {
            return parseRules(is);
        }
    }

    private static CreateMarketRules parseRules(final InputStream is) {
        final XmlSerializer s = XmlSerializer.create();

        // Each alias maps an XML element name equal to the class's simple name, so the document
        // must use those names, such as CreateMarketRules.
        s.alias(TradeType.class.getSimpleName(),                       TradeType.class);
        s.alias(LegRule.class.getSimpleName(),                         LegRule.class);
        s.alias(StrategyRule.class.getSimpleName(),                    StrategyRule.class);
        s.alias(ExchangeStrategies.class.getSimpleName(),              ExchangeStrategies.class);

        s.alias(CreateMarketRules.class.getSimpleName(),               CreateMarketRules.class);

        // The reader uses the platform default charset. A root element that does not deserialize
        // to CreateMarketRules fails the cast with ClassCastException.
        return (CreateMarketRules) s.fromXml( new InputStreamReader(is));
    }

}
