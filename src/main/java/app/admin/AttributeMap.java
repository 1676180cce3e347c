package app.admin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Values the launcher tasks hand on to each other (files, digests, downloaded bytes, icons), by
 * key.
 */
public final class AttributeMap
{
  /**
   * A key with no value gives null.
   */
  private final Map<String, Object> values = new HashMap<>();

  public final Object get(String key)
  {
    return values.get(key);
  }

  public final void put(String key, Object value)
  {
    values.put(key, value);
  }

  public final File getFile(String key)
  {
    // A value of another type under this key throws ClassCastException.
    return (File)values.get(key);
  }

  public final String getString(String key)
  {
    return (String)values.get(key);
  }
}
