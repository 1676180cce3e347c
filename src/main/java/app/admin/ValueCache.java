package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;

/**
 * The Class ValueCache.
 */
public class ValueCache {

  /**
   * Two-tier lookup cache over a primary source, with hit, miss and error statistics.
   */
  protected Logger log;

  private ConcurrentMap cache;
  private volatile boolean valid;
  private String name;
  private OrderContext primarySource;
  private OrderContext secondarySource;
  private boolean readOnly;
  private boolean loadOnMiss;
  private CacheStats stats;
  private boolean debugEnabled;

  /**
   * Adds the value.
   *
   * @param key the key
   * @param value the value
   * @return the object
   */
  protected Object addValue(Object key, Object value) {

    DictionaryUtils.requireNonNull(value);

    if (debugEnabled) {
      log.debug("Adding value to cache for key: " + key);
    }

    // putIfAbsent keeps the first value stored under concurrency, and that winner is returned to
    // every caller.
    Object localValue = cache.putIfAbsent(key, value);
    return ((localValue == null) ? value : localValue);
  }

  /**
   * Update value.
   *
   * @param key the key
   * @param value the value
   */
  protected void updateValue(Object key, Object value) {
    if (debugEnabled) {
      log.debug("Updating value in cache for key: " + key);
    }
    cache.put(key, value);
  }

  /**
   * Gets the values.
   *
   * @param keys the keys
   * @return the values
   * @throws CacheLookupException the cache lookup exception
   */
  @SuppressWarnings("unchecked")
  public List getValues(List keys) throws CacheLookupException {
    Map map = lookupAll(keys);
    List values = new ArrayList<>(Checks.size(map));
    if (Checks.isNotEmpty(map)) {
      values.addAll(map.values());
    }
    return values;
  }

  /**
   * Lookup all.
   *
   * @param keys the keys
   * @return the map
   * @throws CacheLookupException the cache lookup exception
   */
  @SuppressWarnings("unchecked")
  private Map lookupAll(List keys) throws CacheLookupException {

    Map map = new HashMap(keys.size());
    // An empty or null-sized key list returns an empty map with no source access; a null list
    // throws before this check.
    if (!Checks.isNotEmpty(keys)) {
      return map;
    }

    try {

      List notCached = null;

      // #1 lookup values in cache

      Object value;
      for (Object key : keys) {
        if ((value = cache.get(key)) == null) {
          if (notCached == null) {
            notCached = new ArrayList();
          }
          notCached.add(key);
        } else {
          map.put(key, value);
        }
      }

      // #2 for any missing data, look it up from the original source

      Map loaded;
      // The source is consulted only when some key was missing, and all of its attributes are
      // merged, not just the missing keys.
      if (Checks.isNotEmpty(notCached) && Checks.isNotEmpty(loaded = primarySource.getAttributes())) {
        for (Map.Entry entry : (Set<Map.Entry>) loaded.entrySet()) {
          Object key = entry.getKey();
          value = entry.getValue();
          if ((key != null) && (value != null)) {
            map.put(key, value);
            updateValue(key, value);
          }
        }
      }

      // #3 return data to caller
      return map;

    } catch (Exception e) {
      log.error(e.getMessage(), e);
      throw new CacheLookupException(e.getMessage(), e);
    }
  }

  /**
   * Return the value for a given key. Looks up value in cache, then in the
   * database. If found in the database, the value may be stored in cache.
   *
   * @param key the key
   * @return the value
   * @throws CacheLookupException the cache lookup exception
   */
  public final Object getValue(Object key) throws CacheLookupException {

    try {

      // When invalid or the secondary source is not ready, the cache is bypassed entirely and
      // nothing is stored.
      if (!valid) {
        stats.recordInvalid();
        if (debugEnabled) {
          log.debug("Invalid cache, looking up value from database for key: " + key);
        }
        return primarySource.getValue();
      }

      if (!(secondarySource == null || secondarySource.isReady())) {
        stats.recordOutOfSync();
        if (debugEnabled) {
          log.debug("Not in synch with database, looking up value from database for key: " + key);
        }
        return primarySource.getValue();
      }

      // A null key returns null here, yet in the bypass paths above it still reaches the source.
      if (key == null) {
        return null;
      }
      Object value;

      if ((value = cache.get(key)) == null) {
        stats.recordMiss();
        // A read-only cache still loads on a miss when loadOnMiss is set; otherwise the miss
        // returns null.
        if (loadOnMiss || !readOnly) {
          if (debugEnabled) {
            log.debug("Value not in cache, looking up value from database for key: " + key);
          }

          if ((value = primarySource.getValue()) != null) {
            value = addValue(key, value);
          }
        }
      } else {
        if (debugEnabled) {
          log.debug("Successfully looked up value from cache using key: " + key + " / value: " + value);
        }
        stats.recordHit();
      }
      return value;

    } catch (Exception e) {
      // Any failure, including from statistics or logging, is counted and rethrown wrapped with
      // the key.
      stats.recordError();
      throw new CacheLookupException("Error looking up value in cache for key: " + key, e);
    }
  }

  @Override
  public String toString() {
    return name + " [" + cache.size() + "]\n" + cache;
  }
}
