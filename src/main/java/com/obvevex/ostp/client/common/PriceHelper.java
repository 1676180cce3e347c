/*
 * Builds, from configuration entries, the set of strategy trade types that are priced on each
 * exchange, and answers whether a leg or combo may be priced. Entries have the form
 * "<exchange>;<type1>:<type2>..." and the constructor parses them once into a map from exchange to
 * a set of trade types. One shared instance is installed with setInstance and read with
 * getInstance, so setInstance must run before the first getInstance call.
 */
package com.obvevex.ostp.client.common;

import app.admin.ComboContract;
import app.admin.Leg;

import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.configuration.ConfigurationSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PriceHelper {
	
	private static PriceHelper instance;
	
	private final Map strategiesByExchange = new HashMap();
	
	public PriceHelper(String[] pricedDefinitions, boolean isPersistent, ConfigurationSource marketDataStream, PriceServiceConfig source) {
		super();

		// A null array leaves the map empty, so every strategy leg is later refused while outright
		// legs still pass.
		if (pricedDefinitions != null) {
			for (String entry : pricedDefinitions) {
				String[] items = entry.split(";");
				// For example "X;A:B" splits into "X" and "A:B"; "X;" gives one element because
				// String.split drops trailing empty strings, so it fails here, as does "X;A;B"
				// with three parts.
				if (items.length != 2) {
					throw new IllegalArgumentException("unknown server echange - strategies types format <exchange>;<strategyType1>:<strategyType2> ...: " + entry);
				}
				
				ObvevexExchange exchange = ObvevexExchange.fromDbName(items[0]);
				if (exchange == null) {
					throw new IllegalArgumentException("unknown exchange: " + items[0]);
				}
				
				for (String entry2 : items[1].split(":")) {
					// Repeated entries for one exchange merge into the same set, and a repeated
					// type is absorbed by the HashSet.
					Set strategies = (Set) this.strategiesByExchange.get(exchange);
					if (strategies == null) {
						strategies = new HashSet();
						this.strategiesByExchange.put(exchange, strategies);
					}
					
					TradeType strategy = TradeType.fromCode(entry2);
					if (strategy == null) {
						throw new IllegalArgumentException("unknown strategy type format: " + entry2);
					}
					strategies.add(strategy);
				}
			}
		}
	}

	public static void setInstance(PriceHelper helper) {
		
		instance = helper;
	}

	public static PriceHelper getInstance() {
		
		if (instance == null) {
			throw new ExceptionInInitializerError("PriceHelper must be initialised before use");
		}
		
		return instance;
	}
	
	public final boolean isAllowed(Leg leg) {
		
		// Lookup uses the contract's exchange, which must equal the ObvevexExchange key stored by
		// the constructor.
		Set strategies = (Set) this.strategiesByExchange.get(leg.getOracleExchange());
		
		// Outright legs are always allowed, others only for configured strategy types
		if (leg.isStrategy()) {
			
			// A strategy leg passes only when its exchange is in the map and its trade type is in
			// that exchange's set.
			if (strategies == null || !strategies.contains(leg.getTradeType())) {
				
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Whether the prices of a strategy are tracked: its type is priced on its exchange.
	 */
	public final boolean registerStrategy(ComboContract strategy) {
		return isAllowed(strategy);
	}
}
