/*
 * Caches country entries and per-country state lists read from two CSV resources, loading each one
 * lazily on first request. loadCountries fills a list through a loader fed by a line reader and
 * keeps the result as an array. getStatesFor looks up a country code in a map loaded the same way,
 * and returns an empty array when that country has no entry.
 */
package app.admin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads country and state static data from local CSV files.
 * 
 *
 */
public final class CountryLookup
{
	private static final Logger log = LoggerFactory.getLogger(CountryLookup.class);
	private static CountryEntry[] countries;
	private static Map statesByCountry;

	private CountryLookup()
	{
	}

	/**
	 * Load countries from cme_origin/country_codes.csv
	 * if not already cached in memory.
	 * @return the in-memory cached array of countries
	 */
	public static synchronized CountryEntry[] loadCountries()
	{
		if (countries != null)
			return countries;

		List list = new ArrayList();

		try
		{
			PairListLoader loader = new PairListLoader(list);
			new LineReader().readResource("cme_origin/country_codes.csv", loader);
		} catch (Exception e)
		{
			log.error(e.getMessage(), e);
		}

		// A read failure is only logged, so whatever entries were collected, possibly none, are
		// cached here and returned on every later call.
		return countries = (CountryEntry[]) list.toArray(new CountryEntry[list.size()]);
	}

	public static CountryEntry[] getStatesFor(String country)
	{
		List list = (List) loadStates().get(country);
		if (list == null)
			return new CountryEntry[0];
		return (CountryEntry[]) list.toArray(new CountryEntry[list.size()]);
	}

	private static Map loadStates()
	{
		if (statesByCountry != null)
			return statesByCountry;

		Map map = new HashMap();

		try
		{
			MultiMapLoader loader = new MultiMapLoader(map);
			new LineReader().readResource("cme_origin/country_state.csv", loader);
		} catch (Exception e)
		{
			log.error(e.getMessage(), e);
		}

		return statesByCountry = map;
	}
}
