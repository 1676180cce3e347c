/*
 * Log levels that can be read from configuration; each constant registers itself by name.
 */
package app.admin;

public enum LogLevel
{
  TRACE,
  DEBUG,
  INFO,
  WARN,
  ERROR;

  /**
   * Runs during enum initialisation and writes into a map held in another class. An enum
   * constructor may not touch its own non-constant static fields, so the map cannot live here.
   */
  LogLevel() { LogLevelRegistry.levelByName.put(name().toUpperCase(), this); }
}
